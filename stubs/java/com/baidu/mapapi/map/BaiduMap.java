// Stand-in for the Baidu map SDK (com.baidu.mapapi; not served by any registry, native code):
// the map object: keeps its overlays (markers); it draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    /** The markers on the map, in the order added (the stand-in's own reading of what it shows). */
    public List<Marker> getMarkers() {
        List<Marker> out = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                out.add((Marker) overlay);
            }
        }
        return out;
    }

    /** A tap on one of the map's markers, handed to the marker click listener as a touch would be. */
    public boolean clickMarker(Marker marker) {
        return overlays.contains(marker) && markerClickListener != null
                && markerClickListener.onMarkerClick(marker);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    /** Nothing reads the map status back here, so it is not kept. */
    public void setMapStatus(MapStatusUpdate update) {
    }
}
