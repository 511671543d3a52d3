/*
 * Gson model of the favourite-articles reply: a code, a message and favourite records, each
 * holding the article's id, title and cover alongside the favourite's id and type.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/favorites/listArticlesQuery: the user's favourite articles.
 */
public class FavoriteArticleBean {
    private int code;
    /**
     * Filled from the reply so a failure can be explained to the user.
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
         * Names mirror the JSON keys exactly. A missing int key stays 0 and a missing string stays
         * null.
         */
        private int favoriteId;
        private int favoriteType;
        private int articleId;
        private String articleTitle;
        private String coverImg;

        public int getFavoriteId() {
            return favoriteId;
        }

        public int getFavoriteType() {
            return favoriteType;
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
