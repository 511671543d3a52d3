package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/customercollect/export_log: the user's past exports.
 */
public class ExportListBean {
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
        private int export_id;
        private String create_time;
        private int count;

        public int getExport_id() {
            return export_id;
        }

        public void setExport_id(int export_id) {
            this.export_id = export_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
