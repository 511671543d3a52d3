/*
 * Neither GetRecommendBean nor DataBean declares fields. All values sit in the nested
 * UserListBean: a recommended user's name, photo and phone, exposed through getters.
 */
package dhm.com.source.entity;

/**
 * Recommended users.
 */
public class GetRecommendBean {
    public static class DataBean {
        public static class UserListBean {
            private String userName;
            private String userPhoto;
            private String userPhone;

            public String getUserName() {
                return userName;
            }

            public String getUserPhoto() {
                return userPhoto;
            }

            public String getUserPhone() {
                return userPhone;
            }
        }
    }
}
