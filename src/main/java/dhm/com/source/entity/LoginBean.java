/*
 * Holds the login reply: code, message and a DataBean with the signed-in uid and the userType, the
 * latter kept as a String.
 */
package dhm.com.source.entity;

/**
 * Reply of /appapi/users/login.
 */
public class LoginBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * uid reads 0 when it is unset.
         */
        private int uid;
        private String userType;

        public int getUid() {
            return uid;
        }

        public String getUserType() {
            return userType;
        }
    }
}
