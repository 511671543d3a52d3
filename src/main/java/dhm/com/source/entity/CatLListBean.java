/*
 * Gson model of the script-category reply: a status code plus id/name pairs. The setter lets the
 * client replace a category's parsed name.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/speechcraft/cat_list: the user's script categories.
 */
public class CatLListBean {
    private int code;
    /**
     * Stays null if the reply has no data field.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int cat_id;
        private String cat_name;

        public int getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }
    }
}
