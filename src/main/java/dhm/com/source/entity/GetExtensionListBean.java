/*
 * Gson model shared by several list replies. Each item has an id, a title, a cover, a numeric type
 * and a creation time, so one adapter can read any of these lists.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/extension/extensionlist and the be-collected / be-praised lists.
 * type: 1 article, 2 video.
 */
public class GetExtensionListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int extension_id;
        private String title;
        private String coverImg;
        /**
         * Decides whether an item is handled as article or video. An absent type parses as 0,
         * which is neither.
         */
        private int type;
        private String create_time;

        public int getExtension_id() {
            return extension_id;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public int getType() {
            return type;
        }

        /**
         * The only setter here. A caller can overwrite the parsed type, so the value read later
         * may not be the one the server sent.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
