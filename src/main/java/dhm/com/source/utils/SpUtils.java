/*
 * Every read and write goes through one private preferences file named config, so keys from all
 * callers share a single namespace.
 */
package dhm.com.source.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings: the signed-in uid, the membership userType and small flags.
 */
public class SpUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Returns null, not an empty string, for a key that was never saved or was cleared.
        return sp(context).getString(key, null);
    }

    public static void saveString(Context context, String key, String value) {
        // apply writes to disk in the background, but the in-memory value is visible to getString
        // at once.
        sp(context).edit().putString(key, value).apply();
    }

    public static void clear(Context context) {
        // Removes every stored key in config at once.
        sp(context).edit().clear().apply();
    }
}
