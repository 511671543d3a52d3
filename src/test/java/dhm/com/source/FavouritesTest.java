/*
 * Drives the favourites, likes, message-tab, promotion and profile-card screens as a signed-in
 * user against the in-process HTTP backend, which is reset before each test. The tests assert row
 * counts, which detail screen a tap starts and with which id extra, and which toast a reply
 * produces. Every wait goes through await, so network replies can reach the main looper meanwhile.
 * The helpers at the end (assertOpens, card, dynamics, popup, text, pull) hold the shared gestures
 * and lookups; several of them lay a list out first so its rows exist.
 */
package dhm.com.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import dhm.com.source.activity.AddextensionActivity;
import dhm.com.source.activity.ArticleActivity;
import dhm.com.source.activity.CollectionActivity;
import dhm.com.source.activity.DynamicActivity;
import dhm.com.source.activity.ExtensionActivity;
import dhm.com.source.activity.ExtensionarticleActivity;
import dhm.com.source.activity.ExtensionradioActivity;
import dhm.com.source.activity.LikeActivity;
import dhm.com.source.activity.MainActivity;
import dhm.com.source.activity.MinecardActivity;
import dhm.com.source.activity.MyinfoActivity;
import dhm.com.source.activity.VideoActivity;
import dhm.com.source.adapter.DynamicAdapter;
import dhm.com.source.adapter.ExtensionAdapter;
import dhm.com.source.adapter.MessageColletArticleadapter;

/** Favourites, likes, the message page, promotions and the profile card. */
public class FavouritesTest extends AppTestBase {

    /**
     * The video tab's rows do not all open the same screen: the position decides whether
     * ExtensionradioActivity or VideoActivity is expected, each with its own extra key.
     */
    @Test
    public void collectionListsOpensCancelsAndClears() {
        signIn("1", "0");
        CollectionActivity c = launch(CollectionActivity.class);
        RecyclerView recy = c.findViewById(R.id.recy);
        await("video favourites", () -> rows(recy) == 3);
        assertOpens(c, recy, 0, ExtensionradioActivity.class, "extension_id", "7");
        assertOpens(c, recy, 1, VideoActivity.class, "video_id", "5");
        // The row count drops as soon as the click is handled, while the success toast only comes
        // with the reply; that is why the count is asserted before the toast is awaited.
        click(row(recy, 1).findViewById(R.id.del));
        assertEquals(2, rows(recy));
        awaitToast("取消成功");

        click(c.findViewById(R.id.article));
        // Switching tabs swaps in a different adapter class, so the wait checks the class as well
        // as the count; three rows alone could still be the old video list.
        await("article favourites", () -> recy.getAdapter() instanceof MessageColletArticleadapter && rows(recy) == 3);
        assertOpens(c, recy, 0, ExtensionarticleActivity.class, "extension_id", "6");
        assertOpens(c, recy, 1, ArticleActivity.class, "article_id", "3");
        click(c.findViewById(R.id.edit));
        awaitToast("清空成功");
        assertEquals(0, rows(recy));

        // A fresh screen reloads from the server. The video tab must show 2 rows, the original 3
        // minus the one cancelled, so clearing the article tab left the videos alone.
        RecyclerView again = launch(CollectionActivity.class).findViewById(R.id.recy);
        await("videos kept, one cancelled", () -> rows(again) == 2);
    }

    /**
     * Follows the same flow as favourites but for likes. Clearing liked articles must leave all
     * three liked videos on the server, which the relaunch checks.
     */
    @Test
    public void likesListOpensAndClears() {
        signIn("1", "0");
        LikeActivity l = launch(LikeActivity.class);
        RecyclerView recy = l.findViewById(R.id.recy);
        await("liked videos", () -> rows(recy) == 3);
        assertOpens(l, recy, 0, ExtensionradioActivity.class, "extension_id", "7");
        assertOpens(l, recy, 1, VideoActivity.class, "video_id", "3");
        click(l.findViewById(R.id.article));
        await("liked articles", () -> rows(recy) == 2);
        assertOpens(l, recy, 0, ArticleActivity.class, "article_id", "4");
        click(l.findViewById(R.id.edit));
        awaitToast("清空成功");
        assertEquals(0, rows(recy));
        RecyclerView again = launch(LikeActivity.class).findViewById(R.id.recy);
        await("liked videos kept", () -> rows(again) == 3);
    }

    /**
     * User 3 has more likes than one page holds. The first load shows 10 rows, and scrolling a
     * 300-pixel-tall list far past its end loads the next page, which adds one row (10 + 1 = 11).
     * Both the appended row and row 0 must still start their screens afterwards.
     */
    @Test
    public void likesLoadMoreKeepsEarlierPagesClickable() {
        signIn("3", "0");
        LikeActivity l = launch(LikeActivity.class);
        RecyclerView recy = l.findViewById(R.id.recy);
        await("first page", () -> rows(recy) == 10);
        recy.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        recy.layout(0, 0, 1080, 300);
        recy.scrollBy(0, 100000);
        await("second page appended", () -> rows(recy) == 11);
        assertOpens(l, recy, 10, ExtensionradioActivity.class, "extension_id", "4");
        assertOpens(l, recy, 0, VideoActivity.class, "video_id", "10");
    }

    @Test
    public void aTabChosenBeforeTheFirstReplyShowsOnlyItsOwnList() throws InterruptedException {
        signIn("1", "0");
        CollectionActivity c;
        // The launch and the tab switch both run while the test holds the server object's monitor.
        // Afterwards the list must end as the article adapter with three rows, and stay so once
        // every late reply has been drained.
        synchronized (server()) {
            c = launch(CollectionActivity.class);
            click(c.findViewById(R.id.article));
        }
        RecyclerView recy = c.findViewById(R.id.recy);
        await("article favourites", () -> recy.getAdapter() instanceof MessageColletArticleadapter && rows(recy) == 3);
        // Called directly, so any reply to the first load arrives before the final assertions run.
        drainReplies();
        assertTrue(recy.getAdapter() instanceof MessageColletArticleadapter);
        assertEquals(3, rows(recy));
    }

    @Test
    public void failedLoadsStopTheSpinnersAndSayWhy() {
        signIn("1", "0");
        CollectionActivity c = launch(CollectionActivity.class);
        RecyclerView recy = c.findViewById(R.id.recy);
        await("video favourites", () -> rows(recy) == 3);
        // With the server down, a pull-to-refresh must end in a toast naming the HTTP status.
        // After recovery, a second pull is expected to install a fresh adapter, which shows the
        // failed refresh did not leave the list stuck.
        server().setDown(true);
        pull(recy);
        awaitToast("HTTP 503");
        server().setDown(false);
        RecyclerView.Adapter<?> before = recy.getAdapter();
        pull(recy);
        await("a second pull reloads", () -> recy.getAdapter() != before);

        // The likes screen and MainActivity's message tab must report the same failure on their
        // first load. The toast record is reset before each of them, so an earlier 503 toast
        // cannot satisfy the wait.
        server().setDown(true);
        ShadowToast.reset();
        launch(LikeActivity.class);
        awaitToast("HTTP 503");
        ShadowToast.reset();
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tab_message));
        awaitToast("HTTP 503");
    }

    /**
     * User 3 has no video favourites and one article favourite. Clearing the empty list must still
     * toast success and keep zero rows. Cancelling the only article must leave an empty list, and
     * a relaunch must show it empty too.
     */
    @Test
    public void clearingAnEmptyListAndCancellingTheLastItem() {
        signIn("3", "0");
        CollectionActivity c = launch(CollectionActivity.class);
        RecyclerView recy = c.findViewById(R.id.recy);
        // An empty list has no rows to wait for, so the wait is on the adapter being set, which
        // marks the reply as handled.
        await("empty video list", () -> recy.getAdapter() != null);
        click(c.findViewById(R.id.edit));
        awaitToast("清空成功");
        assertEquals(0, rows(recy));

        click(c.findViewById(R.id.article));
        await("the one article favourite survives", () -> rows(recy) == 1);
        click(row(recy, 0).findViewById(R.id.del));
        assertEquals(0, rows(recy));
        awaitToast("取消成功");
        CollectionActivity again = launch(CollectionActivity.class);
        RecyclerView list = again.findViewById(R.id.recy);
        await("empty video list", () -> list.getAdapter() != null);
        click(again.findViewById(R.id.article));
        // Zero rows holds both before and after the reply, so again the adapter class is what
        // shows the article reply arrived.
        await("no article favourites", () -> list.getAdapter() instanceof MessageColletArticleadapter);
        assertEquals(0, rows(list));
    }

    /**
     * The message tab starts on collected articles, and its clear control acts on whichever list
     * is shown. Clearing collected videos leaves collected articles intact. After liked articles
     * are chosen from the popup, the control's label changes and it clears only those.
     */
    @Test
    public void messagePageSwitchesListsAndClearsTheShownType() {
        signIn("1", "0");
        MainActivity main = launch(MainActivity.class);
        click(main.findViewById(R.id.tab_message));
        RecyclerView recy = main.findViewById(R.id.recy);
        await("collected articles", () -> rows(recy) == 3);
        assertOpens(main, recy, 0, ExtensionarticleActivity.class, "extension_id", "6");

        click(main.findViewById(R.id.likedVideo));
        // Video lists use some other adapter, so "not the article adapter" marks the switch.
        await("collected videos", () -> !(recy.getAdapter() instanceof MessageColletArticleadapter));
        assertEquals(3, rows(recy));
        click(main.findViewById(R.id.change));
        awaitToast("清空成功");
        assertEquals(0, rows(recy));
        click(main.findViewById(R.id.like));
        await("collected articles kept", () -> recy.getAdapter() instanceof MessageColletArticleadapter
                && rows(recy) == 3);

        click(main.findViewById(R.id.liked));
        await("liked videos", () -> !(recy.getAdapter() instanceof MessageColletArticleadapter));
        assertEquals(3, rows(recy));
        click(main.findViewById(R.id.like));
        await("collected articles", () -> recy.getAdapter() instanceof MessageColletArticleadapter);
        // image_like opens a popup window; popup() reads its content view so the liked-articles
        // entry can be clicked.
        click(main.findViewById(R.id.image_like));
        click(popup().findViewById(R.id.article_like));
        await("liked articles", () -> rows(recy) == 2);
        TextView change = main.findViewById(R.id.change);
        assertEquals("清空点赞", change.getText().toString());
        click(change);
        await("liked articles cleared", () -> rows(recy) == 0);
        click(main.findViewById(R.id.like));
        await("favourites kept", () -> recy.getAdapter() instanceof MessageColletArticleadapter && rows(recy) == 3);

        // The entries of the image_liked popup switch to lists of this user's promotions that
        // others collected or liked, either videos or articles.
        click(main.findViewById(R.id.image_liked));
        click(popup().findViewById(R.id.video_collection));
        await("my video promotions collected by others", () -> recy.getAdapter() instanceof ExtensionAdapter);
        assertEquals(1, rows(recy));
        assertOpens(main, recy, 0, ExtensionradioActivity.class, "extension_id", "4");
        RecyclerView.Adapter<?> before = recy.getAdapter();
        // A refresh keeps the list chosen from the popup: the adapter is replaced, but it is still
        // an ExtensionAdapter with one row.
        pull(recy);
        await("refresh reloads the same list", () -> recy.getAdapter() != before);
        assertTrue(recy.getAdapter() instanceof ExtensionAdapter);
        assertEquals(1, rows(recy));

        click(main.findViewById(R.id.image_liked));
        click(popup().findViewById(R.id.video_like));
        await("my video promotions liked by others", () -> rows(recy) == 2);
        RecyclerView.Adapter<?> liked = recy.getAdapter();
        click(main.findViewById(R.id.image_liked));
        click(popup().findViewById(R.id.article_collection));
        // Both article lists have two rows, so the switch is detected first by the adapter
        // changing and then by which title comes first.
        await("my article promotions collected by others", () -> recy.getAdapter() != liked);
        assertEquals(2, rows(recy));
        assertEquals("张经理的餐饮获客方案", text(row(recy, 0), R.id.title));
        click(main.findViewById(R.id.image_liked));
        click(popup().findViewById(R.id.article_like));
        await("my article promotions liked by others", () -> "酒店行业合作招募".equals(text(row(recy, 0), R.id.title)));
        assertEquals(2, rows(recy));
    }

    /**
     * The type extra selects the promotion kind and is handed on to the publish screen. The
     * published promotion appears first after a pull, bringing the count back to three after one
     * delete (3 - 1 + 1 = 3).
     */
    @Test
    public void promotionsListShowDeleteAndPublish() {
        signIn("1", "0");
        ExtensionActivity e = launch(ExtensionActivity.class, "type", "1");
        RecyclerView recy = e.findViewById(R.id.recy);
        await("article promotions", () -> rows(recy) == 3);
        Intent open = assertOpens(e, recy, 0, ExtensionarticleActivity.class, "extension_id", "3");
        // The detail screen is built from the very intent the tap started, so it loads from
        // exactly the extras the list passed.
        Activity detail = Robolectric.buildActivity(ExtensionarticleActivity.class, open).setup().get();
        await("promotion shown", () -> "新店开业推广套餐".equals(text(detail.getWindow().getDecorView(), R.id.detail_title)));

        click(row(recy, 0).findViewById(R.id.del));
        awaitToast("删除成功");
        assertEquals(2, rows(recy));

        click(e.findViewById(R.id.todaa));
        Intent add = nextStarted(e);
        assertEquals("1", add.getStringExtra("type"));
        AddextensionActivity a = Robolectric.buildActivity(AddextensionActivity.class, add).setup().get();
        ((EditText) a.findViewById(R.id.edit_title)).setText("周年庆推广");
        ((EditText) a.findViewById(R.id.content)).setText("全场八折。");
        // Publishing must toast and finish the add screen. The list does not update by itself, so
        // the test pulls it afterwards.
        click(a.findViewById(R.id.sure));
        awaitToast("发布成功");
        assertTrue(a.isFinishing());
        pull(recy);
        await("published promotion listed", () -> rows(recy) == 3);
        assertEquals("周年庆推广", text(row(recy, 0), R.id.title));

        ExtensionActivity v = launch(ExtensionActivity.class, "type", "2");
        RecyclerView videos = v.findViewById(R.id.recy);
        await("video promotions", () -> rows(videos) == 2);
        assertOpens(v, videos, 1, ExtensionradioActivity.class, "extension_id", "4");
        click(v.findViewById(R.id.todaa));
        assertEquals("2", nextStarted(v).getStringExtra("type"));
    }

    /**
     * Both delete buttons are taken from the laid-out rows and clicked without idling in between,
     * so no reply has been handled when the second click runs. One row must remain (3 - 2 = 1),
     * and it must be the former third row, so each delete removed the row it was clicked on.
     */
    @Test
    public void twoDeletesBeforeTheirRepliesRemoveBothRows() {
        signIn("1", "0");
        ExtensionActivity e = launch(ExtensionActivity.class, "type", "1");
        RecyclerView recy = e.findViewById(R.id.recy);
        await("article promotions", () -> rows(recy) == 3);
        String kept = text(row(recy, 2), R.id.title);
        View first = row(recy, 0).findViewById(R.id.del);
        View second = row(recy, 1).findViewById(R.id.del);
        first.performClick();
        second.performClick();
        await("both deleted", () -> rows(recy) == 1);
        assertEquals(kept, text(row(recy, 0), R.id.title));
    }

    /**
     * The own card uses uid 1, the signed-in user. Row 0 of the outer list is the profile header,
     * and row 1 holds the tab buttons and the inner list that dynamics() reaches. The test walks
     * the three tabs and deletes a dynamic through its menu popup. It then checks that an edit and
     * a new post made on other screens appear after a pause and resume.
     */
    @Test
    public void ownCardShowsTabsDeletesSharesEditsAndPublishes() {
        signIn("1", "0");
        ActivityController<MinecardActivity> ctl = card("1", "0");
        MinecardActivity m = ctl.get();
        RecyclerView recy = m.findViewById(R.id.recy);
        await("profile and dynamics", () -> rows(dynamics(recy)) == 3);
        assertEquals("张经理", text(row(recy, 0), R.id.nick));
        assertEquals("张经理", text(row(dynamics(recy), 0), R.id.nick));

        click(row(recy, 1).findViewById(R.id.zanguo));
        await("liked videos", () -> !(dynamics(recy).getAdapter() instanceof DynamicAdapter));
        assertEquals(3, rows(dynamics(recy)));
        click(row(recy, 1).findViewById(R.id.collection));
        await("favourite articles", () -> dynamics(recy).getAdapter() instanceof MessageColletArticleadapter);
        assertEquals(3, rows(dynamics(recy)));
        click(row(recy, 1).findViewById(R.id.dongtai));
        await("dynamics again", () -> dynamics(recy).getAdapter() instanceof DynamicAdapter);

        click(row(dynamics(recy), 0).findViewById(R.id.menu));
        click(popup().findViewById(R.id.del));
        await("dynamic deleted", () -> rows(dynamics(recy)) == 2);

        click(m.findViewById(R.id.more));
        click(popup().findViewById(R.id.share));
        // Sharing from the more popup must return without finishing the card screen.
        assertTrue("no WeChat: the share only returns", !m.isFinishing());
        click(m.findViewById(R.id.more));
        click(popup().findViewById(R.id.edit));
        Intent edit = nextStarted(m);
        assertEquals(MyinfoActivity.class.getName(), edit.getComponent().getClassName());
        MyinfoActivity info = Robolectric.buildActivity(MyinfoActivity.class, edit).setup().get();
        EditText nickname = info.findViewById(R.id.nickname);
        await("profile loaded", () -> "张经理".equals(nickname.getText().toString()));
        nickname.setText("张总");
        click(info.findViewById(R.id.sure));
        awaitToast("修改成功");
        // Pausing and resuming the controller is what makes the card show the new nickname.
        ctl.pause().resume();
        await("new nickname on the card", () -> "张总".equals(text(row(recy, 0), R.id.nick)));

        click(m.findViewById(R.id.todaa));
        Intent publish = nextStarted(m);
        assertEquals(DynamicActivity.class.getName(), publish.getComponent().getClassName());
        DynamicActivity d = Robolectric.buildActivity(DynamicActivity.class, publish).setup().get();
        ((EditText) d.findViewById(R.id.content)).setText("新的动态");
        click(d.findViewById(R.id.sure));
        awaitToast("发布成功");
        ctl.pause().resume();
        // The count is 3 - 1 deleted + 1 published = 3 dynamics, with the new one first.
        await("new dynamic on the card", () -> rows(dynamics(recy)) == 3);
        assertEquals("新的动态", text(row(dynamics(recy), 0), R.id.content));
    }

    /**
     * This is another user's card opened with is_follow "1", so the followed label must show
     * before any reply arrives. Each tap toggles the follow through the server and produces a
     * toast. A second visit must still see the follow. User 3's card must show ten liked videos
     * and zero dynamics.
     */
    @Test
    public void otherCardRecordsVisitUnfollowsAndFollows() {
        signIn("1", "0");
        MinecardActivity m = card("2", "1").get();
        RecyclerView recy = m.findViewById(R.id.recy);
        TextView guanzhu = m.findViewById(R.id.guanzhu);
        assertEquals("已关注", guanzhu.getText().toString());
        await("their dynamics", () -> rows(dynamics(recy)) == 2);
        assertEquals("李小红", text(row(recy, 0), R.id.nick));

        click(guanzhu);
        awaitToast("取消关注成功");
        assertEquals("关注", guanzhu.getText().toString());
        click(guanzhu);
        awaitToast("关注成功");
        assertEquals("已关注", guanzhu.getText().toString());
        // The follow toggles leave the dynamics count unchanged.
        assertEquals(2, rows(dynamics(recy)));

        MinecardActivity again = card("2", "1").get();
        await("follow kept, visit recorded", () -> rows(dynamics(again.findViewById(R.id.recy))) == 2);
        click(again.findViewById(R.id.guanzhu));
        awaitToast("取消关注成功");

        RecyclerView other = card("3", "0").get().findViewById(R.id.recy);
        // row(other, 1) stays null until the profile reply has filled the outer list, so that is
        // what the wait checks.
        await("their profile", () -> row(other, 1) != null);
        click(row(other, 1).findViewById(R.id.zanguo));
        await("their liked videos", () -> rows(row(other, 1).findViewById(R.id.recy)) == 10);
        click(row(other, 1).findViewById(R.id.dongtai));
        await("no dynamics, no rows", () -> rows(row(other, 1).findViewById(R.id.recy)) == 0);
    }

    /**
     * Returns the controller rather than the activity so tests can pause and resume the card.
     */
    private static ActivityController<MinecardActivity> card(String uid, String isFollow) {
        Intent intent = new Intent(app(), MinecardActivity.class).putExtra("uid", uid).putExtra("is_follow", isFollow);
        return Robolectric.buildActivity(MinecardActivity.class, intent).setup();
    }

    /** The card's inner list (dynamics, liked videos or favourite articles). */
    private static RecyclerView dynamics(RecyclerView card) {
        // Row 1 of the card holds the tab buttons and the inner list.
        View down = row(card, 1);
        RecyclerView inner = down.findViewById(R.id.recy);
        // Lays the inner list out so its row holders exist; the returned row itself is not needed.
        row(inner, 0);
        return inner;
    }

    /**
     * Clicks the row's itemview child when there is one, otherwise the whole row, then asserts the
     * started screen and its id extra. It returns the intent so a test can build the detail screen
     * from it.
     */
    private static Intent assertOpens(Activity from, RecyclerView list, int position, Class<?> screen,
                                      String key, String id) {
        View row = row(list, position);
        View target = row.findViewById(R.id.itemview);
        click(target == null ? row : target);
        Intent intent = nextStarted(from);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra(key));
        return intent;
    }

    private static View popup() {
        // Reads the content of the popup window shown most recently, taken from the application's
        // shadow; it must be called after the click that opens the popup.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A pull-down at the top of the list, as a user refreshes it. */
    private static void pull(RecyclerView list) {
        // Lays the list out first so the touches land on real rows.
        row(list, 0);
        // The down is at y 10 and the up at y 600 fifty milliseconds later: a 590-pixel pull with
        // no move events in between.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 600, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
