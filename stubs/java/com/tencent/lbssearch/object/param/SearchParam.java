// Stand-in for the Tencent location search SDK (com.tencent.lbssearch; needs a key and network):
// what to search: a keyword in a region (city or district names) or in a circle, and the page.
package com.tencent.lbssearch.object.param;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class SearchParam {

    public static class Region {
        private final String city;
        private boolean autoExtend = true;

        public Region(String city) {
            this.city = city == null ? "" : city;
        }

        /** true: search everywhere when the region itself has no match. */
        public Region autoExtend(boolean autoExtend) {
            this.autoExtend = autoExtend;
            return this;
        }

        public String getCity() {
            return city;
        }

        public boolean isAutoExtend() {
            return autoExtend;
        }
    }

    public static class Nearby {
        private final LatLng point;
        private final int radius;

        public Nearby(LatLng point, int radius) {
            this.point = point;
            this.radius = radius;
        }

        public LatLng getPoint() {
            return point;
        }

        public int getRadius() {
            return radius;
        }
    }

    private final String keyword;
    private final Region region;
    private final Nearby nearby;
    private int pageIndex = 1;
    private int pageSize = 10;

    public SearchParam(String keyword, Region region) {
        this.keyword = keyword == null ? "" : keyword;
        this.region = region;
        this.nearby = null;
    }

    public SearchParam(String keyword, Nearby nearby) {
        this.keyword = keyword == null ? "" : keyword;
        this.region = null;
        this.nearby = nearby;
    }

    /** 1 = the first page. */
    public SearchParam pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public SearchParam pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public String getKeyword() {
        return keyword;
    }

    public Region getRegion() {
        return region;
    }

    public Nearby getNearby() {
        return nearby;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }
}
