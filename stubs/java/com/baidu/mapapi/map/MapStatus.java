// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// where the map looks: its centre and the bounds it was last fitted to.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final LatLngBounds bound;

    MapStatus(LatLng target, LatLngBounds bound) {
        this.target = target;
        this.bound = bound;
    }
}
