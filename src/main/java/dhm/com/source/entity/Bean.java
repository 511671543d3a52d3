package dhm.com.source.entity;

/**
 * Plain server reply {code, message}: code 1 means success.
 */
public class Bean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
