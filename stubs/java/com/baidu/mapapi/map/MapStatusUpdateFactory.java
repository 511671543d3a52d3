// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// makes map status updates.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    /** The map keeps no status here (nothing reads it back), so the bounds are not kept. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate();
    }
}
