package dhm.com.source.entity;

import java.util.List;

/**
 * Visitors of the user's card. browse_type: 1 app card, 2 mini program card, 3 shared article.
 * user_info is null when the visitor is not a registered user.
 */
public class GetUserVisitor {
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
        private String visitor_time;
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

        public void setVisitor_time(String visitor_time) {
            this.visitor_time = visitor_time;
        }

        public int getBrowse_type() {
            return browse_type;
        }

        public void setBrowse_type(int browse_type) {
            this.browse_type = browse_type;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getTarget_title() {
            return target_title;
        }

        public void setTarget_title(String target_title) {
            this.target_title = target_title;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        public static class UserInfoBean {
            private String userPhoto;
            private String userName;
            private String userPhone;
            private String userQQ;

            public String getUserPhoto() {
                return userPhoto;
            }

            public void setUserPhoto(String userPhoto) {
                this.userPhoto = userPhoto;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getUserPhone() {
                return userPhone;
            }

            public void setUserPhone(String userPhone) {
                this.userPhone = userPhone;
            }

            public String getUserQQ() {
                return userQQ;
            }

            public void setUserQQ(String userQQ) {
                this.userQQ = userQQ;
            }
        }
    }
}
