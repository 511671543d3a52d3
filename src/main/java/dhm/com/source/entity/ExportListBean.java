/*
 * Gson model of the export history: a code and a list of export id, creation time and count.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/customercollect/export_log: the user's past exports.
 */
public class ExportListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int export_id;
        private String create_time;
        /**
         * A primitive int, so an absent count reads as 0.
         */
        private int count;

        public int getExport_id() {
            return export_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getCount() {
            return count;
        }
    }
}
