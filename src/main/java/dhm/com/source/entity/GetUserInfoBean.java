/*
 * Carries one profile reply: a status code and a single DataBean with the user's avatar, nickname,
 * phone, occupation, location split into province, city and area, intro, and counts of follows,
 * favourites and fans. Unset int fields read 0 and unset String fields read null.
 */
package dhm.com.source.entity;

/**
 * Reply of /appapi/users/get_userinfo: one user's profile.
 */
public class GetUserInfoBean {
    private int code;
    /**
     * data is one object here, not a list as in the search reply, and it stays null when the reply
     * has none.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String headsmall;
        private String user_nickname;
        private String mobile;
        private String occupation;
        private String province;
        private String city;
        private String area;
        private String intro;
        private int followCount;
        private int favoritesCount;
        private int fansnum;
        /**
         * userType is an int here, while LoginBean holds it as a String, so take care when
         * comparing values taken from the two.
         */
        private int userType;

        public String getHeadsmall() {
            return headsmall;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOccupation() {
            return occupation;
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

        public String getIntro() {
            return intro;
        }

        public int getFollowCount() {
            return followCount;
        }

        public int getFavoritesCount() {
            return favoritesCount;
        }

        public int getFansnum() {
            return fansnum;
        }

        public int getUserType() {
            return userType;
        }
    }
}
