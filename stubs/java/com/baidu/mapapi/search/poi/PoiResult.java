// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// one page of a POI search: NO_ERROR with the POIs, or RESULT_NOT_FOUND with getAllPoi() null.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private List<PoiInfo> pois;
    private final List<CityInfo> suggestCities = new ArrayList<>();

    PoiResult(List<PoiInfo> pois) {
        if (pois.isEmpty()) {
            error = ERRORNO.RESULT_NOT_FOUND;
        } else {
            this.pois = new ArrayList<>(pois);
        }
    }

    /** The POIs of this page (a mutable list), or null when nothing was found. */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    /** Always empty here (no AMBIGUOUS_KEYWORD answers). */
    public List<CityInfo> getSuggestCityList() {
        return suggestCities;
    }
}
