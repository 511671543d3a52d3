/*
 * Drives the industry screen for each content type, chosen by the type extra "1", "2" or "3",
 * whose header title and list layout the tests check. It also covers the industry editor reached
 * from that screen, the search screen and the detail screens their rows start. The tabs follow the
 * signed-in user's followed industries after a fixed first tab. Each tab is a ViewPager page whose
 * RecyclerView first loads ten rows and appends more on scroll. The helpers at the end read tab
 * labels, fetch a page's view through the pager adapter, and replay scrolls, pulls and a
 * long-press drag as touch events on the main looper.
 */
package dhm.com.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import dhm.com.source.activity.ArticleActivity;
import dhm.com.source.activity.EditActivity;
import dhm.com.source.activity.FollowActivity;
import dhm.com.source.activity.IndustryActivity;
import dhm.com.source.activity.MinecardActivity;
import dhm.com.source.activity.PosterActivity;
import dhm.com.source.activity.SearchActivity;
import dhm.com.source.activity.VideoActivity;
import dhm.com.source.adapter.MainVideoAdapter;

/** Industry content with its tabs, the industry editor, search and the detail screens. */
public class IndustryTest extends AppTestBase {

    /**
     * The first article tab has twelve rows: a first page of ten and a second page of two. A third
     * scroll only toasts that nothing is left and keeps 12. A pull goes back to just the first
     * page (10).
     */
    @Test
    public void industryTabsListPagedContentOfEachType() {
        IndustryActivity articles = industry("1");
        assertEquals("获客文章", text(articles, R.id.title));
        assertEquals(Arrays.asList("全部", "餐饮美食", "互联网营销", "酒店旅游"), tabs(articles));
        RecyclerView all = page(articles, 0).findViewById(R.id.recy);
        await("page 1", () -> rows(all) == 10);
        assertEquals("朋友圈文案怎么写", text(row(all, 0), R.id.title));
        scrollToEnd(all);
        await("page 2 appended", () -> rows(all) == 12);
        scrollToEnd(all);
        // The count is checked after the toast, so an empty third page must neither clear nor
        // duplicate rows.
        awaitToast("没有更多数据了");
        assertEquals(12, rows(all));
        pullDown(page(articles, 0));
        await("refreshed to page 1", () -> rows(all) == 10);
        RecyclerView food = selectTab(articles, 1);
        await("industry 餐饮美食", () -> rows(food) == 3);
        assertEquals("餐饮外卖的运营要点", text(row(food, 0), R.id.title));

        IndustryActivity videos = industry("2");
        assertEquals("获客视频", text(videos, R.id.title));
        assertEquals(Arrays.asList("全部", "餐饮美食", "汽车服务"), tabs(videos));
        RecyclerView cars = selectTab(videos, 2);
        await("industry 汽车服务", () -> rows(cars) == 1);
        // Video and poster pages lay out as two-column grids, unlike the article list.
        assertEquals(2, ((GridLayoutManager) cars.getLayoutManager()).getSpanCount());

        IndustryActivity posters = industry("3");
        assertEquals("行业海报", text(posters, R.id.title));
        assertEquals(Arrays.asList("全部", "互联网营销", "美容美发"), tabs(posters));
        RecyclerView beauty = selectTab(posters, 2);
        await("industry 美容美发", () -> rows(beauty) == 1);
        assertEquals("美发会员日海报", text(row(beauty, 0), R.id.title));
        assertEquals(2, ((GridLayoutManager) beauty.getLayoutManager()).getSpanCount());
    }

    /**
     * Each type's row opens its own detail screen with its own id key, and each detail screen,
     * built from the started intent, loads its title by that id. An unknown id (99) ends in a
     * toast instead of content.
     */
    @Test
    public void tappedItemsOpenTheirDetailScreens() {
        RecyclerView articles = page(industry("1"), 0).findViewById(R.id.recy);
        await("articles", () -> rows(articles) == 10);
        Intent article = tap(articles, 1);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("11", article.getStringExtra("article_id"));
        assertEquals("", article.getStringExtra("coverImg"));
        Activity shown = start(article);
        await("article", () -> text(shown, R.id.detail_title).equals("餐饮外卖的运营要点"));
        assertTrue(text(shown, R.id.content).contains("餐饮外卖的运营要点"));

        RecyclerView videos = page(industry("2"), 0).findViewById(R.id.recy);
        await("videos", () -> rows(videos) == 10);
        Intent video = tap(videos, 0);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("12", video.getStringExtra("video_id"));
        Activity played = start(video);
        await("video", () -> text(played, R.id.detail_title).equals("社群裂变案例"));

        RecyclerView posters = page(industry("3"), 0).findViewById(R.id.recy);
        await("posters", () -> rows(posters) == 10);
        Intent poster = tap(posters, 2);
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("10", poster.getStringExtra("poster_id"));
        Activity hung = start(poster);
        await("poster", () -> text(hung, R.id.detail_title).equals("双十一促销海报"));

        launch(ArticleActivity.class, "article_id", "99");
        awaitToast("内容不存在");
    }

    /**
     * The add control passes the screen's type to EditActivity as industryType. There, the
     * followed grid and the other grid trade cells on add and delete (2 + 1 = 3 and 6 - 1 = 5,
     * then back again), and a drag reorders the followed industries. Even a cancelled result must
     * make the screen rebuild its tabs in the new order. An industry with no videos hides its list
     * and toasts.
     */
    @Test
    public void editedIndustriesBecomeTheTabsAndPages() {
        IndustryActivity videos = industry("2");
        click(videos.findViewById(R.id.add));
        Intent toEdit = nextStarted(videos);
        assertEquals("2", toEdit.getStringExtra("industryType"));
        EditActivity edit = (EditActivity) start(toEdit);
        RecyclerView followed = edit.findViewById(R.id.edit);
        RecyclerView more = edit.findViewById(R.id.more);
        await("both grids", () -> rows(followed) == 2 && rows(more) == 6);
        assertEquals(Arrays.asList("餐饮美食", "汽车服务"), names(followed));
        assertEquals("医疗健康", text(row(more, 5), R.id.name));

        click(row(more, 5).findViewById(R.id.add));
        await("followed 医疗健康", () -> rows(followed) == 3 && rows(more) == 5);
        click(row(followed, 0).findViewById(R.id.del));
        await("unfollowed 餐饮美食", () -> rows(followed) == 2 && rows(more) == 6);
        assertEquals(Arrays.asList("汽车服务", "医疗健康"), names(followed));

        RecyclerView.Adapter<?> before = followed.getAdapter();
        // Dragging cell 1 onto cell 0 must put it first. The grid's adapter is replaced when the
        // new order comes back, which is what the wait watches for.
        drag(followed, 1, 0);
        await("reloaded after the drag", () -> followed.getAdapter() != before);
        assertEquals(Arrays.asList("医疗健康", "汽车服务"), names(followed));

        // The editor was built on its own by start(), so its result is delivered to the industry
        // screen by hand through the shadow.
        shadowOf(videos).receiveResult(toEdit, Activity.RESULT_CANCELED, null);
        await("tabs rebuilt", () -> tabs(videos).equals(Arrays.asList("全部", "医疗健康", "汽车服务")));
        RecyclerView health = selectTab(videos, 1);
        awaitToast("暂无数据");
        assertEquals(View.GONE, health.getVisibility());
        RecyclerView cars = selectTab(videos, 2);
        await("汽车服务 videos", () -> rows(cars) == 1);
        assertEquals("汽车美容店的引流方法", text(row(cars, 0), R.id.title));
    }

    /**
     * Search starts on articles, paged 10 then 12. Typing alone filters, with no submit, and the
     * video tab keeps the query. A query with no article hits toasts. Switching to users finds one
     * whose follow button flips to the followed label after its toast, and tapping that user opens
     * the card with is_follow "1".
     */
    @Test
    public void searchFiltersPagesOpensAndFollows() {
        IndustryActivity industry = industry("1");
        click(industry.findViewById(R.id.search));
        SearchActivity search = (SearchActivity) start(nextStarted(industry));
        RecyclerView list = search.findViewById(R.id.recy);
        await("articles", () -> rows(list) == 10);
        scrollToEnd(list);
        await("page 2", () -> rows(list) == 12);

        ((EditText) search.findViewById(R.id.search)).setText("餐");
        await("articles with 餐", () -> rows(list) == 3);
        Intent article = tap(list, 0);
        assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("11", article.getStringExtra("article_id"));
        click(search.findViewById(R.id.video));
        await("videos with 餐", () -> rows(list) == 2);
        Intent video = tap(list, 1);
        assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("2", video.getStringExtra("video_id"));

        ((EditText) search.findViewById(R.id.search)).setText("大力");
        awaitToast("暂无数据");
        click(search.findViewById(R.id.user));
        await("users with 大力", () -> rows(list) == 1 && "王大力".equals(text(row(list, 0), R.id.name)));
        assertEquals("关注", text(row(list, 0), R.id.collect));
        click(row(list, 0).findViewById(R.id.collect));
        awaitToast("收藏成功");
        assertEquals("已关注", text(row(list, 0), R.id.collect));
        Intent card = tap(list, 0);
        assertEquals(MinecardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("3", card.getStringExtra("uid"));
        assertEquals("1", card.getStringExtra("is_follow"));
    }

    /**
     * When a query finds nothing the list is hidden (GONE), and only a tab that does find rows
     * shows it again.
     */
    @Test
    public void searchWithoutResultsHidesTheListUntilAnotherTabFinds() {
        signIn("1", "0");
        SearchActivity search = launch(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recy);
        await("articles", () -> rows(list) == 10);
        ((EditText) search.findViewById(R.id.search)).setText("海报");
        awaitToast("暂无数据");
        assertEquals(View.GONE, list.getVisibility());
        click(search.findViewById(R.id.poster));
        await("posters with 海报", () -> list.getVisibility() == View.VISIBLE && rows(list) == 10);
        assertEquals(PosterActivity.class.getName(), tap(list, 0).getComponent().getClassName());
    }

    /**
     * Two follow taps are made before either reply. The test expects one success toast and one
     * already-followed toast. The button must end with the followed label and no click listener.
     * Reloading must show the follower count went from 0 to 1, not 2.
     */
    @Test
    public void followingTheSameUserTwiceKeepsOneFollow() {
        signIn("1", "0");
        SearchActivity search = launch(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recy);
        await("articles", () -> rows(list) == 10);
        click(search.findViewById(R.id.user));
        await("users", () -> rows(list) == 2 && "王大力".equals(text(row(list, 1), R.id.name)));
        assertEquals("已关注", text(row(list, 0), R.id.collect));
        assertEquals("0", text(row(list, 1), R.id.fensi));
        assertEquals("1", text(row(list, 1), R.id.guanzhu));
        View follow = row(list, 1).findViewById(R.id.collect);
        follow.performClick();
        follow.performClick();
        await("both replies", () -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("收藏成功") && ShadowToast.showedToast("已经收藏"));
        assertEquals("已关注", text(row(list, 1), R.id.collect));
        // With its listener removed, the button cannot send a third follow.
        assertFalse(row(list, 1).findViewById(R.id.collect).hasOnClickListeners());

        click(search.findViewById(R.id.user));
        await("users reloaded", () -> "1".equals(text(row(list, 1), R.id.fensi)));
        assertEquals("已关注", text(row(list, 1), R.id.collect));
    }

    /**
     * Two queries are typed while the test holds the server's monitor; once every reply has
     * drained, only the later query's seven rows may remain. Then a load-more and a switch to
     * videos happen together. The list must end as the video adapter with ten rows, with no
     * article page appended to it.
     */
    @Test
    public void repliesOvertakenByANewerSearchOrTabAreDropped() throws InterruptedException {
        signIn("1", "0");
        SearchActivity search = launch(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recy);
        await("articles", () -> rows(list) == 10);
        EditText field = search.findViewById(R.id.search);
        synchronized (server()) {
            field.setText("餐");
            field.setText("的");
        }
        await("articles with 的", () -> rows(list) == 7);
        drainReplies();
        assertEquals(7, rows(list));

        field.setText("");
        await("all articles", () -> rows(list) == 10);
        synchronized (server()) {
            scrollToEnd(list);
            click(search.findViewById(R.id.video));
        }
        await("videos", () -> list.getAdapter() instanceof MainVideoAdapter && rows(list) == 10);
    }

    /**
     * A failed pull toasts the HTTP status. After recovery, a scroll to the end must install a new
     * adapter, showing that loading more is not blocked. A search typed while the server is down
     * must toast the same status.
     */
    @Test
    public void failedLoadsStopTheSpinnersAndSayWhy() {
        IndustryActivity articles = industry("1");
        RecyclerView all = page(articles, 0).findViewById(R.id.recy);
        await("page 1", () -> rows(all) == 10);
        server().setDown(true);
        pullDown(page(articles, 0));
        awaitToast("HTTP 503");
        server().setDown(false);
        RecyclerView.Adapter<?> before = all.getAdapter();
        scrollToEnd(all);
        await("load-more works again", () -> all.getAdapter() != before);

        SearchActivity search = launch(SearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recy);
        await("articles", () -> rows(list) == 10);
        // Cleared so a toast from before cannot satisfy the next wait.
        ShadowToast.reset();
        server().setDown(true);
        ((EditText) search.findViewById(R.id.search)).setText("餐");
        awaitToast("HTTP 503");
    }

    /**
     * Recreating the screen must rebuild the same four tabs and reload page 0. The touches then
     * leave page 0's list settling after release. Jumping the pager to position 3 removes page 0's
     * view, and idling 500 ms lets any work still pending for that list run, which must not fail
     * now that the page is gone.
     */
    @Test
    public void pagesComeBackWhenTheScreenIsRecreatedAndDropTheirPendingSnap() {
        signIn("1", "0");
        ActivityController<IndustryActivity> ctl = Robolectric.buildActivity(IndustryActivity.class,
                new Intent(app(), IndustryActivity.class).putExtra("type", "1")).setup();
        await("tabs", () -> tabs(ctl.get()).size() == 4);
        ctl.recreate();
        IndustryActivity again = ctl.get();
        await("tabs again", () -> tabs(again).size() == 4);
        RecyclerView all = page(again, 0).findViewById(R.id.recy);
        await("page 1", () -> rows(all) == 10);

        // A finger drags the list a little and lets go; the page goes away before the snap runs.
        all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        all.layout(0, 0, 1080, 600);
        long t = SystemClock.uptimeMillis();
        // The finger moves up 100 pixels, then 10 more, and rests for a second before lifting.
        all.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 100, 300, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 100, 290, 0));
        all.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, 100, 290, 0));
        ((ViewPager) again.findViewById(R.id.vp_homefg)).setCurrentItem(3, false);
        // The jump without animation leaves page 0 with no view, which page() reports as null.
        assertEquals(null, page(again, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * The todaa control on the industry screen starts FollowActivity, whose web view must have
     * loaded a fixed questionnaire address.
     */
    @Test
    public void customiseLinkOpensTheQuestionnaire() {
        IndustryActivity industry = industry("1");
        click(industry.findViewById(R.id.todaa));
        Intent intent = nextStarted(industry);
        assertEquals(FollowActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = start(intent);
        assertEquals("https://www.wenjuan.com/s/UZBZJvjnnE/",
                shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
    }

    // ---- helpers ----

    private static IndustryActivity industry(String type) {
        // Signs in as user 1 and waits for the first tab, which marks the followed-industries
        // reply as handled.
        signIn("1", "0");
        IndustryActivity activity = launch(IndustryActivity.class, "type", type);
        TabLayout tabs = activity.findViewById(R.id.tab_homefg);
        await("followed industries", () -> tabs.getTabCount() > 0);
        return activity;
    }

    /**
     * Builds whatever activity the intent names, so a test can follow a started intent into the
     * next screen; a class that cannot be found fails the test.
     */
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> tabs(Activity activity) {
        TabLayout tabs = activity.findViewById(R.id.tab_homefg);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return names;
    }

    /** The root view of the pager's page at that position. */
    private static View page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.vp_homefg);
        // Asks the pager's adapter for the fragment at that position and returns its view, which
        // is null when that fragment has none.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(position).getView();
    }

    private static RecyclerView selectTab(Activity activity, int position) {
        // Clicks the tab's own view as a user would, then returns the list in the matching page.
        click(((TabLayout) activity.findViewById(R.id.tab_homefg)).getTabAt(position).view);
        return page(activity, position).findViewById(R.id.recy);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(grid); i++) {
            // row() lays the grid out on each call, so every cell has a holder to read.
            names.add(text(row(grid, i), R.id.name));
        }
        return names;
    }

    private static Intent tap(RecyclerView list, int position) {
        click(row(list, position));
        // The list's context is its activity, and that activity recorded the started intent.
        return nextStarted((Activity) list.getContext());
    }

    /** Lays the list out shorter than its rows and scrolls it to its end, as a fling would. */
    private static void scrollToEnd(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        // A 600-pixel height leaves rows below the fold, so the 100000-pixel scroll reaches the
        // list's end.
        list.layout(0, 0, 1080, 600);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger pulls the page down from its top and lets go. */
    private static void pullDown(View view) {
        RecyclerView list = view.findViewById(R.id.recy);
        // Scrolls the list back to its top so the pull begins there. The touches then go to the
        // page root, moving from y 10 to 200 and releasing at 400.
        list.scrollBy(0, -100000);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Long-presses the cell at from as laid out on screen, drags it a little past the cell at
     * to (as a finger does before the cells swap) and drops it. */
    private static void drag(RecyclerView grid, int from, int to) {
        // The first idle lets the grid settle. The idle after the down holds the finger still for
        // a second, so the press counts as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View source = grid.findViewHolderForAdapterPosition(from).itemView;
        View target = grid.findViewHolderForAdapterPosition(to).itemView;
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        float tx = target.getLeft() + target.getWidth() / 2f;
        float ty = target.getTop() + target.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Ten moves, each an eighth of the distance further: the finger reaches the target at step
        // 8 and ends 25% past it at step 10 (10 / 8 = 1.25).
        for (int step = 1; step <= 10; step++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (tx - x) * step / 8, y + (ty - y) * step / 8, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, tx, ty, 0));
        // The final idle lets the drop finish on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
