// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// a keyword search inside a city given by name.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city = "";
    String keyword = "";
    int pageNum = 1;
    int pageCapacity = 10;

    /** Region names as text, e.g. "北京市", "北京市北京市朝阳区". */
    public PoiCitySearchOption city(String city) {
        this.city = city == null ? "" : city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        return this;
    }

    /** 1 = the first page (the numbering this app uses). */
    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }

    public PoiCitySearchOption pageCapacity(int pageCapacity) {
        this.pageCapacity = pageCapacity;
        return this;
    }

    /** Not kept: the search always stays inside the city. */
    public PoiCitySearchOption cityLimit(boolean cityLimit) {
        return this;
    }

    /** 1 basic, 2 detailed information; both give the same fields here (not kept). */
    public PoiCitySearchOption scope(int scope) {
        return this;
    }
}
