/*
 * Gson model of the favourite-videos reply: a code, a message and favourite records with the
 * video's id, title and cover plus the favourite's id and type.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/favorites/listVideoQuery: the user's favourite videos.
 */
public class FavoriteVideoBean {
    private int code;
    /**
     * Server text for the failure case.
     */
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Each name must equal its JSON key for Gson to fill it. Absent ints parse as 0 and absent
         * strings as null.
         */
        private int favoriteId;
        private int favoriteType;
        private int videoId;
        private String videoTitle;
        private String coverImg;

        public int getFavoriteId() {
            return favoriteId;
        }

        public int getFavoriteType() {
            return favoriteType;
        }

        public int getVideoId() {
            return videoId;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
