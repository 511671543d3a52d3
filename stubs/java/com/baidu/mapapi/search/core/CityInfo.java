// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// a city suggested for an ambiguous keyword.
package com.baidu.mapapi.search.core;

public class CityInfo {
    public String city;
}
