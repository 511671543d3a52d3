package dhm.com.source.utils;

/**
 * Small string helpers.
 */
public class StringUtil {

    /** Returns the text itself, or "" for null, so it can be shown safely. */
    public static String preventNull(String text) {
        return text == null ? "" : text;
    }
}
