// Stand-in for the Tencent location SDK (com.tencent.map.geolocation; a device service with a native library):
// the fix callbacks.
package com.tencent.map.geolocation;

public interface TencentLocationListener {
    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
