/*
 * Robolectric tests for the reading screens reached from home: encyclopedia paging, refresh and
 * article view, the activities list through a photo grid to a swipeable image viewer, news
 * filtered by a type popup and by keyword, retrying a failed page load, refreshing while offline,
 * and leaving the app with back presses. The lists show 10 items on the first page and 12 once the
 * second page is appended, so several tests scroll to the end until 12 items are present and then
 * check that refresh, "全部", search or a type pick goes back to 10 or to a filtered count. Outages
 * are made with server.setOffline(true) and always undone in a finally block, so later steps and
 * tests see the server online again. row() scrolls a position into view and idles before taking
 * its view holder, because only laid-out positions have one.
 */
package cn.britenor.kkmembers.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.module.home.activity.ActivitiesActivity;
import cn.britenor.kkmembers.module.home.activity.ActivitiesInfoActivity;
import cn.britenor.kkmembers.module.home.activity.ActivitiesInfoDetailActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.home.activity.ParentEncyclopediaActivity;
import cn.britenor.kkmembers.module.home.activity.ParentEncyclopediaInfoActivity;
import cn.britenor.kkmembers.module.home.activity.SystemMessageInfoActivity;
import cn.britenor.kkmembers.module.home.activity.SystemNewsActivity;

/** Jobs 24 to 29 and 33: encyclopedia, activities, news, and leaving the app. */
public class ReadingJobsTest extends AppTestBase {

    private static View row(RecyclerView rv, int position) {
        // Idling before the scroll applies pending adapter changes; idling after it lets the
        // layout pass bind the holder. Without a bound holder findViewHolderForAdapterPosition
        // returns null and reading itemView throws.
        idle();
        rv.scrollToPosition(position);
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts adapter positions, which can include a load-more row; newsCount and the getData()
     * checks count data items only.
     */
    private static int rows(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    private static HomeActivity home() {
        return start(HomeActivity.class, null);
    }

    private static String title(android.app.Activity a) {
        // String.valueOf turns a null title into "null", so a missing title fails the equality
        // checks instead of throwing.
        return String.valueOf(((Toolbar) a.findViewById(R.id.toolbar)).getTitle());
    }

    @Test
    public void encyclopediaPagesRefreshesAndOpensAnArticle() {
        HomeActivity home = home();
        click(home, R.id.rl_parent_encyclopedia);
        ParentEncyclopediaActivity list = next(home, ParentEncyclopediaActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_parent_encyclopedia);
        waitFor(() -> texts(list).contains("如何培养孩子的阅读习惯"));
        print(list);

        // Scrolling to the end loads page 2 and appends it.
        waitFor(() -> {
            // The scroll sits inside the condition so that it is repeated on every check, since
            // each appended page moves the end of the list.
            rv.scrollToPosition(rows(rv) - 1);
            return rows(rv) == 12;
        });

        // A pull at the top reloads page 1 in place of both pages.
        rv.scrollToPosition(0);
        idle();
        SwipeRefreshLayout srl = list.findViewById(R.id.srl_parent_encyclopedia);
        pull(srl);
        // The pull must start the spinner at once; the wait that follows lets the reload finish.
        assertTrue(srl.isRefreshing());
        waitFor(() -> !srl.isRefreshing());
        // Ten data items, not twelve, show that page 1 replaced both pages instead of being
        // appended to them.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size());

        // Row 0 is the article whose title the home wait looked for, so the detail checks below
        // expect that same title.
        click(row(rv, 0));
        ParentEncyclopediaInfoActivity info = next(list, ParentEncyclopediaInfoActivity.class);
        waitFor(() -> texts(info).contains("KK育儿"));
        print(info);
        assertTrue(texts(info).contains("如何培养孩子的阅读习惯"));
        WebView content = info.findViewById(R.id.tv_content);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("每天固定十五分钟亲子共读"));
    }

    @Test
    public void activitiesThenPhotosThenViewer() {
        HomeActivity home = home();
        click(home, R.id.rl_activities);
        ActivitiesActivity list = next(home, ActivitiesActivity.class);
        waitFor(() -> texts(list).contains("六一亲子运动会"));
        print(list);
        click(row(list.findViewById(R.id.rv_activities), 0));

        ActivitiesInfoActivity photos = next(list, ActivitiesInfoActivity.class);
        // The photo screen's toolbar carries the tapped activity's name.
        assertEquals("六一亲子运动会", title(photos));
        RecyclerView grid = photos.findViewById(R.id.rv_activity_info);
        waitFor(() -> rows(grid) == 3);
        // Position 1 is the second of the three photos.
        click(row(grid, 1));

        ActivitiesInfoDetailActivity viewer = next(photos, ActivitiesInfoDetailActivity.class);
        ViewPager pager = viewer.findViewById(R.id.vp_activity_info_detail);
        // The viewer's title is the one-based position over the total, so adapter position 1 of 3
        // reads "2/3" and moving to position 2 reads "3/3".
        assertEquals("2/3", title(viewer));
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(2);
        assertEquals("3/3", title(viewer));
        List<String> urls = viewer.getIntent().getStringArrayListExtra(ActivitiesInfoDetailActivity.EXTRA_IMAGEURLLIST);
        // The photo URLs travel to the viewer as an intent extra and are built on the test
        // server's base URL; the third entry ends in act1_c.png.
        assertEquals(server.baseUrl() + "static/act1_c.png", urls.get(2));
    }

    @Test
    public void newsFilteredByTypeAndSearchedThenRead() {
        HomeActivity home = home();
        click(home, R.id.rl_news);
        SystemNewsActivity news = next(home, SystemNewsActivity.class);
        waitFor(() -> texts(news).contains("合作商家新增优惠"));
        print(news);
        assertTrue(texts(news).contains("KK会员服务升级通知"));

        // The type popup lists the server's types; picking one filters the list.
        click(news, R.id.ll_type);
        // The type popup is not part of the activity's view tree, so it is fetched as the
        // application's most recently shown popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        click(withText(popup.getContentView(), "平台公告"));
        assertFalse(popup.isShowing());
        assertEquals("平台公告", ((TextView) news.findViewById(R.id.tv_type)).getText().toString());
        // A partner-merchant news item disappearing marks the end of the filtered reload.
        waitFor(() -> !texts(news).contains("合作商家新增优惠"));
        assertTrue(texts(news).containsAll(List.of("KK会员服务升级通知", "隐私政策更新")));

        // A trimmed keyword with Enter searches within the type.
        EditText key = news.findViewById(R.id.et_key);
        click(key);
        // The keyword is padded with spaces, so the search only finds 隐私政策更新 if it trims its
        // input.
        key.setText(" 隐私 ");
        // Only the ACTION_DOWN half of the Enter key is sent; that alone must start the search.
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> !texts(news).contains("KK会员服务升级通知"));
        assertTrue(texts(news).contains("隐私政策更新"));

        // "全部" takes the first type and clears the keyword.
        click(news, R.id.tv_all);
        // "全部" empties the keyword box and resets the type label, and the list reloads with items
        // of every type.
        assertEquals("", key.getText().toString());
        assertEquals("全部", ((TextView) news.findViewById(R.id.tv_type)).getText().toString());
        waitFor(() -> texts(news).contains("合作商家新增优惠") && texts(news).contains("暑期亲子活动报名开始"));

        // After the reset, position 1 is the summer-activity item whose title the detail screen
        // must show.
        click(row(news.findViewById(R.id.rv_system_news), 1));
        SystemMessageInfoActivity info = next(news, SystemMessageInfoActivity.class);
        waitFor(() -> texts(info).contains("暑期亲子活动报名开始"));
        print(info);
        assertTrue(shadowOf((WebView) info.findViewById(R.id.tv_content)).getLastLoadDataWithBaseURL().data.contains("欢迎报名暑期活动"));
    }

    private static int newsCount(SystemNewsActivity news) {
        // Counts data items rather than adapter positions, so a load-more row never adds to the
        // total.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) news.findViewById(R.id.rv_system_news)).getAdapter()).getData().size();
    }

    /**
     * Scrolls the news to the end until page 2 of the twelve has loaded, then back to the top, so
     * that a list reset to page 1 does not show the load-more row at once.
     */
    private static void loadPageTwo(SystemNewsActivity news) {
        RecyclerView rv = news.findViewById(R.id.rv_system_news);
        waitFor(() -> {
            rv.scrollToPosition(rows(rv) - 1);
            return newsCount(news) == 12;
        });
        // Returning to the top keeps the end of a list reset to page 1 off screen, as the comment
        // above explains.
        rv.scrollToPosition(0);
        idle();
    }

    @Test
    public void newsAllSearchAndTypeAfterPageTwoStartAgainAtPageOne() {
        HomeActivity home = home();
        click(home, R.id.rl_news);
        SystemNewsActivity news = next(home, SystemNewsActivity.class);
        loadPageTwo(news);
        click(news, R.id.tv_all);
        // "全部" after two pages must leave the first 10 items only.
        waitFor(() -> newsCount(news) == 10);

        loadPageTwo(news);
        EditText key = news.findViewById(R.id.et_key);
        click(key);
        key.setText("隐私");
        key.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // The keyword 隐私 matches a single news item, even though two pages had been loaded before.
        waitFor(() -> newsCount(news) == 1);

        // "全部" clears the keyword first, so the type pick below is tested without a search term.
        click(news, R.id.tv_all);
        loadPageTwo(news);
        click(news, R.id.ll_type);
        click(withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "平台公告"));
        // The 平台公告 type holds exactly two items.
        waitFor(() -> newsCount(news) == 2);
        assertTrue(texts(news).containsAll(List.of("KK会员服务升级通知", "隐私政策更新")));
    }

    /**
     * Page 2 fails while the server is cut off: the load-more row offers a retry, and a tap on it,
     * back online, loads page 2 (the twelve rows), not page 3.
     */
    private static void pageTwoFailsThenRetried(RecyclerView rv) {
        // The server goes offline before scrolling, so the page-2 request fails; the finally block
        // restores it even if the wait fails.
        server.setOffline(true);
        try {
            waitFor(() -> {
                // The last adapter position is the load-more row; after the failure its view is a
                // TextView showing the retry message.
                View last = row(rv, rows(rv) - 1);
                return last instanceof TextView && "加载失败，点击重试".contentEquals(((TextView) last).getText());
            });
        } finally {
            server.setOffline(false);
        }
        // Tapping the failure row asks again for the page that failed.
        click(row(rv, rows(rv) - 1));
        waitFor(() -> {
            rv.scrollToPosition(rows(rv) - 1);
            return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 12;
        });
    }

    @Test
    public void encyclopediaLoadMoreFailureCanBeRetried() {
        // Started directly, without going through the home screen.
        ParentEncyclopediaActivity encyclopedia = start(ParentEncyclopediaActivity.class, null);
        waitFor(() -> texts(encyclopedia).contains("如何培养孩子的阅读习惯"));
        pageTwoFailsThenRetried(encyclopedia.findViewById(R.id.rv_parent_encyclopedia));
    }

    @Test
    public void newsPulledWhileTheTypesCannotLoadStopsSpinning() {
        SystemNewsActivity news;
        SwipeRefreshLayout srl;
        // Offline from the start, so the news types fail to load, shown by the connection-failure
        // toast.
        server.setOffline(true);
        try {
            news = start(SystemNewsActivity.class, null);
            srl = news.findViewById(R.id.srl_system_news);
            waitFor(() -> "连接服务器失败".equals(toast()));
            pull(srl);
            // A pull made while the types cannot load must still stop the spinner instead of
            // leaving it turning.
            waitFor(() -> !srl.isRefreshing());
        } finally {
            server.setOffline(false);
        }
        // Back online, a fresh pull must load the first 10 news items and stop spinning.
        pull(srl);
        waitFor(() -> newsCount(news) == 10 && !srl.isRefreshing());
    }

    @Test
    public void twoBackPressesLeaveTheHomeScreenAndTheFirstClosesAnOpenDrawer() {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.dl_home);
        click(home, R.id.iv_menu);
        // frames(home) lets the drawer animation run so that isDrawerOpen reflects its finished
        // state.
        frames(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The first back press only closes the open drawer; the activity stays.
        home.onBackPressed();
        frames(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // With the drawer closed, a back press shows the press-again toast instead of finishing,
        // and the next press finishes the activity.
        assertEquals("再按一次退出应用", toast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
