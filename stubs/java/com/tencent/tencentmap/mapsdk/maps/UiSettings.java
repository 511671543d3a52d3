// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk; its map view needs a native library):
// the map's UI switches (not kept, nothing drawn).
package com.tencent.tencentmap.mapsdk.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
