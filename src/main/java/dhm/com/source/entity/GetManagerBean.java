/*
 * Gson model of one page of collected customers. The outer object carries the code and message,
 * data holds the total count and this page's rows, and each row carries the customer fields plus a
 * client-side check flag that ManagerAdapter reads to draw its box.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/customercollect/customer_list: one page of collected customers and the total count.
 * ischeck is a client-side selection flag ("1" checked) and defaults to "0".
 */
public class GetManagerBean {
    private int code;
    private String message;
    /**
     * null if the reply has no data object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The server's total across pages, not the size of list_data.
         */
        private int count;
        /**
         * Only the current page's rows; null when the key is absent.
         */
        private List<ListDataBean> list_data;

        public int getCount() {
            return count;
        }

        public List<ListDataBean> getList_data() {
            return list_data;
        }

        public static class ListDataBean {
            private int customer_id;
            private String company_name;
            private String tel;
            private String province;
            private String city;
            private String area;
            private String address;
            /**
             * Gson builds this class through its implicit no-argument constructor, so this
             * initializer runs and a reply without ischeck leaves the flag at "0". ManagerAdapter
             * compares it with "1", so any other value shows the box unchecked.
             */
            private String ischeck = "0";

            public int getCustomer_id() {
                return customer_id;
            }

            public String getCompany_name() {
                return company_name;
            }

            public String getTel() {
                return tel;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getArea() {
                return area;
            }

            public String getAddress() {
                return address;
            }

            public String getIscheck() {
                return ischeck;
            }

            /**
             * The only setter in the bean, used to keep a user's check across rebinds of the row.
             */
            public void setIscheck(String ischeck) {
                this.ischeck = ischeck;
            }
        }
    }
}
