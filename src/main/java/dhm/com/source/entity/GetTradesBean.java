package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/customercollect/trades_list: the trades to filter by.
 * param_check is a client-side selection flag ("1" selected) and defaults to "0".
 */
public class GetTradesBean {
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
        private int id;
        private String tradeName;
        private String param_check = "0";

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTradeName() {
            return tradeName;
        }

        public void setTradeName(String tradeName) {
            this.tradeName = tradeName;
        }

        public String getParam_check() {
            return param_check;
        }

        public void setParam_check(String param_check) {
            this.param_check = param_check;
        }
    }
}
