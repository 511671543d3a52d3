/*
 * Gson model of one export's customers: a code and a list of name, phone and address strings.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/customercollect/export_log_customer: the customers of one export.
 */
public class ExportCustomerBean {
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
         * Snake-case names mirror the JSON keys; renaming a field would leave it null after
         * parsing.
         */
        private String company_name;
        private String tel;
        private String address;

        public String getCompany_name() {
            return company_name;
        }

        public String getTel() {
            return tel;
        }

        public String getAddress() {
            return address;
        }
    }
}
