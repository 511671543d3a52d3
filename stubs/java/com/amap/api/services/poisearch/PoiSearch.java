// Stand-in for the AMap search SDK (com.amap.api.services; a network service with a key, not
// available here): searches the POI data file (standin.PoiData) by keyword (name or type), city
// code (adcode: "110000" a province, "110100" a city, a district code one district; "" anywhere),
// optional circular bound, page size and page number (1 = first page). It answers on the main
// looper with result code 1000 (success); a page past the end holds no POIs.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

import standin.PoiData;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String ctgr;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;
        private boolean cityLimit;

        public Query(String query, String ctgr, String city) {
            this.query = query == null ? "" : query;
            this.ctgr = ctgr == null ? "" : ctgr;
            this.city = city == null ? "" : city;
        }

        public String getQueryString() {
            return query;
        }

        public String getCategory() {
            return ctgr;
        }

        public String getCity() {
            return city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPageNum() {
            return pageNum;
        }

        /**
         * The city limit is kept only for equals here and search never reads it, whereas the AMap
         * SDK uses it to keep results inside the given city.
         */
        public void setCityLimit(boolean cityLimit) {
            this.cityLimit = cityLimit;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof Query)) {
                return false;
            }
            Query q = (Query) o;
            return query.equals(q.query) && ctgr.equals(q.ctgr) && city.equals(q.city)
                    && pageNum == q.pageNum && pageSize == q.pageSize && cityLimit == q.cityLimit;
        }

        @Override
        public int hashCode() {
            return ((query.hashCode() * 31 + ctgr.hashCode()) * 31 + city.hashCode()) * 31 + pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int range;

        /**
         * isDistanceSort is dropped here; the AMap SDK uses it to order results by distance from
         * the centre.
         */
        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.range = radiusInMeters;
        }

        public LatLonPoint getCenter() {
            return center;
        }

        public int getRange() {
            return range;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        final Query q = query;
        final SearchBound b = bound;
        final OnPoiSearchListener l = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    // This stub always answers with code 1000 and makes no network call; the AMap
                    // SDK reports other codes when a search fails.
                    l.onPoiSearched(search(q, b), 1000);
                }
            }
        });
    }

    private static PoiResult search(Query q, SearchBound b) {
        double lat = 0;
        double lon = 0;
        int radius = 0;
        if (b != null && b.getCenter() != null) {
            lat = b.getCenter().getLatitude();
            lon = b.getCenter().getLongitude();
            radius = Math.max(1, b.getRange());
        }
        List<PoiData.Poi> found = PoiData.search(q.getQueryString(), q.getCategory(), q.getCity(),
                lat, lon, radius);
        List<PoiItem> items = new ArrayList<>();
        for (PoiData.Poi p : PoiData.page(found, q.getPageNum(), q.getPageSize())) {
            PoiItem item = new PoiItem(new LatLonPoint(p.latitude, p.longitude), p.name, p.address);
            item.setTel(p.tel == null ? "" : p.tel);
            items.add(item);
        }
        return new PoiResult(q, items);
    }
}
