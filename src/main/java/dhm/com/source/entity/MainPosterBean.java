/*
 * Holds one page of posters: code, message and a list of entries with id, title and cover image.
 * It has the same shape as the video reply and lacks the creation time that articles carry.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of the poster list endpoints: one page of posters.
 */
public class MainPosterBean {
    private int code;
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
        private int id;
        private String title;
        private String coverImg;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
