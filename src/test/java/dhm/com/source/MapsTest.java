/*
 * Drives MapsActivity under Robolectric to check customer acquisition on the AMap, Baidu and
 * Tencent map views. Most tests start with open, which signs in, launches the screen with a "type"
 * extra and waits until the private hotTrades list has filled. Helpers then choose an industry, a
 * range or a region through popups and dialogs, press start, and read the outcome from get_num,
 * from the toasts and from the titles of the markers on whichever provider radio button is
 * checked. search resets the toast and dialog shadows before it clicks, so uploadedRows and
 * progress only see what that one search produced.
 */
package dhm.com.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dhm.com.source.activity.ManagerActivity;
import dhm.com.source.activity.MapsActivity;

/** Map acquisition in MapsActivity on AMap, Baidu and Tencent. */
public class MapsTest extends AppTestBase {

    /**
     * Region label the screen shows right after launch and again after mylocation; the manager
     * screen's addresses are expected to begin with it.
     */
    private static final String CHAOYANG = "北京市北京市朝阳区";

    /**
     * Type "1", "2" and "3" map to index t = 0, 1 and 2 in the three parallel arrays below.
     */
    @Test
    public void typeSetsTitleInputsAndPopups() {
        String[] titles = {"全图客源", "分类客源", "范围客源"};
        int[] buttons = {R.id.quantu, R.id.fenlei, R.id.fanwei};
        int[] inputs = {R.id.edit_quantu, R.id.lin_fenlei, R.id.lin_fanwei};
        for (int t = 0; t < 3; t++) {
            MapsActivity m = open(String.valueOf(t + 1));
            assertEquals(titles[t], text(m, R.id.title));
            assertTrue(((RadioButton) m.findViewById(buttons[t])).isChecked());
            for (int i = 0; i < 3; i++) {
                // Only the input whose index equals t is visible; for type "3" (t = 2), lin_fanwei
                // shows while edit_quantu and lin_fenlei stay hidden.
                assertEquals(i == t, m.findViewById(inputs[i]).getVisibility() == View.VISIBLE);
            }
        }
        MapsActivity m = open("2");
        click(m.findViewById(R.id.lin_fenlei));
        PopupWindow trades = shadowOf(app()).getLatestPopupWindow();
        // toString comparison also checks order, so the popup must list trades in exactly this
        // sequence.
        assertEquals("[餐饮, 酒店, 汽车维修]", names(trades.getContentView().findViewById(R.id.recy_hot)).toString());
        assertEquals("[美容美发, 超市, 教育培训, 家装建材, 医疗]",
                names(trades.getContentView().findViewById(R.id.recy_all)).toString());
        // Confirming with nothing chosen is refused with a toast, and the popup stays open.
        click(trades.getContentView().findViewById(R.id.sure));
        awaitToast("请选择行业");
        assertTrue(trades.isShowing());
        // The chosen trade appears in both text_fhang and text_hang.
        pickTrade(m, "超市");
        assertEquals("超市", text(m, R.id.text_fhang));
        assertEquals("超市", text(m, R.id.text_hang));
        assertFalse(trades.isShowing());

        // Switching to fanwei changes the title in place, without relaunching the screen.
        click(m.findViewById(R.id.fanwei));
        assertEquals("范围客源", text(m, R.id.title));
        pickRange(m, R.id.ten);
        assertEquals("10km", text(m, R.id.text_fjuli));
        // A second range choice replaces the first one rather than adding to it.
        pickRange(m, R.id.five);
        assertEquals("5km", text(m, R.id.text_fjuli));
    }

    @Test
    public void regionFromPickerAndLocation() {
        MapsActivity m = open("1");
        assertEquals(CHAOYANG, text(m, R.id.chengshi));
        keyword(m, "酒店");
        // Province index 0 and district index 2 give the label checked on the next line; the city
        // wheel is not turned.
        pickRegion(m, 0, 2);
        assertEquals("北京市北京市海淀区", text(m, R.id.chengshi));
        // The keyword set above is still in edit_quantu, so this search is scoped to the newly
        // chosen district.
        search(m, 2, 2);
        assertEquals("[五道口酒店, 公主坟商务酒店]", markers(m).toString());

        // This choice leaves a label with no district part, and the same keyword then finds
        // nothing.
        pickRegion(m, 3, 0);
        assertEquals("海南省三沙市", text(m, R.id.chengshi));
        click(m.findViewById(R.id.start));
        awaitToast("抱歉，我们没有检测到任何数据");

        // mylocation restores the launch region, and the same keyword now yields different hotels,
        // which shows the search follows the region.
        click(m.findViewById(R.id.mylocation));
        assertEquals(CHAOYANG, text(m, R.id.chengshi));
        search(m, 2, 2);
        assertEquals("[国贸假日酒店, 望京商务酒店]", markers(m).toString());
    }

    @Test
    public void amapSearchesUploadEveryPhone() {
        // No provider button is clicked, so markers reads the AMap view.
        threeSearches(open("1"));
    }

    @Test
    public void baiduAndTencentSearchesUploadEveryPhone() {
        MapsActivity m = open("1");
        click(m.findViewById(R.id.baidu));
        threeSearches(m);
        // A tap on a Baidu marker shows that POI's address.
        click(m.findViewById(R.id.quantu));
        search(m, 3, 4);
        List<com.baidu.mapapi.map.Marker> pois = baidu(m).getMarkers();
        // Index 2 is the third marker the keyword search placed; clickMarker returns true when the
        // tap is handled, and the toast then carries that POI's address.
        assertTrue(baidu(m).clickMarker(pois.get(2)));
        assertEquals("北京市朝阳区广渠路21号", ShadowToast.getTextOfLatestToast());

        click(m.findViewById(R.id.tengxun));
        threeSearches(m);
    }

    /** Keyword, industry and range searches on the checked provider; m is in keyword mode. */
    private static void threeSearches(MapsActivity m) {
        // Found and uploaded counts differ: a POI can carry several phone numbers stored as
        // separate rows, as the manage test's two rows for one shop show.
        keyword(m, "餐饮");
        search(m, 3, 4);
        assertEquals("[京味斋烤鸭店, 三里屯川菜馆, 双井火锅城]", markers(m).toString());

        click(m.findViewById(R.id.fenlei));
        pickTrade(m, "汽车维修");
        search(m, 3, 4);
        assertEquals("[朝阳汽车维修中心, 速通汽车快修, 东坝汽修厂]", markers(m).toString());

        click(m.findViewById(R.id.fanwei));
        pickRange(m, R.id.five);
        // For a range search only the marker count is checked, not the titles.
        search(m, 12, 15);
        assertEquals(12, markers(m).size());
    }

    @Test
    public void mistakesAreRefusedOnEveryProvider() {
        MapsActivity m = open("1");
        // Nothing is ever filled in, so each mode is refused in the same way on all three
        // providers.
        for (int provider : new int[]{R.id.gaode, R.id.baidu, R.id.tengxun}) {
            click(m.findViewById(provider));
            click(m.findViewById(R.id.quantu));
            refused(m, "请输入关键字");
            click(m.findViewById(R.id.fenlei));
            refused(m, "请选择行业");
            click(m.findViewById(R.id.fanwei));
            refused(m, "请选择范围");
        }
    }

    @Test
    public void searchWithNoMatchSaysSo() {
        MapsActivity m = open("1");
        keyword(m, "书店");
        click(m.findViewById(R.id.start));
        awaitToast("抱歉，我们没有检测到任何数据");
        // With no match, the counter is still written and shows zero.
        assertEquals("本次共获客0条", text(m, R.id.get_num));
        click(m.findViewById(R.id.baidu));
        click(m.findViewById(R.id.start));
        // On Baidu an empty result produces a different toast, and the progress dialog must still
        // be closed on that path.
        awaitToast("未找到结果");
        assertFalse(progress().isShowing());
    }

    @Test
    public void cancellingStopsPaging() {
        // Type "3" opens in range mode, so only the provider and range need choosing.
        MapsActivity m = open("3");
        click(m.findViewById(R.id.baidu));
        pickRange(m, R.id.five);
        // The upload toast checked below must come from this run only.
        ShadowToast.reset();
        m.findViewById(R.id.start).performClick();
        // The user cancels before the first page's answer arrives: page 1 is still stored,
        // page 2 is never asked for.
        Dialog progress = progress();
        // The cancel listener is invoked the way a back press would trigger it; calling it does
        // not close the dialog, so it is dismissed by hand.
        shadowOf(progress).getOnCancelListener().onCancel(progress);
        progress.dismiss();
        await("page 1 uploaded", () -> ShadowToast.showedToast("上传成功，共9条"));
        // Page 1 found 8 POIs and stored 9 rows; a full 5km Baidu search reaches 12 and 15, so the
        // lower numbers prove paging stopped.
        assertEquals("本次共获客8条", text(m, R.id.get_num));
    }

    @Test
    public void manageShowsTheUploadedCustomers() {
        MapsActivity m = open("1");
        keyword(m, "汽车维修");
        search(m, 3, 4);
        click(m.findViewById(R.id.manage));
        Intent intent = nextStarted(m);
        assertEquals(ManagerActivity.class.getName(), intent.getComponent().getClassName());
        // The manager screen receives the same type extra the acquisition screen was opened with.
        assertEquals("1", intent.getStringExtra("type"));

        ManagerActivity manager = launch(ManagerActivity.class, "type", intent.getStringExtra("type"));
        RecyclerView list = manager.findViewById(R.id.recy);
        // The list loads asynchronously, so the test waits for at least one row before reading the
        // total.
        await("customers", () -> rows(list) > 0);
        // Five keyword customers are seeded before the four rows uploaded.
        assertEquals("9", text(manager, R.id.allnum));
        // Each address is the region label followed by the POI address; the two 速通汽车快修 rows differ
        // only by phone number.
        String[][] expect = {
                {"朝阳汽车维修中心", "010-65001004", CHAOYANG + "北京市朝阳区东三环北路27号"},
                {"速通汽车快修", "010-65001007", CHAOYANG + "北京市朝阳区光华路9号"},
                {"速通汽车快修", "010-65001008", CHAOYANG + "北京市朝阳区光华路9号"}};
        for (int i = 0; i < expect.length; i++) {
            // The uploaded rows come after the five seeded ones, so expected row i sits at list
            // position i + 5.
            View row = row(list, i + 5);
            assertEquals(expect[i][0], text(row, R.id.name));
            assertEquals(expect[i][1], text(row, R.id.tel));
            assertEquals(expect[i][2], text(row, R.id.addr));
        }
        click(manager.findViewById(R.id.lin_key));
        View keys = shadowOf(app()).getLatestPopupWindow().getContentView();
        // The manager's keyword popup offers the same hot trades as the acquisition screen.
        assertEquals("[餐饮, 酒店, 汽车维修]", names(keys.findViewById(R.id.recy_hot)).toString());
    }

    @Test
    public void popupsOpenBeforeTheTradesArrive() {
        signIn("1", "0");
        // open is not used here, since its wait for hotTrades would never end while the server is
        // down.
        server().setDown(true);
        MapsActivity m = launch(MapsActivity.class, "type", "2");
        // The failed trades request surfaces as a toast carrying the HTTP status.
        awaitToast("HTTP 503");
        click(m.findViewById(R.id.lin_fenlei));
        // The industry popup still opens with empty lists, and confirming it is refused as usual.
        click(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.sure));
        assertEquals("请选择行业", ShadowToast.getTextOfLatestToast());
        click(m.findViewById(R.id.lin_fjuli));
        // The range popup does not depend on the trades reply.
        assertTrue(shadowOf(app()).getLatestPopupWindow().isShowing());
    }

    // ---- helpers ----

    private static MapsActivity open(String type) {
        // Stores uid "1" and userType "0" in preferences before launching.
        signIn("1", "0");
        MapsActivity m = launch(MapsActivity.class, "type", type);
        // The trades reply fills the industry popup; nothing on screen shows it has come.
        await("trades list", () -> !((List<?>) field(m, "hotTrades")).isEmpty());
        return m;
    }

    private static void keyword(MapsActivity m, String key) {
        ((EditText) m.findViewById(R.id.edit_quantu)).setText(key);
    }

    /** Starts acquisition, checks that the progress dialog closed, then waits for the uploads. */
    private static void search(MapsActivity m, int found, int uploaded) {
        // Clearing both shadows lets the progress and upload checks below see only this search.
        ShadowToast.reset();
        ShadowDialog.reset();
        click(m.findViewById(R.id.start));
        // The latest dialog being a ProgressDialog proves one was opened; by the time click
        // returns it must already be closed and get_num written.
        assertTrue(progress() instanceof ProgressDialog);
        assertFalse(progress().isShowing());
        assertEquals("本次共获客" + found + "条", text(m, R.id.get_num));
        // Uploads may land after click returns, so the test waits until the reported rows add up
        // to exactly this number.
        await(uploaded + " rows uploaded", () -> uploadedRows() == uploaded);
    }

    /** Sums the rows the upload replies since the last reset report ("上传成功，共N条"). */
    private static int uploadedRows() {
        int sum = 0;
        // Each size from 1 to 20 is tried once; toasts reporting 3 and 1 rows give a sum of 4.
        for (int n = 1; n <= 20; n++) {
            if (ShadowToast.showedToast("上传成功，共" + n + "条")) {
                sum += n;
            }
        }
        return sum;
    }

    private static void refused(MapsActivity m, String message) {
        // Cleared first, so a null latest dialog proves that start opened no progress dialog.
        ShadowDialog.reset();
        click(m.findViewById(R.id.start));
        // Refusal happens before any request, so the toast is there as soon as click returns.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    private static Dialog progress() {
        return ShadowDialog.getLatestDialog();
    }

    private static void pickTrade(MapsActivity m, String name) {
        // In industry mode lin_fenlei is on screen; otherwise the popup is opened through
        // lin_fhang.
        click(m.findViewById(m.findViewById(R.id.lin_fenlei).isShown() ? R.id.lin_fenlei : R.id.lin_fhang));
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Both the hot list and the full list are searched, so the name can come from either one.
        for (int list : new int[]{R.id.recy_hot, R.id.recy_all}) {
            RecyclerView rv = popup.findViewById(list);
            for (int i = 0; i < rows(rv); i++) {
                View button = row(rv, i).findViewById(R.id.text);
                if (name.equals(((TextView) button).getText().toString())) {
                    button.setPressed(true);
                    click(button);
                    button.setPressed(false);
                }
            }
        }
        // sure both applies the choice and closes the popup.
        click(popup.findViewById(R.id.sure));
    }

    /**
     * id is R.id.five or R.id.ten, which show as "5km" and "10km".
     */
    private static void pickRange(MapsActivity m, int id) {
        click(m.findViewById(R.id.lin_fjuli));
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        click(popup.findViewById(id));
        click(popup.findViewById(R.id.sure));
    }

    /** Opens the region picker, turns the wheels to (province, first city, district) and confirms. */
    private static void pickRegion(MapsActivity m, int province, int district) {
        click(m.findViewById(R.id.addr));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected depth-first in child order, so index 0 is the province wheel and
        // index 2 the district wheel.
        collect(picker.getWindow().getDecorView(), wheels);
        turn(wheels.get(0), province);
        turn(wheels.get(2), district);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * NumberPicker.setValue does not notify the value-change listener, so the listener is called
     * by hand with the old and new values, as a user turn would, letting the dialog react to the
     * change.
     */
    private static void turn(NumberPicker wheel, int value) {
        int old = wheel.getValue();
        wheel.setValue(value);
        NumberPicker.OnValueChangeListener l = shadowOf(wheel).getOnValueChangeListener();
        if (l != null) {
            l.onValueChange(wheel, old, value);
        }
    }

    /**
     * Recurses depth-first through every ViewGroup and stops at each NumberPicker without
     * descending into it.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The titles of the POI markers on the checked provider's map. */
    private static List<String> markers(MapsActivity m) {
        List<String> out = new ArrayList<>();
        if (((RadioButton) m.findViewById(R.id.baidu)).isChecked()) {
            for (com.baidu.mapapi.map.Marker marker : baidu(m).getMarkers()) {
                out.add(marker.getTitle());
            }
        } else if (((RadioButton) m.findViewById(R.id.tengxun)).isChecked()) {
            for (com.tencent.tencentmap.mapsdk.maps.model.Marker marker
                    : ((com.tencent.tencentmap.mapsdk.maps.MapView) m.findViewById(R.id.tencentmap)).getMap().getMarkers()) {
                out.add(marker.getTitle());
            }
        } else {
            for (com.amap.api.maps2d.model.Marker marker
                    : ((com.amap.api.maps2d.MapView) m.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
                // getMapScreenMarkers also returns markers that have no title; these are skipped
                // so that only POI titles are compared.
                if (marker.getTitle() != null) {
                    out.add(marker.getTitle());
                }
            }
        }
        return out;
    }

    private static com.baidu.mapapi.map.BaiduMap baidu(MapsActivity m) {
        return ((com.baidu.mapapi.map.MapView) m.findViewById(R.id.bmapView)).getMap();
    }

    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // rows and row read the RecyclerView's items; each entry is that row's R.id.text label.
        for (int i = 0; i < rows(list); i++) {
            out.add(text(row(list, i), R.id.text));
        }
        return out;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * getDeclaredField only looks at the object's own class, not its superclasses; a lookup or
     * access failure becomes an AssertionError, so the test fails and shows the cause.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
