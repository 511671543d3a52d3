// Stand-in for the Tencent location search SDK (com.tencent.lbssearch; needs a key and network):
// searches the POI data file (standin.PoiData) by keyword (name or type) in a region given as
// text or in a circle, page 1 first, and answers on the main looper with a SearchResultObject
// (status 0); a page past the end has an empty data list.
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
        LatLng center = null;
        if (param.getNearby() != null && param.getNearby().getPoint() != null) {
            center = param.getNearby().getPoint();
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
        result.status = 0;
        result.message = "query ok";
        result.count = found.size();
        result.data = new ArrayList<>();
        for (PoiData.Poi p : PoiData.page(found, param.getPageIndex(), param.getPageSize())) {
            SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
            d.id = p.adcode + ":" + p.name;
            d.title = p.name;
            d.address = p.address;
            d.tel = p.tel == null ? "" : p.tel;
            d.category = p.type;
            d.latLng = new LatLng(p.latitude, p.longitude);
            if (center != null) {
                d.distance = (float) PoiData.distance(center.latitude, center.longitude,
                        p.latitude, p.longitude);
            }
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
