package dhm.com.source.utils;

import androidx.core.content.ContextCompat;

import dhm.com.source.App;

/**
 * Resource helpers that need no Context from the caller: they use the application context.
 */
public class UIUtils {

    /** Resolves a colour resource id to its colour value. */
    public static int getColor(int colorRes) {
        return ContextCompat.getColor(App.getContext(), colorRes);
    }
}
