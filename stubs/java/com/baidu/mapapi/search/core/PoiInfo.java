// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// one POI of a search result.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String uid;
    public String name;
    public String address;
    /** Phone numbers, several joined by ';'; "" when there is none. */
    public String phoneNum;
    public String province;
    public String city;
    public String area;
    public LatLng location;
    /** Metres from the centre of a nearby search; 0 otherwise. */
    public int distance;

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public LatLng getLocation() {
        return location;
    }

    public int getDistance() {
        return distance;
    }
}
