// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// builder of a Marker.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Gathers a marker's position, title and extra data, then builds the Marker, requiring a position.
 */
public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private Bundle extraInfo;
    private String title;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (position == null) {
            throw new IllegalArgumentException("when you add marker, you must set the position");
        }
        Marker marker = new Marker(position, title);
        marker.setExtraInfo(extraInfo);
        return marker;
    }
}
