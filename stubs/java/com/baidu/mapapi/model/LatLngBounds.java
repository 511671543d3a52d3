// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// the rectangle spanned by a set of points (its corners are not kept: nothing reads them here).
package com.baidu.mapapi.model;

public final class LatLngBounds {

    LatLngBounds() {
    }

    public static final class Builder {
        private boolean empty = true;

        public Builder include(LatLng p) {
            empty = false;
            return this;
        }

        public LatLngBounds build() {
            if (empty) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds();
        }
    }
}
