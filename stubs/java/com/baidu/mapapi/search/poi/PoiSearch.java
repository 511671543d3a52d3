// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// POI search over the POI data file (standin.PoiData): in a city given by name (keyword on name
// or type) or in a circle, paged with page 1 as the first page. Answers on the main looper; a
// page with nothing on it answers RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import standin.PoiData;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null) {
            return false;
        }
        // A city that names no place finds nothing (PoiData matches an empty area everywhere).
        List<PoiData.Poi> found = option.city.trim().isEmpty() ? new ArrayList<PoiData.Poi>()
                : PoiData.search(option.keyword, null, option.city, 0, 0, 0);
        answer(PoiData.page(found, option.pageNum, option.pageCapacity));
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        LatLng c = option.location;
        int radius = Math.max(1, option.radius);
        List<PoiData.Poi> found = PoiData.search(option.keyword, null, null,
                c.latitude, c.longitude, radius);
        answer(PoiData.page(found, option.pageNum, option.pageCapacity));
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void answer(List<PoiData.Poi> page) {
        List<PoiInfo> infos = new ArrayList<>();
        for (PoiData.Poi p : page) {
            PoiInfo info = new PoiInfo();
            info.name = p.name;
            info.address = p.address;
            info.phoneNum = p.tel == null ? "" : p.tel;
            info.location = new LatLng(p.latitude, p.longitude);
            infos.add(info);
        }
        final PoiResult result = new PoiResult(infos);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
