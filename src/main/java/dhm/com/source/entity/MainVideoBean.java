/*
 * Holds one page of videos: code, message and a list whose entries give an id, title and cover
 * image. data stays null, not empty, until it is set.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of the video list endpoints: one page of videos.
 */
public class MainVideoBean {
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
