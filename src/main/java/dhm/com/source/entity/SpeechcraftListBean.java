/*
 * Holds a category's scripts: a code plus a list whose entries pair a speechcraft_id with its text
 * content.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/speechcraft/speechcraft_list: the scripts of one category.
 */
public class SpeechcraftListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * speechcraft_id is the key that pairs a script with its content.
         */
        private int speechcraft_id;
        private String content;

        public int getSpeechcraft_id() {
            return speechcraft_id;
        }

        public String getContent() {
            return content;
        }
    }
}
