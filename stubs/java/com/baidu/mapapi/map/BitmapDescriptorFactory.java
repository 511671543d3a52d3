// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// decodes icon resources. The real SDK takes its context from SDKInitializer; this one takes the
// running application (fromResource is called from a field initialiser, before any Context).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resId) {
        Context context = currentApplication();
        Bitmap bitmap = context == null ? null
                : BitmapFactory.decodeResource(context.getResources(), resId);
        return new BitmapDescriptor(bitmap);
    }

    private static Context currentApplication() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
