/*
 * Gson model of the industry list: a code and id/name pairs read-only after parsing.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/information/industry_list: every industry.
 */
public class GetIndustryBean {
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
         * camelCase keys, unlike the follow list's industry_id and industry_name, so the two beans
         * cannot parse each other's replies.
         */
        private int catId;
        private String catName;

        public int getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }
    }
}
