// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// a change of the map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    MapStatusUpdate() {
    }
}
