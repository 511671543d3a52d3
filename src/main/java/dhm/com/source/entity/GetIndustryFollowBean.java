/*
 * Gson model of the followed-industries reply: a code and id/name pairs with setters on both.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/information/list_industry_follow: the industries the user follows.
 */
public class GetIndustryFollowBean {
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
         * Snake-case names match this reply's keys. They differ from GetIndustryBean's catId and
         * catName, so data moving between the two lists must be copied field by field.
         */
        private int industry_id;
        private String industry_name;

        public int getIndustry_id() {
            return industry_id;
        }

        /**
         * The setters let the client build or edit an entry without parsing one.
         */
        public void setIndustry_id(int industry_id) {
            this.industry_id = industry_id;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public void setIndustry_name(String industry_name) {
            this.industry_name = industry_name;
        }
    }
}
