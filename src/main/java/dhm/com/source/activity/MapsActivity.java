/*
 * Searches map points of interest through one of three map SDKs (AMap, Baidu or Tencent, chosen by
 * maptype) and uploads the results that carry a phone number to the backend as contact records.
 * The start button resets page, num and isPOI and sends the first request. Each SDK's result
 * callback drops entries without a phone, draws markers and posts one record per
 * semicolon-separated number to "/appapi/customercollect/add". It then bumps page and asks for the
 * next page, so a run continues until a page comes back empty, fails or the progress dialog is
 * cancelled. The mode findtype picks a keyword over the chosen region, an industry from a popup,
 * or a keyword within check metres of lp; the region starts from the first AMap location result
 * and can be replaced through the full.json picker or the location button.
 */
package dhm.com.source.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import dhm.com.source.R;
import dhm.com.source.adapter.PoiListAdapter;
import dhm.com.source.adapter.TradesAdapter;
import dhm.com.source.base.BaseActivity;
import dhm.com.source.base.Presenter.PressenterImpl;
import dhm.com.source.base.netWork.LoginContract;
import dhm.com.source.entity.Bean;
import dhm.com.source.entity.GetTradesBean;
import dhm.com.source.entity.Houtai;
import dhm.com.source.entity.PoiProvince;
import dhm.com.source.utils.GetJsonDataUtil;
import dhm.com.source.utils.SpUtils;
import dhm.com.source.utils.mapapi.overlayutil.PoiOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The activity is its own listener for everything it uses: AMap location and search, Baidu POI
 * search, Tencent location and map long-press, and the presenter's LoginContract.IView replies
 * through requesta and fail. AMap's and Tencent's LocationSource interfaces both declare activate
 * and deactivate, so there are two activate overloads and one deactivate shared by both maps.
 */
public class MapsActivity extends BaseActivity implements AMap.OnMyLocationChangeListener,
        PoiSearch.OnPoiSearchListener,
        LocationSource,
        AMapLocationListener,
        LoginContract.IView, OnGetPoiSearchResultListener, OnGetSuggestionResultListener, AdapterView.OnItemClickListener
        , PoiListAdapter.OnGetChildrenLocationListener, com.tencent.tencentmap.mapsdk.maps.LocationSource
        , TencentMap.OnMapLongClickListener, TencentLocationListener {
    /**
     * AMap location client, built once in the AMap activate overload and stopped in deactivate;
     * mLocationOption holds its high-accuracy mode.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    /**
     * Callback that the AMap map hands over in activate. It is non-null only between activate and
     * deactivate, and onLocationChanged(AMapLocation) passes successful results to it so the blue
     * dot follows the device.
     */
    private LocationSource.OnLocationChangedListener mListener;
    @BindView(R.id.chengshi)
    TextView chengshi;
    @BindView(R.id.addr)
    LinearLayout addr;
    @BindView(R.id.quan)
    ImageView quan;
    /**
     * Province tree parsed from full.json by initJsonData. The three lists below are built from it
     * in parallel, so picker indexes (i, j, k) address
     * options1Items.get(i).getChildren().get(j).getChildren().get(k) directly.
     */
    private List<PoiProvince.DataBean> options1Items = new ArrayList<>();
    /**
     * Province names, the first picker column, in the same order as options1Items.
     */
    private ArrayList<String> optionshItems = new ArrayList<>();
    /**
     * options2Items.get(i) holds the city names of province i; options3Items.get(i).get(j) holds
     * the district names of city j, or a single "" when that city has none.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptions;
    /**
     * Region shown in chengshi and sent with every upload. Baidu city searches and the Tencent
     * region search pass province + city + area joined with no separator.
     */
    private String province = "";
    private String city = "";
    private String area = "";
    /**
     * Region code used as the city of AMap keyword and industry queries. It stays "110000" until
     * the first AMap location result or a picker choice overwrites it.
     */
    private String citycode = "110000";
    /**
     * Toggled by the quan button; it only switches which of text_map, defYes and defNo are
     * visible.
     */
    private boolean isDef = false;
    @BindView(R.id.def_yes)
    ImageView defYes;
    @BindView(R.id.def_no)
    ImageView defNo;
    @BindView(R.id.text_map)
    TextView text_map;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.baidu)
    RadioButton baidu;
    @BindView(R.id.check_type)
    RadioGroup checkType;
    @BindView(R.id.gaode)
    RadioButton gaode;
    @BindView(R.id.tengxun)
    RadioButton tengxun;
    /**
     * 1 AMap, 2 Baidu, 3 Tencent; set by the checkType radio group and read both when a run starts
     * and when a result callback requests the next page.
     */
    private int maptype = 1;
    /**
     * Search mode: 1 keyword over the region, 2 industry, 3 keyword within a radius. It is sent as
     * customer_type with each upload and passed on to ManagerActivity.
     */
    private int findtype = 1;
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.tencentmap)
    com.tencent.tencentmap.mapsdk.maps.MapView tengxuntMap;
    @BindView(R.id.quantu)
    RadioButton quantu;
    @BindView(R.id.fenlei)
    RadioButton fenlei;
    @BindView(R.id.fanwei)
    RadioButton fanwei;
    @BindView(R.id.text_fhang)
    TextView textFhang;
    @BindView(R.id.lin_fenlei)
    LinearLayout linFenlei;
    @BindView(R.id.text_fjuli)
    TextView textFjuli;
    /**
     * Most recent AMap query. onPoiSearched ignores replies whose query does not equal it, so an
     * answer to an older page or run is dropped once a newer query has been issued.
     */
    private PoiSearch.Query query;
    @BindView(R.id.source_check)
    RadioGroup sourceCheck;
    @BindView(R.id.edit_quantu)
    EditText editQuantu;
    @BindView(R.id.edit_fanwei)
    EditText edit_fanwei;
    @BindView(R.id.lin_fanwei)
    LinearLayout linFanwei;
    /**
     * Last accepted AMap result; its POI list is filtered in place before markers and records are
     * built from it.
     */
    private PoiResult poiResult; // poi返回的结果
    private RelativeLayout mPoiDetail;
    /**
     * Trades from the trade list reply: the first three go to hotTrades and the rest to allTrades.
     * param_check "1" marks the trade picked in the industry popup.
     */
    private List<GetTradesBean.DataBean> hotTrades = new ArrayList<>();
    private List<GetTradesBean.DataBean> allTrades = new ArrayList<>();
    private PopupWindow popupWindows;
    private BaiduMap mBaiduMap = null;
    // 搜索相关
    private com.baidu.mapapi.search.poi.PoiSearch mPoiSearch = null;
    /**
     * Baidu marker bitmap, recycled in onDestroy.
     */
    private BitmapDescriptor mBitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
    @BindView(R.id.text_hang)
    TextView textHang;
    /**
     * Keeps a paging run going: the start button sets it and cancelling the progress dialog clears
     * it. The AMap and Baidu callbacks test it before requesting the next page, and the Tencent
     * callbacks return at once when it is false.
     */
    boolean isPOI = true;

    /**
     * One dialog reused across runs. It stays up through all pages and is dismissed when a page
     * comes back empty or fails.
     */
    private ProgressDialog progDialog = null;// 搜索时进度条
    /**
     * Icons for the first ten AMap POI markers, indexed by position in getBitmapDescriptor; all
     * ten entries are the same drawable.
     */
    private int[] markers = {R.drawable.poi_marker, R.drawable.poi_marker,
            R.drawable.poi_marker, R.drawable.poi_marker,
            R.drawable.poi_marker, R.drawable.poi_marker,
            R.drawable.poi_marker, R.drawable.poi_marker,
            R.drawable.poi_marker, R.drawable.poi_marker};
    /**
     * Range popup (5 or 10 km); popupWindows is the industry popup. Each is replaced whenever
     * showPopwindow or showPopwindows runs.
     */
    private PopupWindow popWindow;
    /**
     * Centre of range searches and of the AMap centre marker. It starts at a fixed coordinate and
     * is replaced by each AMap location result.
     */
    private LatLonPoint lp = new LatLonPoint(39.993167, 116.473274);
    @BindView(R.id.get_num)
    TextView getNum;
    @BindView(R.id.start)
    Button start;
    /**
     * Number of phone-bearing POIs collected in the current run, shown in getNum. The start button
     * resets it, and the Tencent callbacks also reset it on page 1.
     */
    int num = 0;
    /**
     * AMap map view; aMap below is its map, taken once in initView.
     */
    com.amap.api.maps2d.MapView mMapView = null;

    /**
     * 高德搜索相关
     */
    private List<PoiItem> poiItems;// poi数据

    AMap aMap;
    /**
     * User id read from shared preferences in initView and sent with every upload.
     */
    private String uid;


    /**
     * Shows the spinner after a search has been sent. Its cancel listener clears isPOI, which is
     * how the user stops a paging run before it reaches an empty page.
     */
    private void showProgressDialog() {
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage("正在搜索...");
        progDialog.show();
        //当dialog取消的时候，打开标志判断是否进行分页查询的标志置为false
        progDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                isPOI = false;

            }
        });
    }

    /**
     * 腾讯定位需要的数据
     */
    private com.tencent.tencentmap.mapsdk.maps.LocationSource.OnLocationChangedListener locationChangedListener;
    private TencentLocationRequest locationRequest;
    private TencentLocationManager locationManager;
    private MyLocationStyle locationStyle;


    /**
     * 隐藏进度条
     */
    private void dissmissProgressDialog() {
        // Does nothing if no dialog has been created yet, so the end-of-run paths can call it
        // unconditionally.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    /**
     * 1-based page of the current run. Page 1 clears the previous run's markers, and every
     * accepted page increments it before the next request, so the second request asks for page 2.
     */
    private int page = 1;
    protected UiSettings mapUiSettings;
    /**
     * Set on the first successful AMap location so that the Tencent camera moves there only once;
     * later results leave the camera alone.
     */
    private CameraUpdate cameraSigma;
    com.amap.api.maps2d.model.MyLocationStyle myLocationStyle;
    private Marker mlastMarker;
    /**
     * Overlay of the latest AMap page, kept so that page 1 of the next run can remove its markers.
     */
    private myPoiOverlay poiOverlay;
    /**
     * Latest AMap location result. It is null until the first result arrives, which is how
     * onLocationChanged recognises the first one.
     */
    AMapLocation amapLocations;

    /**
     * Adcode of the last successful AMap location; the location button copies it into citycode.
     */
    private String locationCode;
    /**
     * Search radius in metres. It is 0 until a range is chosen and then 5000 or 10000 from the
     * range popup; each range search refuses to start while it is 0.
     */
    private int check = 0;
    private TencentMap tencentMap;

    @Override
    protected int getLayout() {
        return R.layout.activity_maps;
    }

    @Override
    protected void initData() {

    }

    /**
     * Sets up all three maps and the controls. The order matters: the presenter is attached before
     * the trade list request at the end, tencentMap and locationStyle exist before initLocation
     * uses them, and initJsonData fills the picker lists before the addr button can open the
     * picker.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        String[] str = {
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
        };
        // Permissions are requested asynchronously; the setup below goes on whether or not they
        // have been granted yet.
        if (EasyPermissions.hasPermissions(this, str)) {
            Log.i("location", "已获取权限");
        } else {
            EasyPermissions.requestPermissions(this, "必要的权限", 0, str);
        }

        pressenter = new PressenterImpl();
        pressenter.attachView(this);
        // Baidu map plus a Baidu POI search whose results arrive in onGetPoiResult.
        mBaiduMap = bmapView.getMap();
        // 初始化搜索模块，注册搜索事件监听
        mPoiSearch = com.baidu.mapapi.search.poi.PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        // Tencent map; long-presses go to onMapLongClick, which moves the location dot by hand.
        tencentMap = tengxuntMap.getMap();  //获取地图对象
        mapUiSettings = tencentMap.getUiSettings(); //获取地图UI设置对象
        mapUiSettings.setMyLocationButtonEnabled(true); //设置地图默认的定位按钮是否显示
        tencentMap.setOnMapLongClickListener(this); //长按添加定位标点

        // Built before initLocation, which hands it to tencentMap.setMyLocationStyle.
        locationStyle = new MyLocationStyle();
        locationStyle.strokeWidth(3); //设置圆形的边框粗细
        locationStyle.fillColor(getResources().getColor(R.color.style));  //设置圆形的填充颜色
        locationStyle = locationStyle.myLocationType(3); //设置定位的显示状态
        initLocation();  //初始化定位信息

        //内置定位标点单击事件回调
        tencentMap.setMyLocationClickListener(new TencentMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClicked(LatLng latLng) {
                Toast.makeText(MapsActivity.this, "内置定位标点击回调", Toast.LENGTH_SHORT).show();
                return true;
            }
        });
        tencentMap.setBuildingEnable(false);//关闭建筑楼块
        // Read once here; every upload map below carries it.
        uid = SpUtils.getString(this, "uid");
        //判断添加客源的类型
        switch (getIntent().getStringExtra("type")) {
            case "1":
                findtype = 1;
                title.setText("全图客源");
                editQuantu.setVisibility(View.VISIBLE);
                linFenlei.setVisibility(View.GONE);
                linFanwei.setVisibility(View.GONE);
                quantu.setChecked(true);
                break;
            case "2":
                findtype = 2;
                title.setText("分类客源");
                editQuantu.setVisibility(View.GONE);
                linFenlei.setVisibility(View.VISIBLE);
                linFanwei.setVisibility(View.GONE);
                fenlei.setChecked(true);
                break;
            case "3":
                findtype = 3;
                title.setText("范围客源");
                editQuantu.setVisibility(View.GONE);
                linFenlei.setVisibility(View.GONE);
                linFanwei.setVisibility(View.VISIBLE);
                fanwei.setChecked(true);
                break;
        }

        // The AMap view must receive onCreate before getMap is used and before any overlay is
        // drawn on it.
        mMapView = findViewById(R.id.map);
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        //设置定位蓝点样式
        com.amap.api.maps2d.model.MyLocationStyle mylocation = new com.amap.api.maps2d.model.MyLocationStyle();
        mylocation.myLocationIcon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromResource(R.drawable.location_marker));// 设置小蓝点的图标
        mylocation.strokeColor(Color.BLACK);// 设置圆形的边框颜色
        mylocation.radiusFillColor(Color.argb(100, 0, 0, 180));// 设置圆形的填充颜色
        mylocation.strokeWidth(0f);// 设置圆形的边框粗细
        aMap.setMyLocationStyle(mylocation);
        // With this class as location source and the location layer enabled, AMap calls the AMap
        // activate overload, which starts the location client. Its results are the only source of
        // lp and of the first region.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(true);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Switching map type changes maptype and which map views are visible. A run in progress
        // requests its next page through whichever SDK maptype names when its callback runs.
        checkType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.gaode:
                        maptype = 1;
                        bmapView.setVisibility(View.VISIBLE);
                        tengxuntMap.setVisibility(View.VISIBLE);
                        mMapView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.baidu:
                        maptype = 2;
                        tengxuntMap.setVisibility(View.GONE);
                        mMapView.setVisibility(View.VISIBLE);
                        mMapView.setVisibility(View.GONE);
                        bmapView.setVisibility(View.VISIBLE);
                        break;
                    case R.id.tengxun:
                        maptype = 3;
                        bmapView.setVisibility(View.VISIBLE);
                        mMapView.setVisibility(View.VISIBLE);
                        mMapView.setVisibility(View.GONE);
                        tengxuntMap.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });

        // Switching mode changes findtype, the title and which input row is visible. In range mode
        // the region picker is disabled, since range searches centre on lp instead of the picked
        // region.
        sourceCheck.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.quantu:
                        findtype = 1;
                        title.setText("全图客源");
                        editQuantu.setVisibility(View.VISIBLE);
                        linFenlei.setVisibility(View.GONE);
                        linFanwei.setVisibility(View.GONE);
                        addr.setClickable(true);
                        break;
                    case R.id.fenlei:
                        findtype = 2;
                        title.setText("分类客源");
                        editQuantu.setVisibility(View.GONE);
                        linFenlei.setVisibility(View.VISIBLE);
                        linFanwei.setVisibility(View.GONE);
                        addr.setClickable(true);
                        break;
                    case R.id.fanwei:
                        findtype = 3;
                        title.setText("范围客源");
                        editQuantu.setVisibility(View.GONE);
                        linFenlei.setVisibility(View.GONE);
                        linFanwei.setVisibility(View.VISIBLE);
                        addr.setClickable(false);
                        break;
                }
            }
        });
        // Fills the picker lists that the addr button reads.
        initJsonData();
        // Both popups exist from the start; the trade list's reply builds them again with its trades.
        showPopwindow();
        showPopwindows();
        // Body of the trade list request; its reply lands in requesta as a GetTradesBean.
        Map<String, String> map = new HashMap<>();
        map.put("token", "YOUR_API_TOKEN");
        // Requests the trade list; its reply rebuilds both popups in requesta.
        pressenter.sendMessage(this, "/appapi/customercollect/trades_list", map, GetTradesBean.class);
    }

    /**
     * Decodes a drawable and scales it to 55 by 55 pixels whatever its size. For a 110 by 80 image
     * the factors are 0.5 and 0.6875; the filter flag smooths the scaled copy.
     */
    private Bitmap getBitMap(int ids) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), ids);

        int width = bitmap.getWidth();

        int height = bitmap.getHeight();

        float scaleWidht = 55 / (float) width;

        float scaleHeight = 55 / (float) height;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidht, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * The Tencent map view needs start and stop as well as resume, pause and destroy; the AMap and
     * Baidu views get only the latter three in this class.
     */
    @Override
    protected void onStart() {
        super.onStart();
        tengxuntMap.onStart();
    }

    /**
     * Prepares Tencent location. Making this class the map's location source causes the Tencent
     * map to call the Tencent activate overload, which starts updates with locationRequest at the
     * 3000 ms interval; tencentMap and locationStyle must already be set.
     */
    private void initLocation() {
        //初始化定位对象
        locationManager = TencentLocationManager.getInstance(this);
        locationManager.setCoordinateType(1);
        /*创建定位请求*/
        locationRequest = TencentLocationRequest.create();
        /*修改定位周期*/
        locationRequest.setInterval(3000);
        /*设置地图定位数据源*/
        tencentMap.setLocationSource(this);
        /*设置是否显示定位标点*/
        tencentMap.setMyLocationEnabled(true);
        /*设置定位标点样式*/
        tencentMap.setMyLocationStyle(locationStyle);
    }

    /**
     * One handler for every bound control, told apart by view id.
     */
    @OnClick({R.id.addr, R.id.quan, R.id.back, R.id.lin_fenlei, R.id.lin_fjuli, R.id.manage, R.id.start, R.id.lin_fhang, R.id.mylocation})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addr://选择地区
                // The picker is rebuilt on each click from the lists filled by initJsonData. The
                // shown text joins the three chosen names, so a city without districts shows
                // province and city followed by the empty third entry.
                pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        String tx = options1Items.get(options1).getName()
                                + options2Items.get(options1).get(option2)
                                + options3Items.get(options1).get(option2).get(options3)
                                + "";
                        chengshi.setText(tx);
                        province = options1Items.get(options1).getName();
                        city = options2Items.get(options1).get(option2);
                        area = options3Items.get(options1).get(option2).get(options3);
                        // citycode comes from the district node at the same indexes as the three
                        // picker columns, which initJsonData keeps aligned; a city with no
                        // districts gives its own code.
                        PoiProvince.DataBean.ChildrenBean pickedCity = options1Items.get(options1).getChildren().get(option2);
                        citycode = pickedCity.getChildren().isEmpty() ? pickedCity.getCode() : pickedCity.getChildren().get(options3).getCode();
                    }
                })
                        .build();
                pvOptions.setPicker(optionshItems, options2Items, options3Items);
                pvOptions.show();

                break;
            // Restores the region from amapLocations, which must already hold an AMap result, and
            // takes citycode from the adcode saved in locationCode.
            case R.id.mylocation:
                String tx = amapLocations.getProvince() + amapLocations.getCity() + amapLocations.getDistrict();
                chengshi.setText(tx);
                province = amapLocations.getProvince();
                city = amapLocations.getCity();
                area = amapLocations.getDistrict();
                citycode = locationCode;
                break;
            case R.id.quan://选择全图或区域
                // Each press swaps between the two states and then flips isDef.
                if (isDef) {
                    //全图
                    text_map.setVisibility(View.GONE);
                    quan.setBackgroundResource(R.drawable.back_quan);
                    defNo.setVisibility(View.VISIBLE);
                    defYes.setVisibility(View.GONE);
                } else {
                    //区域
                    text_map.setVisibility(View.VISIBLE);
                    quan.setBackgroundResource(R.drawable.back_quans);
                    defYes.setVisibility(View.VISIBLE);
                    defNo.setVisibility(View.GONE);
                }
                isDef = !isDef;

                break;
            case R.id.back://返回
                finish();
                break;
            case R.id.lin_fenlei://选择行业
                // Dims the window while the industry popup shows; the popup's dismiss listener
                // restores full opacity.
                setBackgroundAlpha(0.5f);
                popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.lin_fjuli://选择范围
                setBackgroundAlpha(0.5f);
                // Same dimming for the range popup, restored by its own dismiss listener.
                popWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.manage://客源管理

                // Passes the current mode as a string extra, matching how this activity reads its
                // own "type" extra.
                Intent intent = new Intent(this, ManagerActivity.class);
                intent.putExtra("type", findtype + "");
                startActivity(intent);
                break;
            case R.id.lin_fhang:
                setBackgroundAlpha(0.5f);
                popupWindows.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.start://开始获客
                // Starts a fresh run: isPOI on, page 1 and the counter cleared before the first
                // request goes out.
                isPOI = true;
                page = 1;
                num = 0;
                String type = "";
                switch (maptype) {
                    case 1://高德
                        // Each mode validates its input and returns with a toast before sending:
                        // the keyword must not be empty, the industry label must not still be the
                        // placeholder "选择行业", and the radius must not be 0.
                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            case R.id.quantu:
                                type = editQuantu.getText().toString();
                                if (type == null || type.equals("")) {
                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Keyword over citycode with an empty category; cityLimit keeps
                                // results inside that city. The query is kept in the field so
                                // onPoiSearched can match the reply to it.
                                query = new PoiSearch.Query(type, "", citycode);
                                query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                query.setPageNum(page);// 设置查询页码
                                query.setCityLimit(true);
                                PoiSearch poiSearch = new PoiSearch(this, query);
                                poiSearch.setOnPoiSearchListener(this);

                                poiSearch.searchPOIAsyn();// 异步搜索
                                showProgressDialog();
                                break;
                            case R.id.fenlei:
                                type = textFhang.getText().toString();
                                if (type == null || type.equals("选择行业")) {
                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                query = new PoiSearch.Query(type, "", citycode);
                                query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                query.setPageNum(page);// 设置查询页码
                                query.setCityLimit(true);
                                PoiSearch poiSearch2 = new PoiSearch(this, query);
                                poiSearch2.setOnPoiSearchListener(this);
                                poiSearch2.searchPOIAsyn();// 异步搜索
                                showProgressDialog();
                                break;
                            case R.id.fanwei:
                                type = edit_fanwei.getText().toString();
                                if (check == 0) {
                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Range mode passes no city; the bound set below is a circle of
                                // check metres around lp.
                                query = new PoiSearch.Query(type, "", "");
                                query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                query.setPageNum(page);// 设置查询页码
                                if (lp != null) {
                                    PoiSearch poiSearch3 = new PoiSearch(this, query);
                                    poiSearch3.setOnPoiSearchListener(this);
                                    poiSearch3.setBound(new PoiSearch.SearchBound(lp, check, true));// 设置搜索区域为以lp点为圆心、check米为半径的范围
                                    poiSearch3.searchPOIAsyn();// 异步搜索
                                    showProgressDialog();
                                }
                                break;
                        }
                        break;
                    case 2://百度
                        // Baidu takes the centre from lp. City searches pass province, city and
                        // area as one string and ask for ten results per page.
                        com.baidu.mapapi.model.LatLng center = new com.baidu.mapapi.model.LatLng(lp.getLatitude(), lp.getLongitude());
                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            case R.id.quantu:
                                type = editQuantu.getText().toString();
                                if (type == null || type.equals("")) {
                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                mPoiSearch.searchInCity((new PoiCitySearchOption())
                                        .city(province + city + area)
                                        .keyword(type)
                                        .pageNum(page)
                                        .cityLimit(true)
                                        .pageCapacity(10)
                                        .scope(2));
                                showProgressDialog();
                                break;
                            case R.id.fanwei:
                                type = edit_fanwei.getText().toString();
                                if (check == 0) {
                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                PoiNearbySearchOption option = new PoiNearbySearchOption()
                                        .keyword(type)
                                        .location(center)
                                        .radius(check)
                                        .pageNum(page)
                                        .radiusLimit(true)
                                        .pageCapacity(10)
                                        .scope(2);
                                mPoiSearch.searchNearby(option);
                                showProgressDialog();
                                break;
                            case R.id.fenlei:
                                type = textFhang.getText().toString();
                                if (type == null || type.equals("选择行业")) {
                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                mPoiSearch.searchInCity((new PoiCitySearchOption())
                                        .city(province + city + area)
                                        .keyword(type)
                                        .pageNum(page)
                                        .cityLimit(true)
                                        .pageCapacity(10)
                                        .scope(2));
                                showProgressDialog();
                                break;
                        }
                        break;
                    case 3://腾讯
                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            // For Tencent, keyword and industry both go through searchPoiquantu,
                            // the industry name serving as the keyword; range mode goes through
                            // searchPoifanwei.
                            case R.id.quantu:
                                type = editQuantu.getText().toString();
                                if (type == null || type.equals("")) {
                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                page = 1;
                                showProgressDialog();
                                searchPoiquantu(type);
                                break;
                            case R.id.fanwei:
                                type = edit_fanwei.getText().toString();
                                if (check == 0) {
                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                page = 1;
                                showProgressDialog();
                                searchPoifanwei(type);
                                break;
                            case R.id.fenlei:
                                type = textFhang.getText().toString();
                                if (type == null || type.equals("选择行业")) {
                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                page = 1;
                                showProgressDialog();
                                searchPoiquantu(type);
                                break;
                        }
                        break;
                }
                break;
        }
    }


    /**
     * Forwards resume to all three map views.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        bmapView.onResume();
        tengxuntMap.onResume();

    }

    /**
     * Forwards pause to all three map views.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        bmapView.onPause();
        tengxuntMap.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        tengxuntMap.onStop();
    }

    /**
     * Releases the three map views, the Baidu marker bitmap and the Baidu search object.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
        // 回收 bitmap 资源
        mBitmap.recycle();
        mPoiSearch.destroy();
        mBaiduMap.clear();
        bmapView.onDestroy();
        tengxuntMap.onDestroy();
    }

    /**
     * 高德搜索结果回调
     */
    @Override
    public void onPoiSearched(PoiResult s, int i) {
        // 1000 is the AMap search success code; the query check below then makes sure the reply
        // belongs to the latest request.
        if (i == 1000) {
            if (s != null && s.getQuery() != null) {// 搜索poi的结果
                if (s.getQuery().equals(query)) {// 是否是同一条
                    poiResult = s;
                    // Drops entries without a phone. Stepping j back after a removal keeps the
                    // next entry, which shifts into slot j, from being skipped: for [A without
                    // phone, B without phone, C], A and B are both removed and C stays.
                    for (int j = 0; j < poiResult.getPois().size(); j++) {
                        if (poiResult.getPois().get(j).getTel() == null || poiResult.getPois().get(j).getTel().equals("")) {
                            poiResult.getPois().remove(j);
                            j--;
                        }
                    }

                    // Counts POIs, not numbers: a POI whose phone is "123;456" adds 1 here but
                    // yields two records below.
                    num = num + poiResult.getPois().size();
                    getNum.setText("本次共获客" + num + "条");
                    poiItems = poiResult.getPois();// 取得poiitem数据
                    // Suggested cities are consulted only when no POI with a phone is left on this
                    // page.
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息

                    if (poiItems != null && poiItems.size() > 0) {
                        // Only the first page of a run wipes the previous markers; later pages add
                        // theirs on top.
                        if (page == 1) {
                            if (mlastMarker != null) {
                                resetlastmarker();
                            }
                            if (poiOverlay != null) {
                                poiOverlay.removeFromMap();
                            }
                            aMap.clear();
                        }

                        // Each page gets its own overlay and the camera zooms to that page's POIs;
                        // the marker and circle drawn at lp mark the search centre.
                        poiOverlay = new myPoiOverlay(aMap, poiItems);
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                        aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                                .icon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory
                                        .decodeResource(getResources(), R.drawable.point4)))
                                .position(new com.amap.api.maps2d.model.LatLng(lp.getLatitude(), lp.getLongitude())));
                        aMap.addCircle(new CircleOptions()
                                .center(new com.amap.api.maps2d.model.LatLng(lp.getLatitude(), lp.getLongitude())).radius(0)
                                .strokeColor(Color.BLUE).fillColor(Color.argb(50, 1, 1, 1)).strokeWidth(2));

                        // One record per phone number: the phone string is split on ";", and each
                        // part becomes a Houtai with the POI's title and snippet and source "1".
                        List<Houtai> list = new ArrayList<Houtai>();
                        for (int j = 0; j < poiItems.size(); j++) {
                            PoiItem poiItem = poiItems.get(j);
                            String text =
                                    poiItem.getSnippet();
                            String title = poiItem.getTitle();
                            String[] strs = poiItem.getTel().split(";");
                            for (int k = 0; k < strs.length; k++) {
                                Houtai houtai = new Houtai();
                                houtai.setSnippet(text);
                                houtai.setTel(strs[k]);
                                houtai.setTitle(title);
                                houtai.setSource("1");
                                list.add(houtai);
                            }
                        }
                        // The upload carries the token, customer_type from findtype, the records
                        // as JSON, uid and the region, plus search_key, industry or distance
                        // depending on the checked mode. Its reply reaches requesta as a Bean and
                        // is shown as a toast.
                        String collect_data = new Gson().toJson(list);
                        Map<String, String> map = new HashMap<>();
                        map.put("token", "YOUR_API_TOKEN");
                        map.put("customer_type", findtype + "");
                        map.put("collect_data", collect_data);
                        map.put("uid", uid);
                        map.put("province", province);
                        map.put("city", city);
                        map.put("area", area);
                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            case R.id.quantu:
                                map.put("search_key", editQuantu.getText().toString());
                                break;
                            case R.id.fenlei:
                                map.put("industry", textFhang.getText().toString());
                                break;
                            case R.id.fanwei:
                                map.put("search_key", edit_fanwei.getText().toString());
                                map.put("distance", check + "");
                                break;
                        }

                        pressenter.sendMessage(this, "/appapi/customercollect/add", map, Bean.class);
                        // Requests the next page the way the start button did, without showing the
                        // dialog again, through whichever SDK maptype now names. AMap replies
                        // return here and Baidu replies go to onGetPoiResult, so the loop runs
                        // until a page has no phone-bearing POI left, the dialog is cancelled or a
                        // validation returns.
                        if (isPOI && (poiResult != null || poiResult.getPois() != null || poiResult.getPois().size() > 0)) {
                            page++;
                            String type = "";
                            switch (maptype) {
                                case 1://高德
                                    switch (sourceCheck.getCheckedRadioButtonId()) {
                                        case R.id.quantu:
                                            type = editQuantu.getText().toString();
                                            if (type == null || type.equals("")) {
                                                Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // Replacing the query field is what lets the equality
                                            // check above accept the next page's reply.
                                            query = new PoiSearch.Query(type, "", citycode);
                                            query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                            query.setPageNum(page);// 设置查询页码
                                            query.setCityLimit(true);
                                            PoiSearch poiSearch = new PoiSearch(this, query);
                                            poiSearch.setOnPoiSearchListener(this);

                                            poiSearch.searchPOIAsyn();// 异步搜索
                                            break;
                                        case R.id.fenlei:
                                            type = textFhang.getText().toString();
                                            if (type == null || type.equals("选择行业")) {
                                                Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            query = new PoiSearch.Query(type, "", citycode);
                                            query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                            query.setPageNum(page);// 设置查询页码
                                            query.setCityLimit(true);
                                            PoiSearch poiSearch2 = new PoiSearch(this, query);
                                            poiSearch2.setOnPoiSearchListener(this);
                                            poiSearch2.searchPOIAsyn();// 异步搜索
                                            break;
                                        case R.id.fanwei:
                                            type = edit_fanwei.getText().toString();
                                            if (check == 0) {
                                                Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            query = new PoiSearch.Query(type, "", "");
                                            query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                            query.setPageNum(page);// 设置查询页码
                                            if (lp != null) {
                                                PoiSearch poiSearch3 = new PoiSearch(this, query);
                                                poiSearch3.setOnPoiSearchListener(this);
                                                poiSearch3.setBound(new PoiSearch.SearchBound(lp, check, true));// 设置搜索区域为以lp点为圆心、check米为半径的范围
                                                poiSearch3.searchPOIAsyn();// 异步搜索
                                            }
                                            break;
                                    }
                                    break;
                                case 2://百度
                                    com.baidu.mapapi.model.LatLng center = new com.baidu.mapapi.model.LatLng(lp.getLatitude(), lp.getLongitude());
                                    switch (sourceCheck.getCheckedRadioButtonId()) {
                                        case R.id.quantu:
                                            type = editQuantu.getText().toString();
                                            if (type == null || type.equals("")) {
                                                Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            mPoiSearch.searchInCity((new PoiCitySearchOption())
                                                    .city(province + city + area)
                                                    .keyword(type)
                                                    .pageNum(page)
                                                    .cityLimit(true)
                                                    .pageCapacity(10000)
                                                    .scope(2));
                                            break;
                                        case R.id.fanwei:
                                            type = edit_fanwei.getText().toString();
                                            if (check == 0) {
                                                Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            PoiNearbySearchOption option = new PoiNearbySearchOption()
                                                    .keyword(type)
                                                    .location(center)
                                                    .radius(check)
                                                    .pageNum(page)
                                                    .radiusLimit(true)
                                                    .pageCapacity(10000)
                                                    .scope(2);
                                            mPoiSearch.searchNearby(option);
                                            break;
                                        case R.id.fenlei:
                                            type = textFhang.getText().toString();
                                            if (type == null || type.equals("选择行业")) {
                                                Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            mPoiSearch.searchInCity((new PoiCitySearchOption())
                                                    .city(province + city + area)
                                                    .keyword(type)
                                                    .pageNum(page)
                                                    .cityLimit(true)
                                                    .pageCapacity(10000)
                                                    .scope(2));
                                            break;
                                    }
                                    break;
                                case 3://腾讯
                                    switch (sourceCheck.getCheckedRadioButtonId()) {
                                        case R.id.quantu:
                                            type = editQuantu.getText().toString();
                                            if (type == null || type.equals("")) {
                                                Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            break;
                                        case R.id.fanwei:
                                            type = edit_fanwei.getText().toString();
                                            if (check == 0) {
                                                Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                                return;
                                            }

                                            break;
                                        case R.id.fenlei:
                                            type = textFhang.getText().toString();
                                            if (type == null || type.equals("选择行业")) {
                                                Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                                return;
                                            }

                                            break;
                                    }
                                    break;
                            }
                        }

                    } else if (suggestionCities != null && suggestionCities.size() > 0) {
                        dissmissProgressDialog();
                        showSuggestCity(suggestionCities);
                    } else {
                        dissmissProgressDialog();
                        if (page == 1) {
                            Toast.makeText(this, "抱歉，我们没有检测到任何数据", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            } else {
                // Same ending for a null result or a result without a query.
                dissmissProgressDialog();
                if (page == 1) {
                    Toast.makeText(this, "抱歉，我们没有检测到任何数据", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }


    private void whetherToShowDetailInfo(boolean isToShow) {
        if (isToShow) {
            mPoiDetail.setVisibility(View.VISIBLE);
        } else {
            mPoiDetail.setVisibility(View.GONE);
        }

    }

    /**
     * Builds one line per suggested city with its name, city code and adcode.
     */
    private void showSuggestCity(List<SuggestionCity> cities) {
        String infomation = "推荐城市\n";
        for (int i = 0; i < cities.size(); i++) {
            infomation += "城市名称:" + cities.get(i).getCityName() + "城市区号:"
                    + cities.get(i).getCityCode() + "城市编码:"
                    + cities.get(i).getAdCode() + "\n";
        }
    }

    /**
     * Puts the default icon back on the last highlighted marker and forgets it. poiOverlay must
     * exist, since the marker's index is looked up in it.
     */
    private void resetlastmarker() {
        int index = poiOverlay.getPoiIndex(mlastMarker);
        mlastMarker.setIcon(com.amap.api.maps2d.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.poi_marker)));
        mlastMarker = null;

    }


    /**
     * Minimal AMap overlay for one page of POIs. mPoiMarks is filled in the same order as mPois,
     * so a marker's position in it equals its POI's index, and removeFromMap removes just these
     * markers.
     */
    private class myPoiOverlay {
        private AMap mamap;
        private List<PoiItem> mPois;
        private ArrayList<Marker> mPoiMarks = new ArrayList<Marker>();

        public myPoiOverlay(AMap amap, List<PoiItem> pois) {
            mamap = amap;
            mPois = pois;
        }

        /**
         * 添加Marker到地图中。
         */
        public void addToMap() {
            // Each marker stores its PoiItem as its object, so a marker alone leads back to the
            // POI.
            for (int i = 0; i < mPois.size(); i++) {
                Marker marker = mamap.addMarker(getMarkerOptions(i));
                PoiItem item = mPois.get(i);
                marker.setObject(item);
                mPoiMarks.add(marker);

            }

        }

        /**
         * 去掉PoiOverlay上所有的Marker。
         */
        public void removeFromMap() {
            for (Marker mark : mPoiMarks) {
                mark.remove();
            }
        }

        /**
         * 移动镜头到当前的视角。
         */
        public void zoomToSpan() {
            // Does nothing for a null or empty list or a missing map; otherwise it fits all POIs
            // with a 100-pixel padding.
            if (mPois != null && mPois.size() > 0) {
                if (mamap == null) {
                    return;
                }
                LatLngBounds bounds = getLatLngBounds();
                mamap.moveCamera(com.amap.api.maps2d.CameraUpdateFactory.newLatLngBounds(bounds, 100));

            }
        }

        /**
         * Smallest bounds holding every POI position on this page.
         */
        private LatLngBounds getLatLngBounds() {
            LatLngBounds.Builder b = LatLngBounds.builder();
            for (int i = 0; i < mPois.size(); i++) {
                b.include(new com.amap.api.maps2d.model.LatLng(mPois.get(i).getLatLonPoint()
                        .getLatitude(), mPois.get(i).getLatLonPoint().getLongitude()));
            }
            return b.build();
        }

        /**
         * Position, title and snippet come from the POI at index, the icon from
         * getBitmapDescriptor.
         */
        private MarkerOptions getMarkerOptions(int index) {
            return new MarkerOptions()
                    .position(
                            new com.amap.api.maps2d.model.LatLng(mPois.get(index).getLatLonPoint()
                                    .getLatitude(), mPois.get(index)
                                    .getLatLonPoint().getLongitude())).title(getTitle(index))
                    .snippet(getSnippet(index)).icon(getBitmapDescriptor(index));
        }

        protected String getTitle(int index) {
            return mPois.get(index).getTitle();
        }

        protected String getSnippet(int index) {
            return mPois.get(index).getSnippet();
        }

        /**
         * 从marker中得到poi在list的位置。
         *
         * @param marker 一个标记的对象。
         * @return 返回该marker对应的poi在list的位置。
         */
        public int getPoiIndex(Marker marker) {
            // Linear search using equals; -1 when the marker does not belong to this overlay.
            for (int i = 0; i < mPoiMarks.size(); i++) {
                if (mPoiMarks.get(i).equals(marker)) {
                    return i;
                }
            }
            return -1;
        }

        /**
         * 返回第index的poi的信息。
         *
         * @param index 第几个poi。
         * @return poi的信息。poi对象详见搜索服务模块的基础数据类{@link PoiItem}。
         */
        public PoiItem getPoiItem(int index) {
            // Returns null rather than throwing for an index outside 0 to size - 1.
            if (index < 0 || index >= mPois.size()) {
                return null;
            }
            return mPois.get(index);
        }

        /**
         * Indexes 0 to 9 use the markers table and later ones the default drawable; index 12, for
         * example, takes the second branch.
         */
        protected com.amap.api.maps2d.model.BitmapDescriptor getBitmapDescriptor(int index) {
            if (index < 10) {
                return com.amap.api.maps2d.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), markers[index]));
            } else {
                return com.amap.api.maps2d.model.BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.poi_marker));
            }
        }
    }

    /**
     * Left empty; AMap location updates arrive through onLocationChanged(AMapLocation).
     */
    @Override
    public void onMyLocationChange(Location location) {

    }

    /**
     * Only the first AMap result seeds province, city, area and citycode, so a later picker choice
     * is not overwritten. lp and amapLocations follow every result. A result with error code 0
     * also moves the blue dot, moves the Tencent camera once to zoom 15 at that point, and saves
     * its adcode for the location button.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (mListener != null && aMapLocation != null) {
            if (amapLocations == null) {
                chengshi.setText(aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
                province = aMapLocation.getProvince();
                city = aMapLocation.getCity();
                area = aMapLocation.getDistrict();
                citycode = aMapLocation.getAdCode();
            }
            amapLocations = aMapLocation;
            lp = new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude());

            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(aMapLocation);
                if (cameraSigma == null) {
                    cameraSigma = CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(lp.getLatitude(), lp.getLongitude()), 15, 0, 0));
                    tencentMap.moveCamera(cameraSigma);
                }
                locationCode = aMapLocation.getAdCode();
            }
        } else {
            Toast.makeText(this, "定位失败2", Toast.LENGTH_SHORT).show();
            Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": "
                    + aMapLocation.getErrorInfo());
        }
    }

    /**
     * Called by the AMap map once its location layer is enabled. The client is built only on the
     * first call and then reports repeatedly to onLocationChanged(AMapLocation).
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        mListener = onLocationChangedListener;
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            //设置定位监听
            mlocationClient.setLocationListener(this);
            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mlocationClient.setLocationOption(mLocationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为了减少电量消耗或网络流量消耗，
            // 注意设置合适的定位时间的间隔，并且在合适时间调用stopLocation()方法来取消定位请求
            // 在定位结束后，在合适的生命周期调用onDestroy()方法
            mlocationClient.startLocation();
        }
    }

    /**
     * Called by the Tencent map once this class is its location source. Updates are requested on
     * the calling thread's looper with the request from initLocation; return codes 1 to 3 are
     * explained in toasts, and any other code shows nothing.
     */
    @Override
    public void activate(com.tencent.tencentmap.mapsdk.maps.LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        //开始腾讯定位，根据返回码提示失败原因
        int err = locationManager.requestLocationUpdates(locationRequest, this, Looper.myLooper());
        switch (err) {
            case 1:
                Toast.makeText(this, "设备缺少使用腾讯定位服务需要的基本条件", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(this, "manifest 中配置的 key 不正确", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                Toast.makeText(this, "自动加载libtencentloc.so失败", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    /**
     * Both LocationSource interfaces declare this method, so one body serves both maps; it clears
     * only the AMap listener and stops and destroys the AMap client.
     */
    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    /**
     * Presenter success callback, told apart by reply type. For a trade list with code 1 and five
     * trades, indexes 0 to 2 go to hotTrades and 3 to 4 to allTrades; both lists are appended to,
     * not cleared. Each upload reply shows its message.
     */
    @Override
    public void requesta(Object bean) {
        if (bean instanceof GetTradesBean) {
            GetTradesBean tradesBean = (GetTradesBean) bean;
            if (tradesBean.getCode() == 1) {
                for (int i = 0; i < tradesBean.getData().size(); i++) {
                    if (i < 3) {
                        hotTrades.add(tradesBean.getData().get(i));
                    } else {
                        allTrades.add(tradesBean.getData().get(i));
                    }
                }
                // The range and industry popups are built again here, now with the trades.
                showPopwindow();
                showPopwindows();
            }
        }
        if (bean instanceof Bean) {
            Toast.makeText(this, ((Bean) bean).getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created and attached in initView; the trade list request and every upload go through it.
     */
    private PressenterImpl pressenter;

    /**
     * Presenter failure callback; the message is shown as received.
     */
    @Override
    public void fail(String string) {
        Toast.makeText(this, string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Baidu search callback. A null or not-found result ends the run, clearing the map and showing
     * a toast only on page 1. A normal result clears the map only on page 1, then draws, uploads
     * and requests the next page in the same way as onPoiSearched.
     */
    @Override
    public void onGetPoiResult(com.baidu.mapapi.search.poi.PoiResult poiResult) {
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            if (page == 1) {
                mBaiduMap.clear();
                Toast.makeText(MapsActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
            }
            dissmissProgressDialog();

            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (page == 1) {
                mBaiduMap.clear();
            }
            List<PoiInfo> infos = poiResult.getAllPoi();
            for (int j = 0; j < infos.size(); j++) {
                // Same phone filter as the AMap callback; stepping j back keeps the shifted entry
                // from being skipped.
                if (infos.get(j).getPhoneNum() == null || infos.get(j).getPhoneNum().equals("")) {
                    infos.remove(j);
                    j--;
                }
            }
            // The overlay also serves as the map's marker click listener, so taps on its markers
            // reach onPoiClick.
            MyPoiOverlays overlay = new MyPoiOverlays(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(overlay);
            overlay.setData(poiResult);
            overlay.addToMap();
            // Fits the drawn POIs with 50 pixels of padding on each side.
            overlay.zoomToSpanPaddingBounds(50, 50, 50, 50);

            List<Houtai> list = new ArrayList<Houtai>();
            for (int j = 0; j < infos.size(); j++) {
                PoiInfo poiItem = infos.get(j);
                String phoneNum = poiItem.getPhoneNum();
                String address = poiItem.getAddress();
                String name = poiItem.getName();
                // One record per semicolon-separated number, with the POI's address as snippet and
                // its name as title.
                String[] st = phoneNum.split(";");
                for (int k = 0; k < st.length; k++) {
                    Houtai houtai = new Houtai();
                    houtai.setSnippet(address);
                    houtai.setTel(st[k]);
                    houtai.setTitle(name);
                    houtai.setSource("1");
                    list.add(houtai);
                }

            }


            String collect_data = new Gson().toJson(list);
            Map<String, String> map = new HashMap<>();
            map.put("token", "YOUR_API_TOKEN");
            map.put("customer_type", findtype + "");
            map.put("collect_data", collect_data);
            map.put("uid", uid);
            map.put("province", province);
            map.put("city", city);
            map.put("area", area);
            switch (sourceCheck.getCheckedRadioButtonId()) {
                case R.id.quantu:
                    map.put("search_key", editQuantu.getText().toString());
                    break;
                case R.id.fenlei:
                    map.put("industry", textFhang.getText().toString());
                    break;
                case R.id.fanwei:
                    map.put("search_key", edit_fanwei.getText().toString());
                    map.put("distance", check + "");
                    break;
            }
            pressenter.sendMessage(this, "/appapi/customercollect/add", map, Bean.class);
            num = num + poiResult.getAllPoi().size();
            getNum.setText("本次共获客" + num + "条");
            // Requests the next page like the AMap callback does; Baidu pages come back to this
            // method, which ends the run when one is not found.
            if (isPOI && (poiResult != null || poiResult.getAllPoi() != null || poiResult.getAllPoi().size() > 0)) {
                page++;
                String type = "";
                switch (maptype) {
                    case 1://高德
                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            case R.id.quantu:
                                type = editQuantu.getText().toString();
                                if (type == null || type.equals("")) {
                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                query = new PoiSearch.Query(type, "", citycode);
                                query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                query.setPageNum(page);// 设置查询页码
                                query.setCityLimit(true);
                                PoiSearch poiSearch = new PoiSearch(this, query);
                                poiSearch.setOnPoiSearchListener(this);

                                poiSearch.searchPOIAsyn();// 异步搜索
                                break;
                            case R.id.fenlei:
                                type = textFhang.getText().toString();
                                if (type == null || type.equals("选择行业")) {
                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                query = new PoiSearch.Query(type, "", citycode);
                                query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                query.setPageNum(page);// 设置查询页码
                                query.setCityLimit(true);
                                PoiSearch poiSearch2 = new PoiSearch(this, query);
                                poiSearch2.setOnPoiSearchListener(this);
                                poiSearch2.searchPOIAsyn();// 异步搜索
                                break;
                            case R.id.fanwei:
                                type = edit_fanwei.getText().toString();
                                if (check == 0) {
                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                query = new PoiSearch.Query(type, "", "");
                                query.setPageSize(100000);// 设置每页最多返回多少条poiitem
                                query.setPageNum(page);// 设置查询页码
                                if (lp != null) {
                                    PoiSearch poiSearch3 = new PoiSearch(this, query);
                                    poiSearch3.setOnPoiSearchListener(this);
                                    poiSearch3.setBound(new PoiSearch.SearchBound(lp, check, true));// 设置搜索区域为以lp点为圆心、check米为半径的范围
                                    poiSearch3.searchPOIAsyn();// 异步搜索
                                }
                                break;
                        }
                        break;
                    case 2://百度
                        com.baidu.mapapi.model.LatLng center = new com.baidu.mapapi.model.LatLng(lp.getLatitude(), lp.getLongitude());
                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            case R.id.quantu:
                                type = editQuantu.getText().toString();
                                if (type == null || type.equals("")) {
                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                mPoiSearch.searchInCity((new PoiCitySearchOption())
                                        .city(province + city + area)
                                        .keyword(type)
                                        .pageNum(page)
                                        .cityLimit(true)
                                        .pageCapacity(10)
                                        .scope(2));
                                break;
                            case R.id.fanwei:
                                type = edit_fanwei.getText().toString();
                                if (check == 0) {
                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                PoiNearbySearchOption option = new PoiNearbySearchOption()
                                        .keyword(type)
                                        .location(center)
                                        .radius(check)
                                        .pageNum(page)
                                        .radiusLimit(true)
                                        .pageCapacity(10)
                                        .scope(2);
                                mPoiSearch.searchNearby(option);
                                break;
                            case R.id.fenlei:
                                type = textFhang.getText().toString();
                                if (type == null || type.equals("选择行业")) {
                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                mPoiSearch.searchInCity((new PoiCitySearchOption())
                                        .city(province + city + area)
                                        .keyword(type)
                                        .pageNum(page)
                                        .cityLimit(true)
                                        .pageCapacity(10)
                                        .scope(2));
                                break;
                        }
                        break;
                    case 3://腾讯
                        switch (sourceCheck.getCheckedRadioButtonId()) {
                            case R.id.quantu:
                                type = editQuantu.getText().toString();
                                if (type == null || type.equals("")) {
                                    Toast.makeText(this, "请输入关键字", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                break;
                            case R.id.fanwei:
                                type = edit_fanwei.getText().toString();
                                if (check == 0) {
                                    Toast.makeText(this, "请选择范围", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                break;
                            case R.id.fenlei:
                                type = textFhang.getText().toString();
                                if (type == null || type.equals("选择行业")) {
                                    Toast.makeText(this, "请选择行业", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                break;
                        }
                        break;
                }
            }
        } else if (poiResult.error == com.baidu.mapapi.search.core.SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            // For suggested cities A and B the toast reads "在A,B,找到结果", trailing comma included.
            for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            Toast.makeText(MapsActivity.this, strInfo, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * The empty overrides from here to onItemClick exist only to satisfy the implemented
     * listeners; detail, indoor, suggestion, child location and list item events are not acted on.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void getChildrenLocation(com.baidu.mapapi.model.LatLng ll) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Baidu overlay whose marker taps show the tapped POI's address, looked up by index in
     * getPoiResult().getAllPoi(); returning true marks the tap as handled.
     */
    protected class MyPoiOverlays extends PoiOverlay {

        MyPoiOverlays(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            Toast.makeText(MapsActivity.this, poi.address, Toast.LENGTH_LONG).show();

            return true;
        }
    }

    /**
     * Pushes the long-pressed point into the Tencent location layer as a location with 20 m
     * accuracy, so the dot jumps there until the next real result replaces it.
     * locationChangedListener must already have been set by the Tencent activate overload.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
        Location location = new Location("LongPressLocationProvider");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        location.setAccuracy(20); //设置精度参数
        locationChangedListener.onLocationChanged(location);
        Log.i("long click", new Gson().toJson(latLng));

    }

    //实现腾讯地图的定位sdk请求接口
    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        //定位回调，i = TencentLocation.ERROR_OK 表示定位成功
        if (i == TencentLocation.ERROR_OK && locationChangedListener != null) {
            //定位成功
            Location location = new Location(tencentLocation.getProvider());
            //设置坐标以及其他信息
            location.setLatitude(tencentLocation.getLatitude());
            // Only latitude, longitude and accuracy are copied, with the provider name given to
            // the constructor; the location reaches the map only on ERROR_OK and only after
            // activate has stored locationChangedListener.
            location.setLongitude(tencentLocation.getLongitude());
            location.setAccuracy(tencentLocation.getAccuracy());
            //设置完成后，将新的定位数据回调给SDK
            locationChangedListener.onLocationChanged(location);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }


    /**
     * Parses full.json and fills the picker lists in tree order. A city with a null name or no
     * districts gets a single "" entry, so every city has a non-empty third column. Example: a
     * province with cities X (districts a, b) and Y (none) gives [X, Y] in options2Items and [[a,
     * b], [""]] in options3Items.
     */
    private void initJsonData() {

        //  获取json数据
        String jsonData = new GetJsonDataUtil().getJson(this, "full.json");
        //解析数据
        PoiProvince poiProvinces = new Gson().fromJson(jsonData, PoiProvince.class);
        // Only options1Items is replaced; the other three lists are appended to, so they stay
        // aligned with it for a single call.
        options1Items = poiProvinces.getData();
        for (int i = 0; i < options1Items.size(); i++) {
            optionshItems.add(options1Items.get(i).getName());
            ArrayList<String> options2Item = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Item = new ArrayList<>();
            for (int j = 0; j < options1Items.get(i).getChildren().size(); j++) {
                options2Item.add(options1Items.get(i).getChildren().get(j).getName());
                ArrayList<String> thirdData = new ArrayList<>();
                if (options1Items.get(i).getChildren().get(j).getName() == null || options1Items.get(i).getChildren().get(j).getChildren().size() == 0) {
                    thirdData.add("");
                } else {
                    for (int f = 0; f < options1Items.get(i).getChildren().get(j).getChildren().size(); f++) {
                        thirdData.add(options1Items.get(i).getChildren().get(j).getChildren().get(f).getName());
                    }
                }
                options3Item.add(thirdData);
            }
            options2Items.add(options2Item);
            options3Items.add(options3Item);
        }
    }

    /**
     * Lenient Gson parse of a JSON array into PoiProvince objects; setLenient lets it accept input
     * that strict parsing would reject.
     */
    public ArrayList<PoiProvince> parseData(String result) {
        Gson gson = new GsonBuilder().setLenient().create();  //设置数据宽容度 使其可以解析不规则json
        return gson.fromJson(result, new TypeToken<List<PoiProvince>>() {
        }.getType());
    }

    /**
     * Builds the range popup. Its sure button sets check to 5000 or 10000 metres and the label;
     * with neither option checked, check keeps its earlier value. A background drawable plus
     * outside touches lets a tap outside close it, and closing restores the window alpha.
     */
    private void showPopwindow() {

        // 利用布局文件，获得View
        View view = View.inflate(this, R.layout.popup_juli, null);
        ImageView cancel = view.findViewById(R.id.cancle);
        Button sure = view.findViewById(R.id.sure);
        RadioGroup group = view.findViewById(R.id.group);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.five:
                        check = 5 * 1000;

                        textFjuli.setText("5km");
                        break;
                    case R.id.ten:
                        check = 10 * 1000;

                        textFjuli.setText("10km");
                        break;
                }
                popWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });
        popWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        popWindow.setFocusable(true);
        popWindow.setTouchable(true);
        // 点击其他地方消失
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        //监听点击事件
        popWindow.setOutsideTouchable(true);
        //添加pop窗口消失事件监听
        //设置背景透明
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });

    }

    /**
     * Builds the industry popup with two four-column grids over hotTrades and allTrades. A pick in
     * either grid sets that entry's param_check to "1" and every other entry in both lists to "0",
     * so at most one trade is marked at a time.
     */
    private void showPopwindows() {

        // 利用布局文件，获得View
        View view = View.inflate(this, R.layout.popup_hang, null);
        TextView sure = view.findViewById(R.id.sure);
        EditText search = view.findViewById(R.id.search);
        RecyclerView rhot = view.findViewById(R.id.recy_hot);
        RecyclerView rall = view.findViewById(R.id.recy_all);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 4);
        gridLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        rhot.setLayoutManager(gridLayoutManager);
        rall.setLayoutManager(gridLayoutManager2);
        TradesAdapter tradesAdapter = new TradesAdapter(this);
        TradesAdapter tradesAdapter2 = new TradesAdapter(this);
        tradesAdapter.setdeleteClick(new TradesAdapter.OnClick() {
            @Override
            public void item(int position) {
                for (int i = 0; i < hotTrades.size(); i++) {

                    if (i == position) {
                        hotTrades.get(i).setParam_check("1");
                    } else {
                        hotTrades.get(i).setParam_check("0");
                    }
                }
                for (int i = 0; i < allTrades.size(); i++) {
                    allTrades.get(i).setParam_check("0");
                }
                tradesAdapter.setList(hotTrades);
                tradesAdapter2.setList(allTrades);
            }
        });
        tradesAdapter2.setdeleteClick(new TradesAdapter.OnClick() {
            @Override
            public void item(int position) {
                for (int i = 0; i < hotTrades.size(); i++) {

                    hotTrades.get(i).setParam_check("0");
                }
                for (int i = 0; i < allTrades.size(); i++) {
                    if (i == position) {
                        allTrades.get(i).setParam_check("1");
                    } else {
                        allTrades.get(i).setParam_check("0");
                    }

                }
                tradesAdapter.setList(hotTrades);
                tradesAdapter2.setList(allTrades);
            }
        });
        rhot.setAdapter(tradesAdapter);
        rall.setAdapter(tradesAdapter2);
        tradesAdapter.setList(hotTrades);
        tradesAdapter2.setList(allTrades);
        // Copies the marked trade's name into textFhang and textHang; with nothing marked the
        // popup stays open with a toast. textFhang is the label that industry searches read and
        // compare with the placeholder.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = false;
                for (int i = 0; i < hotTrades.size(); i++) {
                    if (hotTrades.get(i).getParam_check().equals("1")) {
                        isSelect = true;
                        textFhang.setText(hotTrades.get(i).getTradeName());
                        textHang.setText(hotTrades.get(i).getTradeName());
                    }
                }
                for (int i = 0; i < allTrades.size(); i++) {
                    if (allTrades.get(i).getParam_check().equals("1")) {
                        isSelect = true;
                        textFhang.setText(allTrades.get(i).getTradeName());
                        textHang.setText(allTrades.get(i).getTradeName());
                    }
                }
                if (!isSelect) {
                    Toast.makeText(MapsActivity.this, "请选择行业", Toast.LENGTH_SHORT).show();
                } else {
                    popupWindows.dismiss();
                }
            }
        });
        popupWindows = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        popupWindows.setFocusable(true);
        popupWindows.setTouchable(true);
        // 点击其他地方消失
        popupWindows.setBackgroundDrawable(new BitmapDrawable());

        //监听点击事件
        popupWindows.setOutsideTouchable(true);
        //添加pop窗口消失事件监听
        //设置背景透明
        popupWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     */
    public void setBackgroundAlpha(float bgAlpha) {
        // Dims the whole activity window: 0.5 while a popup shows, 1 once it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Tencent keyword search in the region province + city + area, 20 results per page starting at
     * page. A non-empty reply clears the map and counter on page 1, drops entries without a phone,
     * draws markers, uploads and calls this method again, so pages are fetched one after another
     * until a reply is null, empty or fails. Once isPOI is false a reply is dropped and the chain
     * stops.
     */
    protected void searchPoiquantu(String poikey) {
        TencentSearch tencentSearch = new TencentSearch(this);
        //搜索区域为当前选择的省市区，false代表只在该区域内搜索
        SearchParam.Region region = new SearchParam.Region(province + city + area).autoExtend(false);
        LatLng poiPoint = new LatLng(lp.getLatitude(), lp.getLongitude());
        SearchParam.Nearby nearby = new SearchParam.Nearby(poiPoint, 1000);
        SearchParam searchParam = new SearchParam(poikey, region);
        searchParam.pageIndex(page);
        searchParam.pageSize(20);

        tencentSearch.search(searchParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                if (!isPOI) {
                    return;
                }
                if (baseObject == null) {
                    dissmissProgressDialog();
                    return;
                }
                SearchResultObject object = (SearchResultObject) baseObject;
                if (object.data == null) {
                    dissmissProgressDialog();
                    return;
                }
                if (object.data.size() == 0) {
                    dissmissProgressDialog();
                    return;
                }
                if (page == 1) {
                    tencentMap.clear();
                    num = 0;
                }
                // Phone filter; stepping j back keeps the entry that shifts into slot j from being
                // skipped.
                for (int j = 0; j < object.data.size(); j++) {
                    if (object.data.get(j).tel == null || object.data.get(j).tel.equals("")) {
                        object.data.remove(j);
                        j--;
                    }
                }

                for (SearchResultObject.SearchResultData data : object.data) {
                    Log.v("SearchDemo", "title:" + data.title + ";" + data.address);
                    //地图上标注
                    com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions markerOptions = new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions();
                    markerOptions.position(data.latLng).title(data.title).snippet(data.address);
                    tencentMap.addMarker(markerOptions);
                }
                // One record per semicolon-separated number, with the result's address as snippet
                // and its title.
                List<Houtai> list = new ArrayList<Houtai>();
                for (int j = 0; j < object.data.size(); j++) {
                    SearchResultObject.SearchResultData data = object.data.get(j);
                    String phoneNum = data.tel;
                    String address = data.address;
                    String name = data.title;
                    String[] st = phoneNum.split(";");
                    for (int k = 0; k < st.length; k++) {
                        Houtai houtai = new Houtai();
                        houtai.setSnippet(address);
                        houtai.setTel(st[k]);
                        houtai.setTitle(name);
                        houtai.setSource("1");
                        list.add(houtai);
                    }

                }
                String collect_data = new Gson().toJson(list);
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("customer_type", findtype + "");
                map.put("collect_data", collect_data);
                map.put("uid", uid);
                map.put("province", province);
                map.put("city", city);
                map.put("area", area);
                switch (sourceCheck.getCheckedRadioButtonId()) {
                    case R.id.quantu:
                        map.put("search_key", editQuantu.getText().toString());
                        break;
                    case R.id.fenlei:
                        map.put("industry", textFhang.getText().toString());
                        break;
                    case R.id.fanwei:
                        map.put("search_key", edit_fanwei.getText().toString());
                        map.put("distance", check + "");
                        break;

                }

                pressenter.sendMessage(MapsActivity.this, "/appapi/customercollect/add", map, Bean.class);
                num = num + object.data.size();
                getNum.setText("本次共获客" + num + "条");
                // page is the shared field, so the recursive call below asks for the following
                // page.
                page++;
                searchPoiquantu(poikey);
            }

            @Override
            public void onFailure(int statusCode, String responseString, java.lang.Throwable throwable) {

                dissmissProgressDialog();
            }
        });

    }

    /**
     * Same page chain as searchPoiquantu, but the search area is a circle of check metres around
     * lp, and after filtering each page moves the Tencent camera to its first remaining result at
     * zoom 15.
     */
    protected void searchPoifanwei(String poikey) {
        TencentSearch tencentSearch = new TencentSearch(this);
        SearchParam.Region region = new SearchParam.Region(province + city + area).autoExtend(false);
        LatLng poiPoint = new LatLng(lp.getLatitude(), lp.getLongitude());
        //以当前位置为中心、check米为半径搜索
        SearchParam.Nearby nearby = new SearchParam.Nearby(poiPoint, check);
        SearchParam searchParam = new SearchParam(poikey, nearby);
        searchParam.pageIndex(page);
        searchParam.pageSize(20);

        tencentSearch.search(searchParam, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int statusCode, BaseObject baseObject) {
                if (!isPOI) {
                    return;
                }
                if (baseObject == null) {
                    dissmissProgressDialog();
                    return;
                }
                SearchResultObject object = (SearchResultObject) baseObject;
                if (object.data == null) {
                    dissmissProgressDialog();
                    return;
                }
                if (object.data.size() == 0) {
                    dissmissProgressDialog();
                    return;
                }
                if (page == 1) {
                    tencentMap.clear();
                    num = 0;
                }

                // Phone filter; the camera move below uses the first entry that survives it.
                for (int j = 0; j < object.data.size(); j++) {
                    if (object.data.get(j).tel == null || object.data.get(j).tel.equals("")) {
                        object.data.remove(j);
                        j--;
                    }
                }
                if (object.data.size() > 0) {
                    tencentMap.moveCamera(CameraUpdateFactory
                            .newCameraPosition(new CameraPosition(object.data.get(0).latLng, 15f, 0, 0)));
                }

                for (SearchResultObject.SearchResultData data : object.data) {
                    Log.v("SearchDemo", "title:" + data.title + ";" + data.address);
                    //地图上标注
                    com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions markerOptions = new com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions();
                    markerOptions.position(data.latLng).title(data.title).snippet(data.address);
                    tencentMap.addMarker(markerOptions);
                }

                List<Houtai> list = new ArrayList<Houtai>();
                for (int j = 0; j < object.data.size(); j++) {
                    SearchResultObject.SearchResultData data = object.data.get(j);
                    String phoneNum = data.tel;
                    String address = data.address;
                    String name = data.title;
                    String[] st = phoneNum.split(";");
                    for (int k = 0; k < st.length; k++) {
                        Houtai houtai = new Houtai();
                        houtai.setSnippet(address);
                        houtai.setTel(st[k]);
                        houtai.setTitle(name);
                        houtai.setSource("1");
                        list.add(houtai);
                    }

                }
                String collect_data = new Gson().toJson(list);
                Map<String, String> map = new HashMap<>();
                map.put("token", "YOUR_API_TOKEN");
                map.put("customer_type", findtype + "");
                map.put("collect_data", collect_data);
                map.put("uid", uid);
                map.put("province", province);
                map.put("city", city);
                map.put("area", area);
                switch (sourceCheck.getCheckedRadioButtonId()) {
                    case R.id.quantu:
                        map.put("search_key", editQuantu.getText().toString());
                        break;
                    case R.id.fenlei:
                        map.put("industry", textFhang.getText().toString());
                        break;
                    case R.id.fanwei:
                        map.put("search_key", edit_fanwei.getText().toString());
                        map.put("distance", check + "");
                        break;

                }

                pressenter.sendMessage(MapsActivity.this, "/appapi/customercollect/add", map, Bean.class);
                num = num + object.data.size();
                getNum.setText("本次共获客" + num + "条");
                // Advances the shared page so the recursive call fetches the next range page.
                page++;
                searchPoifanwei(poikey);
            }

            @Override
            public void onFailure(int statusCode, String responseString, java.lang.Throwable throwable) {
                dissmissProgressDialog();
            }
        });
    }

    /**
     * Single-item AMap search results are not requested here, so this override stays empty.
     */
    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * Tencent location status changes are not acted on.
     */
    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }
}
