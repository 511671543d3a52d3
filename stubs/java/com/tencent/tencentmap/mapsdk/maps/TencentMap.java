// Stand-in for the Tencent map SDK (com.tencent.tencentmap.mapsdk; its map view needs a native library):
// the map object: keeps its markers and camera. Enabling the location layer with a LocationSource
// set activates that source, as the real map does (the fixes it reports are not kept). It draws
// nothing.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class TencentMap {

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    public interface OnMyLocationClickListener {
        boolean onMyLocationClicked(LatLng latLng);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.908692, 116.397477), 10f, 0f, 0f);
    private OnMapLongClickListener longClickListener;
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean sourceActive;

    private final LocationSource.OnLocationChangedListener sourceListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            };

    TencentMap() {
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        this.longClickListener = listener;
    }

    /** Not kept: nothing here taps the my-location dot. */
    public void setMyLocationClickListener(OnMyLocationClickListener listener) {
    }

    public void setBuildingEnable(boolean enabled) {
    }

    public void setLocationSource(LocationSource source) {
        stopSource();
        this.locationSource = source;
        startSourceIfEnabled();
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
        if (enabled) {
            startSourceIfEnabled();
        } else {
            stopSource();
        }
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void moveCamera(CameraUpdate update) {
        if (update != null && update.position != null) {
            cameraPosition = update.position;
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order added (the stand-in's own reading of what it shows). */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
    }

    /** A long press on the view: this map has no projection, so the point is the camera target. */
    void longPress() {
        if (longClickListener != null) {
            longClickListener.onMapLongClick(cameraPosition.target);
        }
    }

    void destroy() {
        stopSource();
        markers.clear();
    }

    private void startSourceIfEnabled() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(sourceListener);
        }
    }

    private void stopSource() {
        if (sourceActive && locationSource != null) {
            sourceActive = false;
            locationSource.deactivate();
        }
        sourceActive = false;
    }
}
