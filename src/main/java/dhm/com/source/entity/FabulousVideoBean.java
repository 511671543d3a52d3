/*
 * Gson model of the liked-videos reply: a code, a message and like records holding the video's id,
 * title and cover with the like's own id and type.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/fabulous/listVideoQuery: the videos the user liked.
 */
public class FabulousVideoBean {
    private int code;
    /**
     * Server text to show when code signals failure.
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
         * camelCase names must equal the JSON keys exactly for Gson to fill them. An absent
         * numeric key leaves 0 and an absent string leaves null.
         */
        private int fabulousId;
        private int fabulousType;
        private int videoId;
        private String videoTitle;
        private String coverImg;

        public int getFabulousId() {
            return fabulousId;
        }

        public int getFabulousType() {
            return fabulousType;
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
