package dhm.com.source.adapter;

import com.baidu.mapapi.model.LatLng;

/**
 * Holder of the callback through which a POI list hands on the location of a tapped child POI.
 * MapsActivity implements the callback; no list uses this class.
 */
public class PoiListAdapter {

    public interface OnGetChildrenLocationListener {
        void getChildrenLocation(LatLng ll);
    }
}
