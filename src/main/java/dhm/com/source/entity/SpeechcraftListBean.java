package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/speechcraft/speechcraft_list: the scripts of one category.
 */
public class SpeechcraftListBean {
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
        private int speechcraft_id;
        private String content;
        private int cat_id;

        public int getSpeechcraft_id() {
            return speechcraft_id;
        }

        public void setSpeechcraft_id(int speechcraft_id) {
            this.speechcraft_id = speechcraft_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCat_id() {
            return cat_id;
        }

        public void setCat_id(int cat_id) {
            this.cat_id = cat_id;
        }
    }
}
