// Stand-in for the Tencent location search SDK (com.tencent.lbssearch; needs a key and network):
// searches the POI data file (standin.PoiData) by keyword (name or type) in a region given as
// text or in a circle, page 1 first, and answers on the main looper with a SearchResultObject;
// a page past the end has an empty data list.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import standin.PoiData;

public class TencentSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void search(SearchParam param, final HttpResponseListener<BaseObject> listener) {
        final SearchResultObject result = new SearchResultObject();
        List<PoiData.Poi> found;
        if (param.getNearby() != null && param.getNearby().getPoint() != null) {
            LatLng center = param.getNearby().getPoint();
            found = PoiData.search(param.getKeyword(), null, null, center.latitude, center.longitude,
                    Math.max(1, param.getNearby().getRadius()));
        } else if (param.getRegion() != null && !param.getRegion().getCity().trim().isEmpty()) {
            found = PoiData.search(param.getKeyword(), null, param.getRegion().getCity(), 0, 0, 0);
            if (found.isEmpty() && param.getRegion().isAutoExtend()) {
                found = PoiData.search(param.getKeyword(), null, null, 0, 0, 0);
            }
        } else {
            found = new ArrayList<>();
        }
        result.data = new ArrayList<>();
        for (PoiData.Poi p : PoiData.page(found, param.getPageIndex(), param.getPageSize())) {
            SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
            d.title = p.name;
            d.address = p.address;
            d.tel = p.tel == null ? "" : p.tel;
            d.latLng = new LatLng(p.latitude, p.longitude);
            result.data.add(d);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(200, result);
            }
        });
    }
}
