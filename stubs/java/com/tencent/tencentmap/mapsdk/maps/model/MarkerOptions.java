// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk; its map view needs a native library):
// builder of a Marker.
package com.tencent.tencentmap.mapsdk.maps.model;

public final class MarkerOptions {
    private String title;

    public MarkerOptions() {
    }

    /** The position is not kept: nothing reads a marker's position back here. */
    public MarkerOptions(LatLng position) {
    }

    /** Not kept, as in the constructor. */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** Not kept: nothing reads a marker's snippet back here. */
    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public String getTitle() {
        return title;
    }
}
