/*
 * Holds one search reply: a status code, a message and a list of found users, each with follow and
 * fan counts. Only getters are exposed, except setIs_follow, which lets a caller change a user's
 * follow flag in place after the reply has arrived.
 */
package dhm.com.source.entity;

import java.util.List;

/**
 * Reply of /appapi/users/my_user_list: users found by a search.
 */
public class GetMyUserBean {
    private int code;
    private String message;
    /**
     * data is null unless the reply set it, so callers should check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private String userName;
        private String userPhoto;
        private int is_follow;
        private int followCount;
        private int fansnum;
        private int give;

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhoto() {
            return userPhoto;
        }

        public int getIs_follow() {
            return is_follow;
        }

        /**
         * Writes the flag back into this same DataBean, so any list holding the object sees the
         * change at once.
         */
        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getFansnum() {
            return fansnum;
        }

        public int getGive() {
            return give;
        }
    }
}
