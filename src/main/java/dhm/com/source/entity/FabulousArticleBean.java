/*
 * Gson model of the liked-articles reply: a code, a message and a list of like records, each
 * pairing the liked article's id, title and cover with the like's own id and type.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/fabulous/listArticlesQuery: the articles the user liked.
 */
public class FabulousArticleBean {
    private int code;
    /**
     * Carries the server's text, useful when code is not 1.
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
         * Field names are camelCase here, unlike the snake-case beans, because they must equal the
         * reply's keys for Gson to fill them.
         */
        private int fabulousId;
        /**
         * Missing numeric keys parse as 0.
         */
        private int fabulousType;
        private int articleId;
        private String articleTitle;
        private String coverImg;

        public int getFabulousId() {
            return fabulousId;
        }

        public int getFabulousType() {
            return fabulousType;
        }

        public int getArticleId() {
            return articleId;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public String getCoverImg() {
            return coverImg;
        }
    }
}
