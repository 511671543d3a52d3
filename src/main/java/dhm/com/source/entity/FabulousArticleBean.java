package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/fabulous/listArticlesQuery: the articles the user liked.
 */
public class FabulousArticleBean {
    private int code;
    private String message;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int fabulousId;
        private int fabulousType;
        private int articleId;
        private String articleTitle;
        private String coverImg;
        private String create_time;

        public int getFabulousId() {
            return fabulousId;
        }

        public void setFabulousId(int fabulousId) {
            this.fabulousId = fabulousId;
        }

        public int getFabulousType() {
            return fabulousType;
        }

        public void setFabulousType(int fabulousType) {
            this.fabulousType = fabulousType;
        }

        public int getArticleId() {
            return articleId;
        }

        public void setArticleId(int articleId) {
            this.articleId = articleId;
        }

        public String getArticleTitle() {
            return articleTitle;
        }

        public void setArticleTitle(String articleTitle) {
            this.articleTitle = articleTitle;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public void setCoverImg(String coverImg) {
            this.coverImg = coverImg;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
