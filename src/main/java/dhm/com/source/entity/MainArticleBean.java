/*
 * Holds one page of articles: code, message and a list where each entry gives an id, title, cover
 * image and creation time.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of the article list endpoints: one page of articles.
 */
public class MainArticleBean {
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
        /**
         * create_time is kept as the raw String from the reply; nothing here parses it into a
         * date.
         */
        private String create_time;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
