// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk; its map view needs a native library):
// a marker kept by its TencentMap.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker {
    private final String title;

    /** Made by TencentMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.title = options.getTitle();
    }

    public String getTitle() {
        return title;
    }
}
