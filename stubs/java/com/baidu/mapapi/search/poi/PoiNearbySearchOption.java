// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// a keyword search in a circle.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    String keyword = "";
    LatLng location;
    int radius = 1000;
    int pageNum = 1;
    int pageCapacity = 10;

    public PoiNearbySearchOption keyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        return this;
    }

    public PoiNearbySearchOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Metres. */
    public PoiNearbySearchOption radius(int radius) {
        this.radius = radius;
        return this;
    }

    /** 1 = the first page (the numbering this app uses). */
    public PoiNearbySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    /** Not kept: the search always stays inside the radius. */
    public PoiNearbySearchOption radiusLimit(boolean radiusLimit) {
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /** Not kept: 1 basic and 2 detailed information give the same fields here. */
    public PoiNearbySearchOption scope(int scope) {
        return this;
    }
}
