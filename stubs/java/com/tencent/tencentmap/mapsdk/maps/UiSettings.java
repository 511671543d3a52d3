// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk; its map view needs a native library):
// the map's UI switches (kept, nothing drawn).
package com.tencent.tencentmap.mapsdk.maps;

public final class UiSettings {
    private boolean myLocationButtonEnabled;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        this.myLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return myLocationButtonEnabled;
    }
}
