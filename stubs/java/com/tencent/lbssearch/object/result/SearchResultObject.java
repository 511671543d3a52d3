// Stand-in for the Tencent location search SDK (com.tencent.lbssearch; needs a key and network):
// one page of a POI search.
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class SearchResultObject extends BaseObject {
    /** This page's POIs (a mutable list; empty past the last page). */
    public List<SearchResultData> data;

    public static class SearchResultData {
        public String title;
        public String address;
        /** Phone numbers, several joined by ';'; "" when there is none. */
        public String tel;
        public LatLng latLng;
    }
}
