// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// one POI of a search result.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    /** Phone numbers, several joined by ';'; "" when there is none. */
    public String phoneNum;
    public LatLng location;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }
}
