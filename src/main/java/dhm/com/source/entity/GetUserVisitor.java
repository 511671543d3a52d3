/*
 * DataBean describes one visit to the user's card: when and where it happened, how the card was
 * reached (browse_type), the visitor's own nickname, avatar and phone, and the title of what was
 * viewed. For a registered visitor it also holds a nested UserInfoBean with that user's profile
 * fields. All values are read-only through getters.
 */
package dhm.com.source.entity;

/**
 * Visitors of the user's card. browse_type: 1 app card, 2 mini program card, 3 shared article.
 * user_info is null when the visitor is not a registered user.
 */
public class GetUserVisitor {
    public static class DataBean {
        private String visitor_time;
        /**
         * Compare against 1, 2 and 3; an unset value reads as 0, which matches none of the types.
         */
        private int browse_type;
        private String address;
        private String nickname;
        private String headimgurl;
        private String phone;
        private String target_title;
        private UserInfoBean user_info;

        public String getVisitor_time() {
            return visitor_time;
        }

        public int getBrowse_type() {
            return browse_type;
        }

        public String getAddress() {
            return address;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getPhone() {
            return phone;
        }

        public String getTarget_title() {
            return target_title;
        }

        /**
         * Check this for null before reading userName or the other UserInfoBean fields, since a
         * visitor who is not registered has none.
         */
        public UserInfoBean getUser_info() {
            return user_info;
        }

        public static class UserInfoBean {
            private String userPhoto;
            private String userName;
            private String userPhone;
            private String userQQ;

            public String getUserPhoto() {
                return userPhoto;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public String getUserQQ() {
                return userQQ;
            }
        }
    }
}
