package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/customercollect/trades_list: the trades to filter by.
 * param_check is a client-side selection flag ("1" selected) and defaults to "0".
 */
public class GetTradesBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String tradeName;
        private String param_check = "0";

        public String getTradeName() {
            return tradeName;
        }

        public String getParam_check() {
            return param_check;
        }

        public void setParam_check(String param_check) {
            this.param_check = param_check;
        }
    }
}
