// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk; its map view needs a native library):
// how the my-location dot is drawn (kept, not drawn).
package com.tencent.tencentmap.mapsdk.maps.model;

public class MyLocationStyle {
    private int strokeWidth;
    private int fillColor;
    private int myLocationType;

    public MyLocationStyle strokeWidth(int width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getFillColor() {
        return fillColor;
    }

    public int getMyLocationType() {
        return myLocationType;
    }
}
