// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk; its map view needs a native library):
// how the my-location dot is drawn (neither kept nor drawn).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {

    public MyLocationStyle strokeWidth(int width) {
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
