package dhm.com.source.utils;

import java.util.regex.Pattern;

/**
 * Format checks for the values users type in.
 */
public class StringUtils {

    /** A password: 6 to 16 letters or digits. */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * Returns true when the password is badly formed (null, empty, shorter than 6 or longer than
     * 16 characters, or holding anything but letters and digits), so callers show "格式不正确".
     */
    public static boolean isInvalidPassword(String password) {
        return password == null || !PASSWORD.matcher(password).matches();
    }
}
