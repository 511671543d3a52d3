// Stand-in for the AMap location SDK (com.amap.api.location; a device service, not runnable here):
// the client options; the location mode is accepted and not kept (nothing reads it back).
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }
}
