// Stand-in for the AMap location SDK (com.amap.api.location; a device service, not runnable here):
// startLocation() delivers one fix, the device position of the POI data file (standin.PoiData),
// to the listener on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import standin.PoiData;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentFix());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.removeCallbacks(deliver);
        handler.post(deliver);
    }

    public void stopLocation() {
        handler.removeCallbacks(deliver);
    }

    public void onDestroy() {
        handler.removeCallbacks(deliver);
        listener = null;
    }

    private AMapLocation currentFix() {
        PoiData.Device d = PoiData.device();
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(d.latitude);
        fix.setLongitude(d.longitude);
        fix.setAccuracy(30f);
        fix.setTime(System.currentTimeMillis());
        fix.setProvince(d.province);
        fix.setCity(d.city);
        fix.setDistrict(d.district);
        fix.setAdCode(d.adcode);
        return fix;
    }
}
