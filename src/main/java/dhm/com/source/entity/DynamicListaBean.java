/*
 * Gson model of the posts reply. Each post's id, content and time come from the server, while two
 * setter-backed fields are written later by the client.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/users/dynamic_list: the user's posts.
 * image and nick (the owner's avatar and nickname) are filled in by the client.
 */
public class DynamicListaBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int dynamic_id;
        private String content;
        private String create_time;
        /**
         * Only image and nick have setters. These stay null after parsing unless the reply happens
         * to carry those keys.
         */
        private String image;
        private String nick;

        /**
         * The field names must match the JSON keys exactly, since no renaming annotations are
         * used.
         */
        public int getDynamic_id() {
            return dynamic_id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }
}
