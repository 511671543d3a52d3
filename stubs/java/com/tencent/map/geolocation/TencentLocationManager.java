// Stand-in for the Tencent location SDK (com.tencent.map.geolocation; a device service with a native library):
// requestLocationUpdates answers 0 and posts one fix, the device position of the POI data file
// (standin.PoiData), to the given looper.
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import standin.PoiData;

public final class TencentLocationManager {
    private static TencentLocationManager instance;
    private final Map<TencentLocationListener, Handler> pending = new HashMap<>();

    private TencentLocationManager() {
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    /** 0 WGS84, 1 GCJ-02; not kept: the data file's positions are returned as they are. */
    public void setCoordinateType(int type) {
    }

    /** Returns 0 (started) and posts one fix to the listener on the looper (the main one if null). */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener,
                                      Looper looper) {
        removeUpdates(listener);
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        pending.put(listener, handler);
        handler.post(new Runnable() {
            @Override
            public void run() {
                pending.remove(listener);
                final PoiData.Device d = PoiData.device();
                listener.onLocationChanged(new TencentLocation() {
                    @Override
                    public String getProvider() {
                        return "network";
                    }

                    @Override
                    public double getLatitude() {
                        return d.latitude;
                    }

                    @Override
                    public double getLongitude() {
                        return d.longitude;
                    }

                    @Override
                    public float getAccuracy() {
                        return 30f;
                    }
                }, TencentLocation.ERROR_OK, "OK");
            }
        });
        return 0;
    }

    /** Drops a fix not yet delivered to the listener. */
    public void removeUpdates(TencentLocationListener listener) {
        Handler handler = pending.remove(listener);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
