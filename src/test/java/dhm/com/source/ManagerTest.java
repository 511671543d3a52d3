/*
 * Tests the customer management screens against the backend at api_base. Each test sets up server
 * state with post, signs in with a uid and a second value, and then opens ManagerActivity through
 * open, which waits for the first page. The tests then drive clicks, popups, dialogs and
 * permission results, and check rows, toasts, started intents, contacts and written spreadsheets.
 * reload depends on every page-1 load installing a new adapter, and all waits are polled through
 * await. removeSheets deletes the fixed spreadsheet files after each test.
 */
package dhm.com.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dhm.com.source.activity.ExportActivity;
import dhm.com.source.activity.ManagerActivity;
import dhm.com.source.activity.MsgActivity;
import dhm.com.source.activity.SpeechcraftActivity;
import dhm.com.source.utils.Util;
import jxl.Sheet;
import jxl.Workbook;

/** Customer management (ManagerActivity, MsgActivity, ExportActivity). */
public class ManagerTest extends AppTestBase {

    /**
     * The excel test compares the requested permissions against this array in this exact order, so
     * the order matters.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CONTACTS = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    /**
     * These are the fixed paths that ManagerActivity's Excel action and ExportActivity write to,
     * and that removeSheets deletes.
     */
    private static final File MANAGER_XLS = new File("/sdcard/quqike/demo.xls");
    private static final File EXPORT_XLS = new File("/sdcard/AndroidExcelDemo/demo.xls");
    /**
     * JUnit builds a new instance for each test, so this records whether /sdcard existed before
     * that test's writes.
     */
    private final boolean hadSdcard = new File("/sdcard").exists();

    /** The screens write to fixed /sdcard paths, real folders on this host: remove what a test made. */
    @After
    public void removeSheets() {
        // File.delete returns false without throwing when a file is absent or a folder still holds
        // other entries, so the cleanup never fails a test.
        for (File f : new File[]{MANAGER_XLS, EXPORT_XLS}) {
            f.delete();
            f.getParentFile().delete();
        }
        // /sdcard is removed only if it was missing before the test, which leaves a real host
        // folder alone.
        if (!hadSdcard) {
            new File("/sdcard").delete();
        }
    }

    @Test
    public void listShowsKeysPagesAndRefreshes() throws Exception {
        // Builds a JSON array of 8 customers with suffixes 1..8. The 5 customers already listed
        // plus these 8 give the total of 13 asserted below.
        StringBuilder data = new StringBuilder("[");
        for (int i = 1; i <= 8; i++) {
            data.append(i == 1 ? "" : ",").append("{\"title\":\"新店").append(i).append("\",\"tel\":\"1360000000")
                    .append(i).append("\",\"snippet\":\"路").append(i).append("号\",\"source\":\"1\"}");
        }
        post("/appapi/customercollect/add", "uid", "1", "customer_type", "1", "search_key", "餐饮",
                "province", "北京市", "city", "北京市", "area", "朝阳区", "collect_data", data + "]");
        signIn("1", "0");
        ManagerActivity m = open("1");
        RecyclerView list = m.findViewById(R.id.recy);
        // The first page holds 10 rows, while allnum shows the server total of 13.
        assertEquals(10, rows(list));
        assertEquals("13", text(m, R.id.allnum));
        assertEquals("朝阳小厨", text(row(list, 0), R.id.name));
        assertEquals(Arrays.asList("餐饮", "酒店"), keys(m));

        // Scrolling past the end of the sized list loads the next page: 10 + 3 = 13 rows, and the
        // last one is the eighth new customer.
        sized(list).scrollBy(0, 100000);
        await("page 2", () -> rows(list) == 13);
        assertEquals("新店8", text(row(list, 12), R.id.name));

        // The list is scrolled back to the top so the drag below begins at its first row.
        sized(list).scrollBy(0, -100000);
        RecyclerView.Adapter<?> before = list.getAdapter();
        long t = SystemClock.uptimeMillis();
        // A down event at y=20 and an up event at y=420, 100 ms apart, form a downward drag. It
        // reloads page 1 with a new adapter, which brings the list back to 10 rows.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 420, 0));
        await("refresh", () -> list.getAdapter() != before);
        assertEquals(10, rows(list));
    }

    @Test
    public void filtersKeywordAndSourceNarrowTheList() throws Exception {
        // Sets a status on two customers through the server before the screen opens, so the filter
        // buttons have rows to leave out.
        post("/appapi/customercollect/modify_status", "uid", "1", "type", "2", "customer_id", "4", "status", "1");
        post("/appapi/customercollect/modify_status", "uid", "1", "type", "3", "customer_id", "1", "status", "1");
        signIn("1", "0");
        ManagerActivity m = open("1");
        RecyclerView list = m.findViewById(R.id.recy);
        int[] buttons = {R.id.btn_msg, R.id.btn_phone, R.id.btn_call, R.id.btn_num};
        String[] handled = {"朝外商务宾馆", "团结湖面馆", "朝阳小厨", "亮马河酒店"};
        // Each filter button reloads page 1. It must show 4 of the 5 rows and leave out the name
        // at the same index in handled.
        for (int i = 0; i < buttons.length; i++) {
            reload(list, m.findViewById(buttons[i]));
            assertEquals(4, rows(list));
            assertFalse(handled[i], names(list).contains(handled[i]));
        }

        click(m.findViewById(R.id.lin_key));
        View popup = shadowOf(app()).getLatestPopupWindow().getContentView();
        // Takes the second entry of the popup's key list. It is marked pressed before the click,
        // the way a real touch would leave it.
        View hotel = row(popup.findViewById(R.id.recy_hot), 1).findViewById(R.id.text);
        hotel.setPressed(true);
        click(hotel);
        // The popup's sure button reloads with the chosen key, narrowing the 5 rows to the one
        // name asserted below.
        reload(list, popup.findViewById(R.id.sure));
        assertEquals("酒店", text(m, R.id.keywordes));
        assertEquals(Arrays.asList("朝外商务宾馆"), names(list));

        click(m.findViewById(R.id.lin_source));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Finds the dialog's NumberPicker by walking the decor view and sets index 1. Confirming
        // reloads the list, resets the keyword label and changes the keys that are offered.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(1);
        reload(list, picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("分类客源", text(m, R.id.source));
        assertEquals("关键字", text(m, R.id.keywordes));
        assertEquals(Arrays.asList("丽都美发工作室", "静雅美容会所"), names(list));
        assertEquals(Arrays.asList("美容美发"), keys(m));
    }

    @Test
    public void selectingCountsRowsAndOnlyPhoneHidesLandlines() {
        signIn("1", "0");
        ManagerActivity m = open("1");
        RecyclerView list = m.findViewById(R.id.recy);
        // Checking rows 0 and 2 gives 2, and unchecking row 0 gives 1. The first agree selects all
        // 5 rows, and the second clears them to 0.
        click(row(list, 0).findViewById(R.id.check));
        click(row(list, 2).findViewById(R.id.check));
        assertEquals("2", text(m, R.id.checknum));
        click(row(list, 0).findViewById(R.id.check));
        assertEquals("1", text(m, R.id.checknum));
        click(m.findViewById(R.id.agree));
        assertEquals("5", text(m, R.id.checknum));
        click(m.findViewById(R.id.agree));
        assertEquals("0", text(m, R.id.checknum));

        // only_phone keeps 3 of the 5 rows. The rows it hides are the ones with no number that it
        // accepts.
        click(m.findViewById(R.id.only_phone));
        assertEquals(Arrays.asList("朝阳小厨", "团结湖面馆", "朝外商务宾馆"), names(list));
    }

    @Test
    public void actionsBeforeTheListArrivesAndARowWithoutNumber() throws Exception {
        signIn("1", "1");
        // With the server down, the first load fails with HTTP 503. Select-all, bulk message and
        // only-phone must then work on an empty list, and the message action still shows its
        // refusal toast.
        server().setDown(true);
        ManagerActivity m = launch(ManagerActivity.class, "type", "1");
        awaitToast("HTTP 503");
        click(m.findViewById(R.id.agree));
        click(m.findViewById(R.id.lin_msg));
        assertEquals("请选择群发商家", ShadowToast.getTextOfLatestToast());
        click(m.findViewById(R.id.only_phone));
        server().setDown(false);

        // Adds a customer with an empty tel. only_phone must still list it, so an empty number is
        // not treated as a landline.
        post("/appapi/customercollect/add", "uid", "1", "customer_type", "1", "search_key", "餐饮",
                "collect_data", "[{\"title\":\"无号码小店\",\"tel\":\"\",\"snippet\":\"路1号\",\"source\":\"1\"}]");
        ManagerActivity again = open("1");
        RecyclerView list = again.findViewById(R.id.recy);
        click(again.findViewById(R.id.only_phone));
        assertTrue(names(list).contains("无号码小店"));
    }

    @Test
    public void deleteClearAndStatusPopup() {
        signIn("1", "0");
        ManagerActivity m = open("1");
        RecyclerView list = m.findViewById(R.id.recy);
        // Deleting row 0 leaves 4 rows, and the former second row moves to the top. Reloading
        // through btn_call still gives 4, which shows the delete reached the server.
        click(row(list, 0).findViewById(R.id.del));
        awaitToast("删除成功");
        assertEquals(4, rows(list));
        assertEquals("望京烧烤城", text(row(list, 0), R.id.name));
        reload(list, m.findViewById(R.id.btn_call));
        assertEquals(4, rows(list));

        // Clearing empties the list. A reload through another filter stays empty, and allnum drops
        // to 0.
        click(m.findViewById(R.id.lin_del));
        awaitToast("清空成功");
        assertEquals(0, rows(list));
        reload(list, m.findViewById(R.id.btn_num));
        assertEquals(0, rows(list));
        assertEquals("0", text(m, R.id.allnum));

        // The status popup opens, and its cancel button dismisses it.
        click(m.findViewById(R.id.lin_status));
        PopupWindow status = shadowOf(app()).getLatestPopupWindow();
        assertTrue(status.isShowing());
        click(status.getContentView().findViewById(R.id.cancle));
        assertFalse(status.isShowing());
    }

    @Test
    public void membershipGatesTheBulkActions() {
        // Both permission groups are granted up front, so any refusal below comes from the sign-in
        // value and not from a permission prompt.
        shadowOf(app()).grantPermissions(STORAGE);
        shadowOf(app()).grantPermissions(CONTACTS);
        int[] actions = {R.id.lin_msg, R.id.lin_excel, R.id.lin_num, R.id.lin_clear};
        // Each pair holds the second signIn argument and the toast that every gated action must
        // show. Under both values no activity may start.
        String[][] cases = {{"0", "暂无权限查看，请升级会员"}, {"4", "您的会员已过期"}};
        for (String[] c : cases) {
            signIn("1", c[0]);
            ManagerActivity m = open("1");
            click(m.findViewById(R.id.agree));
            for (int id : actions) {
                // The toast is reset before each click so a toast from the previous action cannot
                // satisfy the assertion.
                ShadowToast.reset();
                click(m.findViewById(id));
                assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            }
            assertNull(nextStarted(m));
        }

        // With "9", the same message action starts MsgActivity once a row is checked, and the
        // server confirms it.
        signIn("1", "9");
        ManagerActivity m = open("1");
        click(row(m.findViewById(R.id.recy), 0).findViewById(R.id.check));
        click(m.findViewById(R.id.lin_msg));
        assertEquals(MsgActivity.class.getName(), nextStarted(m).getComponent().getClassName());
        awaitToast("操作成功");
    }

    @Test
    public void smsOpensTheMessageScreenAndMarksMessaged() {
        signIn("1", "3");
        ManagerActivity m = open("1");
        RecyclerView list = m.findViewById(R.id.recy);
        click(row(list, 0).findViewById(R.id.check));
        click(row(list, 1).findViewById(R.id.check));
        click(m.findViewById(R.id.lin_msg));
        Intent started = nextStarted(m);
        assertEquals(MsgActivity.class.getName(), started.getComponent().getClassName());
        // The numbers of the selected rows are joined with ";". Row 1 already holds two numbers,
        // so the two rows give three entries.
        assertEquals("13911110001;010-64701002;13911110002", started.getStringExtra("phone"));
        awaitToast("操作成功");
        // Reloading through btn_msg shows only rows not yet marked as messaged, so both selected
        // rows are gone.
        reload(list, m.findViewById(R.id.btn_msg));
        assertEquals(Arrays.asList("团结湖面馆", "亮马河酒店"), names(list));

        // MsgActivity is built from the captured intent itself, so it receives the same phone
        // extra.
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, started).setup().get();
        assertEquals("13911110001;010-64701002;13911110002", text(msg, R.id.text_phone));
        // Sending with an empty body is refused, and nothing starts.
        click(msg.findViewById(R.id.send));
        assertEquals("请编辑群发内容", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(msg));
        // redx hides the red view, and choose opens SpeechcraftActivity.
        click(msg.findViewById(R.id.redx));
        assertEquals(View.GONE, msg.findViewById(R.id.red).getVisibility());
        click(msg.findViewById(R.id.choose));
        assertEquals(SpeechcraftActivity.class.getName(), nextStarted(msg).getComponent().getClassName());

        ((EditText) msg.findViewById(R.id.edit_msg)).setText("新店开业八折");
        // With text entered, send starts ACTION_SENDTO on an smsto: URI of the joined numbers,
        // passes the text as sms_body and finishes the screen.
        click(msg.findViewById(R.id.send));
        Intent sms = nextStarted(msg);
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:13911110001;010-64701002;13911110002", sms.getData().toString());
        assertEquals("新店开业八折", sms.getStringExtra("sms_body"));
        assertTrue(msg.isFinishing());
    }

    @Test
    public void excelAsksForStorageThenWritesTheSheetAndRecordsTheExport() throws Exception {
        signIn("1", "1");
        ManagerActivity m = open("1");
        RecyclerView list = m.findViewById(R.id.recy);
        click(row(list, 0).findViewById(R.id.check));
        click(row(list, 1).findViewById(R.id.check));
        click(m.findViewById(R.id.lin_excel));
        // Without storage permission, the first click only requests it with code 1000 and writes
        // nothing.
        ShadowActivity.PermissionsRequest asked = shadowOf(m).getLastRequestedPermission();
        assertEquals(1000, asked.requestCode);
        assertEquals(Arrays.asList(STORAGE), Arrays.asList(asked.requestedPermissions));
        assertFalse(MANAGER_XLS.exists());
        // The permission dialog counts as a started intent. It is consumed here so that later
        // nextStarted checks see only new starts.
        nextStarted(m); // the permission dialog

        shadowOf(app()).grantPermissions(STORAGE);
        // Granting the permission and delivering the result by hand resumes the export. The sheet
        // holds a header row and one row per checked customer, and the address column joins
        // several stored fields.
        m.onRequestPermissionsResult(1000, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Arrays.asList(
                Arrays.asList("公司名称", "联系方式", "地址"),
                Arrays.asList("朝阳小厨", "13911110001", "北京市北京市朝阳区北京市朝阳区光华路5号"),
                Arrays.asList("望京烧烤城", "010-64701002;13911110002", "北京市北京市朝阳区北京市朝阳区望京街9号")),
                sheet(MANAGER_XLS));
        // After writing, the screen shows the expected not-installed toast and starts no activity.
        // The server still records the export.
        assertTrue(ShadowToast.showedToast("您还没有安装微信"));
        assertNull(nextStarted(m));
        awaitToast("操作成功");
        // btn_phone now leaves out the two exported rows.
        reload(list, m.findViewById(R.id.btn_phone));
        assertEquals(Arrays.asList("亮马河酒店", "朝外商务宾馆"), names(list));

        // The export log now holds 2 entries, and the newest, shown first, counts 2 customers.
        ExportActivity export = launch(ExportActivity.class);
        RecyclerView exports = export.findViewById(R.id.recy);
        await("export log", () -> rows(exports) == 2);
        assertEquals("共2条", text(row(exports, 0), R.id.count));
    }

    @Test
    public void contactsImportAndRemoveOnlyTheQqkContacts() {
        // A contact that exists beforehand must survive both the import and the removal.
        Util.addContact(app(), "张三", "13700000000");
        signIn("1", "2");
        ManagerActivity m = open("1");
        RecyclerView list = m.findViewById(R.id.recy);
        click(row(list, 0).findViewById(R.id.check));
        click(row(list, 1).findViewById(R.id.check));
        // Without contacts permission, the first click only asks for it, and the one existing
        // contact is left unchanged.
        click(m.findViewById(R.id.lin_num));
        ShadowActivity.PermissionsRequest asked = shadowOf(m).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_CONTACTS));
        assertEquals(1, contacts().size());

        shadowOf(app()).grantPermissions(CONTACTS);
        click(m.findViewById(R.id.lin_num));
        assertTrue(ShadowToast.showedToast("导入成功"));
        // Each imported number becomes its own contact, named with the QQK_ prefix, the customer
        // name and a 1-based index for each number. Rows are checked in insert order.
        assertEquals(Arrays.asList("张三 13700000000", "QQK_朝阳小厨1 13911110001",
                "QQK_望京烧烤城1 010-64701002", "QQK_望京烧烤城2 13911110002"), contacts());
        awaitToast("操作成功");
        // btn_num then leaves out the two imported customers.
        reload(list, m.findViewById(R.id.btn_num));
        assertEquals(Arrays.asList("团结湖面馆", "亮马河酒店", "朝外商务宾馆"), names(list));

        // Reading contacts and storage is not enough to remove: it asks for writing contacts.
        shadowOf(app()).denyPermissions(Manifest.permission.WRITE_CONTACTS);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ManagerActivity again = open("1");
        click(again.findViewById(R.id.lin_clear));
        assertTrue(Arrays.asList(shadowOf(again).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.WRITE_CONTACTS));
        // Still 4 contacts: the refused removal deleted nothing.
        assertEquals(4, contacts().size());

        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_CONTACTS);
        // Once write permission is granted, the removal deletes only the QQK_ contacts.
        click(again.findViewById(R.id.lin_clear));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("张三 13700000000"), contacts());
    }

    @Test
    public void exportLogWritesTheSheetOfATappedExport() throws Exception {
        signIn("1", "0");
        ExportActivity export = launch(ExportActivity.class);
        RecyclerView list = export.findViewById(R.id.recy);
        // The log starts with one export of one customer.
        await("export log", () -> rows(list) == 1);
        assertEquals("共1条", text(row(list, 0), R.id.count));
        // Tapping the export button without storage permission only requests it.
        click(row(list, 0).findViewById(R.id.export));
        await("permission request", () -> shadowOf(export).getLastRequestedPermission() != null);
        assertFalse(EXPORT_XLS.exists());

        shadowOf(app()).grantPermissions(STORAGE);
        // With permission granted, tapping the row writes the sheet for that export's customers
        // and toasts the path.
        click(row(list, 0));
        awaitToast("excel已导出至：" + EXPORT_XLS);
        assertEquals(Arrays.asList(Arrays.asList("公司名称", "联系方式", "地址"),
                Arrays.asList("团结湖面馆", "13911110003", "北京市北京市朝阳区北京市朝阳区团结湖路3号")), sheet(EXPORT_XLS));

        // Deleting customer 3 on the server leaves the logged export with no customers. The old
        // file is removed first, so the final exists check shows that nothing was written.
        post("/appapi/customercollect/del", "uid", "1", "customer_id", "3");
        EXPORT_XLS.delete();
        click(row(list, 0));
        awaitToast("请选择商家");
        assertFalse(EXPORT_XLS.exists());
    }

    @Test
    public void emptySelectionsAreRefused() {
        shadowOf(app()).grantPermissions(STORAGE);
        shadowOf(app()).grantPermissions(CONTACTS);
        signIn("1", "1");
        ManagerActivity m = open("1");
        click(m.findViewById(R.id.lin_msg));
        assertEquals("请选择群发商家", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(m.findViewById(R.id.lin_excel));
        assertEquals("请选择商家", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        click(m.findViewById(R.id.lin_num));
        assertEquals("请选择商家", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(m));
        assertFalse(MANAGER_XLS.exists());
        assertEquals(0, contacts().size());
    }

    /** Opens the manager for a customer type and waits for its first page. */
    private static ManagerActivity open(String type) {
        ManagerActivity m = launch(ManagerActivity.class, "type", type);
        RecyclerView list = m.findViewById(R.id.recy);
        // The adapter is set only when page 1 arrives, so null means the page has not loaded yet.
        await("customer list", () -> list.getAdapter() != null);
        return m;
    }

    /** Clicks a view that reloads page 1 and waits for the reply (each page 1 brings a new adapter). */
    private static void reload(RecyclerView list, View view) {
        // The adapters are compared by identity, so a reply that reused the same adapter would
        // make await time out.
        RecyclerView.Adapter<?> before = list.getAdapter();
        click(view);
        await("customer list", () -> list.getAdapter() != before);
    }

    /** Lays the list out shorter than its rows, so that it scrolls. */
    private static RecyclerView sized(RecyclerView list) {
        // The list is 1080 by 300 pixels, shorter than a page of rows, so scrollBy can move it and
        // reach its last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list;
    }

    /**
     * Returns the name label of each bound row, in adapter order.
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(list); i++) {
            names.add(text(row(list, i), R.id.name));
        }
        return names;
    }

    /** The search keys the keyword popup offers. */
    private static List<String> keys(ManagerActivity m) {
        // Opens the keyword popup, reads its labels and dismisses it, so the next
        // getLatestPopupWindow call finds a new window.
        click(m.findViewById(R.id.lin_key));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView hot = popup.getContentView().findViewById(R.id.recy_hot);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < rows(hot); i++) {
            keys.add(text(row(hot, i), R.id.text));
        }
        popup.dismiss();
        return keys;
    }

    private static String text(Object in, int id) {
        // Accepts a View or an Activity; any other type fails with a ClassCastException.
        View v = in instanceof View ? ((View) in).findViewById(id) : ((android.app.Activity) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /**
     * Depth-first search that returns the first view of the class, including the root itself, or
     * null when none matches.
     */
    private static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) {
            return cls.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T found = find(((ViewGroup) v).getChildAt(i), cls);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** "name number" of every phone row in the contacts provider, in insert order. */
    private static List<String> contacts() {
        List<String> all = new ArrayList<>();
        // Sorting by _id returns the phone rows in insert order; display_name and data1 are the
        // contact's name and its number.
        try (Cursor c = app().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{"display_name", "data1"}, null, null, "_id")) {
            while (c.moveToNext()) {
                all.add(c.getString(0) + " " + c.getString(1));
            }
        }
        return all;
    }

    /**
     * Reads sheet 0 into rows of cell strings. The file is checked first so a missing file fails
     * with its path, and the workbook is closed even if reading throws.
     */
    private static List<List<String>> sheet(File file) throws Exception {
        assertTrue(file + " written", file.exists());
        Workbook book = Workbook.getWorkbook(file);
        try {
            Sheet sheet = book.getSheet(0);
            List<List<String>> rows = new ArrayList<>();
            for (int r = 0; r < sheet.getRows(); r++) {
                List<String> row = new ArrayList<>();
                for (int c = 0; c < sheet.getColumns(); c++) {
                    row.add(sheet.getCell(c, r).getContents());
                }
                rows.add(row);
            }
            return rows;
        } finally {
            book.close();
        }
    }

    /** Sets server state up through the backend's own endpoint, as another screen would. */
    private static void post(String path, String... kv) throws Exception {
        // Builds a form-encoded body whose values are URL-encoded as UTF-8, so non-ASCII text and
        // JSON arrive intact. An unpaired last key is skipped by the i + 1 < kv.length check.
        StringBuilder body = new StringBuilder("token=YOUR_API_TOKEN");
        for (int i = 0; i + 1 < kv.length; i += 2) {
            body.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(app().getString(R.string.api_base) + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the reply; any status other than 200
        // fails the test.
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }
}
