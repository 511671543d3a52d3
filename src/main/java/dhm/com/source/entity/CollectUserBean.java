/*
 * Gson model of the collected-users reply, holding a status code and a list of two id pairs.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/favorites/listUserQuery: the users the user collected.
 */
public class CollectUserBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int favoriteId;
        /**
         * Both ids are primitive ints, so a missing key leaves 0 rather than null.
         */
        private int userId;

        public int getFavoriteId() {
            return favoriteId;
        }

        public int getUserId() {
            return userId;
        }
    }
}
