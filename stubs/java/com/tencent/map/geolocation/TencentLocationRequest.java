// Stand-in for the Tencent location SDK (com.tencent.map.geolocation; a device service with a native library):
// a location request (its interval is not kept: one fix is posted per request).
package com.tencent.map.geolocation;

public final class TencentLocationRequest {

    private TencentLocationRequest() {
    }

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        return this;
    }
}
