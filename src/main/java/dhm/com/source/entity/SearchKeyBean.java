package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/customercollect/search_count: saved search keywords.
 * param_check is a client-side selection flag ("1" selected) and defaults to "0".
 */
public class SearchKeyBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String search_key;
        private String param_check = "0";

        public String getSearch_key() {
            return search_key;
        }

        public String getParam_check() {
            return param_check;
        }

        public void setParam_check(String param_check) {
            this.param_check = param_check;
        }
    }
}
