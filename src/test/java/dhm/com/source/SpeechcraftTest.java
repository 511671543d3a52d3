/*
 * Drives the sales-script screens through Robolectric against the seeded test server: a category
 * tab strip over a pager of script lists, a category list for managing categories, and the
 * add/edit screen. Each test reaches the screen through open, either directly or with the intent
 * MsgActivity starts. open signs in and stores the ActivityController that save and the recreate
 * test use later. Every edit goes through save, which stops the scripts screen, runs the add
 * screen with the started intent and then restarts the scripts screen, as a real return would. The
 * extra "type" tells the add screen what to do: 1 adds a category, 2 renames one, 3 adds a script
 * and 4 edits one.
 */
package dhm.com.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import dhm.com.source.activity.AddspeechcraftActivity;
import dhm.com.source.activity.MsgActivity;
import dhm.com.source.activity.SpeechcraftActivity;

/** Sales scripts (categories as tabs, the category list, the add/edit screen). */
public class SpeechcraftTest extends AppTestBase {

    /**
     * Set by open and reused by save and the recreate test, so save only works after open has run
     * in the same test.
     */
    private ActivityController<SpeechcraftActivity> controller;

    @Test
    public void msgChooseOpensScriptTabsThatCopyDeleteAndOpenEditors() {
        signIn("1", "0");
        // MsgActivity gets the phone extra; its choose button starts the scripts screen, and that
        // started intent is handed to open.
        MsgActivity msg = launch(MsgActivity.class, "phone", "13900000000");
        click(msg.findViewById(R.id.choose));
        SpeechcraftActivity a = open(nextStarted(msg));
        TabLayout tabs = a.findViewById(R.id.tab_speech);
        assertEquals("开场白", tabs.getTabAt(0).getText().toString());
        assertEquals("促销活动", tabs.getTabAt(2).getText().toString());

        // Category 2 is the second tab, since scripts selects index catId - 1; its seeded page
        // holds three scripts.
        RecyclerView list = scripts(a, 2, 3);
        assertEquals("支持短信群发、导入通讯录和导出表格，省时省力。", text(row(list, 1)));
        // A tap on a row copies its text to the clipboard, which the lines below compare with the
        // row.
        click(row(list, 1));
        awaitToast("复制成功");
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(row(list, 1)), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // A long press opens the editor with type 4, the script's id and its current text; row 1
        // of this page is seeded script 4.
        assertTrue(row(list, 1).performLongClick());
        Intent edit = nextStarted(a);
        assertEquals(AddspeechcraftActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("4", edit.getStringExtra("type"));
        assertEquals("4", edit.getStringExtra("speechcraft_id"));
        assertEquals(text(row(list, 1)), edit.getStringExtra("content"));

        // The page's add button carries its category id, so the new script is asked for category
        // 2.
        click(page(a, 2).findViewById(R.id.add));
        Intent add = nextStarted(a);
        assertEquals("3", add.getStringExtra("type"));
        assertEquals("2", add.getStringExtra("cat_id"));

        // Deleting row 0 reloads the page, and the former row 1 moves up to index 0.
        click(row(list, 0).findViewById(R.id.cancle));
        awaitToast("删除成功");
        RecyclerView reloaded = scripts(a, 2, 2);
        assertEquals("支持短信群发、导入通讯录和导出表格，省时省力。", text(row(reloaded, 0)));
    }

    @Test
    public void categoryListDeletesAndOpensRenameAndAdd() {
        SpeechcraftActivity a = open(null);
        click(a.findViewById(R.id.manage));
        RecyclerView cats = a.findViewById(R.id.cat_recy);
        assertEquals(View.VISIBLE, cats.getVisibility());
        // The list holds three categories and a last add row whose delete button stays hidden.
        assertEquals(4, rows(cats));
        assertEquals(View.GONE, row(cats, 3).findViewById(R.id.cancle).getVisibility());

        // A long press on a category asks for a rename with type 2, its id and its current name; a
        // tap on the add row asks for a new category with type 1.
        assertTrue(row(cats, 1).performLongClick());
        Intent rename = nextStarted(a);
        assertEquals("2", rename.getStringExtra("type"));
        assertEquals("2", rename.getStringExtra("cat_id"));
        assertEquals("产品介绍", rename.getStringExtra("cat_name"));
        click(row(cats, 3));
        Intent add = nextStarted(a);
        assertEquals(AddspeechcraftActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("1", add.getStringExtra("type"));

        click(row(cats, 0).findViewById(R.id.cancle));
        awaitToast("删除成功");
        // Deleting the first category leaves two categories plus the add row, and the tab strip
        // drops to two tabs as well.
        await("categories reloaded", () -> rows(cats) == 3);
        assertEquals("产品介绍", ((TextView) row(cats, 0).findViewById(R.id.name)).getText().toString());
        assertEquals(2, ((TabLayout) a.findViewById(R.id.tab_speech)).getTabCount());
        // A holder that was a category row is now the add row, and the other way round: neither
        // keeps the gesture of its former place.
        assertFalse(row(cats, 2).performLongClick());
        assertNull(nextStarted(a));
        click(row(cats, 1));
        assertNull(nextStarted(a));
    }

    @Test
    public void addScreenSavesEachTypeAndTheListsShowItOnReturn() {
        SpeechcraftActivity a = open(null);
        click(a.findViewById(R.id.manage));
        RecyclerView cats = a.findViewById(R.id.cat_recy);
        click(row(cats, 3));
        Intent addCategory = nextStarted(a);
        // An empty text is refused, so nothing is added; the next save brings the list to five
        // rows, four categories and the add row.
        save(addCategory, "", null);
        save(addCategory, "售后回访", "添加成功");
        await("new category", () -> rows(cats) == 5);
        // The new category becomes the fourth tab, and its row at index 3 no longer starts
        // anything on a tap.
        assertEquals("售后回访", tab(a, 3));
        click(row(cats, 3));
        assertNull(nextStarted(a));

        row(cats, 1).performLongClick();
        // The rename screen must open filled with the old name before the new one is saved.
        save(nextStarted(a), "产品介绍", "产品亮点", "修改成功");
        await("renamed tab", () -> "产品亮点".equals(tab(a, 1)));

        RecyclerView list = scripts(a, 2, 3);
        click(page(a, 2).findViewById(R.id.add));
        save(nextStarted(a), "欢迎到店体验。", "添加成功");
        // The new script comes last, as the fourth row of category 2.
        list = scripts(a, 2, 4);
        assertEquals("欢迎到店体验。", text(row(list, 3)));

        row(list, 0).performLongClick();
        // The editor must open with row 0's old text; the await then waits for the reload to show
        // the new text in the same place.
        save(nextStarted(a), "我们的系统可以按关键词和行业在地图上找到商家电话，一键导出。", "地图找客，一键导出。", "修改成功");
        RecyclerView edited = scripts(a, 2, 4);
        await("edited script", () -> "地图找客，一键导出。".equals(text(row(edited, 0))));
    }

    @Test
    public void deletingTheLastScriptLeavesAnEmptyPageThatCanAddAgain() {
        SpeechcraftActivity a = open(null);
        // Category 1 is seeded with two scripts.
        RecyclerView list = scripts(a, 1, 2);
        click(row(list, 0).findViewById(R.id.cancle));
        awaitToast("删除成功");
        list = scripts(a, 1, 1);
        // Both deletes show the same toast, so the first one is cleared and the second wait needs
        // a fresh toast.
        ShadowToast.reset();
        click(row(list, 0).findViewById(R.id.cancle));
        awaitToast("删除成功");
        list = scripts(a, 1, 0);
        // With no scripts left, the list itself stays visible and the page's add button still
        // works.
        assertEquals(View.VISIBLE, list.getVisibility());

        click(page(a, 1).findViewById(R.id.add));
        save(nextStarted(a), "您好，打扰了。", "添加成功");
        list = scripts(a, 1, 1);
        assertEquals("您好，打扰了。", text(row(list, 0)));
    }

    @Test
    public void aFailedLoadSaysWhyAndPagesComeBackWhenRecreated() {
        SpeechcraftActivity a = open(null);
        RecyclerView list = scripts(a, 2, 3);
        ShadowToast.reset();
        // With the server down, the pull below should make the list reload and fail, showing the
        // HTTP status as a toast.
        server().setDown(true);
        row(list, 0);
        // A pull on the empty space below the rows, so no row takes it as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 5000, 0));
        // The release comes 600 pixels lower and 50 ms later, which makes the gesture a downward
        // drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 5600, 0));
        awaitToast("HTTP 503");

        server().setDown(false);
        // recreate builds a new activity from the same controller; with the server back, its
        // categories and pages load again.
        controller.recreate();
        SpeechcraftActivity again = controller.get();
        await("categories again", () -> ((TabLayout) again.findViewById(R.id.tab_speech)).getTabCount() == 3);
        scripts(again, 2, 3);
    }

    /** Opens the scripts screen for the seeded user and waits for its tabs. */
    private SpeechcraftActivity open(Intent intent) {
        signIn("1", "0");
        controller = Robolectric.buildActivity(SpeechcraftActivity.class, intent).setup();
        SpeechcraftActivity a = controller.get();
        await("categories", () -> ((TabLayout) a.findViewById(R.id.tab_speech)).getTabCount() == 3);
        return a;
    }

    /**
     * Covers the scripts screen with the add screen started by the given intent, saves the
     * text and comes back. Without an expected toast the save must be refused.
     */
    private void save(Intent intent, String text, String toast) {
        save(intent, null, text, toast);
    }

    private void save(Intent intent, String startsWith, String text, String toast) {
        assertEquals(AddspeechcraftActivity.class.getName(), intent.getComponent().getClassName());
        // Pausing and stopping the scripts screen acts as if the add screen covered it; restart
        // and resume at the end bring it back, and that is when the lists are expected to show the
        // change.
        controller.pause().stop();
        AddspeechcraftActivity add = Robolectric.buildActivity(AddspeechcraftActivity.class, intent).setup().get();
        EditText field = add.findViewById(R.id.content);
        if (startsWith != null) {
            assertEquals(startsWith, field.getText().toString());
        }
        field.setText(text);
        click(add.findViewById(R.id.sure));
        if (toast == null) {
            // A refused save must keep the add screen open with this prompt; the back button then
            // closes it, so both branches end in a finishing screen.
            assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
            assertFalse(add.isFinishing());
            click(add.findViewById(R.id.back));
        } else {
            awaitToast(toast);
        }
        assertTrue(add.isFinishing());
        controller.restart().resume();
    }

    private static String tab(SpeechcraftActivity a, int i) {
        TabLayout tabs = a.findViewById(R.id.tab_speech);
        // Past the last tab this gives null, so the awaits can use equals before a new tab exists.
        return i < tabs.getTabCount() ? tabs.getTabAt(i).getText().toString() : null;
    }

    /** Selects the category's tab and waits until its page lists that many scripts. */
    private static RecyclerView scripts(SpeechcraftActivity a, int catId, int count) {
        TabLayout tabs = a.findViewById(R.id.tab_speech);
        tabs.getTabAt(catId - 1).select();
        // A one-element array lets the lambda hand back the list it finds, because captured locals
        // must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        await(count + " scripts of category " + catId, () -> {
            View page = page(a, catId);
            list[0] = page == null ? null : page.findViewById(R.id.recy);
            // The page may not exist yet or may still show the old rows, so the wait repeats until
            // both the view and the row count match.
            return list[0] != null && rows(list[0]) == count;
        });
        return list[0];
    }

    /** The page the tabs' FragmentPagerAdapter shows for that category. */
    private static View page(SpeechcraftActivity a, int catId) {
        // FragmentPagerAdapter tags its fragments with the pager's view id and the item id. The
        // test passes the category id here, so category 2's tag ends in :2 although its tab is
        // index 1.
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_speech + ":" + catId);
        // A fragment that is not added has no page to search, so null lets the caller keep
        // waiting.
        return f == null || !f.isAdded() ? null : f.getView();
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.content)).getText().toString();
    }
}
