/*
 * Gson model of a detail reply: a code, a message and one item's title, content and cover.
 */
package dhm.com.source.entity;

/**
 * Reply of the article / video / poster / extension detail endpoints.
 */
public class DetailBean {
    private int code;
    private String message;
    /**
     * null when the reply carries no data object, for example on an error code.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * Holds the content as the server sends it; nothing here changes it.
         */
        private String content;
        private String coverImg;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
