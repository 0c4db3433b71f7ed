/*
 * Robolectric tests for the KK star screen: the stars of the month on a pager, last month's and
 * the year's stars in grids, the rules text in a WebView, and the detail dialog with its praise
 * and share actions. stars() starts KKStartActivity directly and waits for a star's name, and
 * open() taps a star in a grid and returns the dialog once its praise count has text. The praise
 * tests first log in through logInAsNewUser; the guest test does not log in and expects the token
 * message, with the count left unchanged. pages() builds each pager page's fragment and reads its
 * texts, so the split of month stars across pages can be compared.
 */
package cn.britenor.kkmembers.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.home.activity.KKStartActivity;

/** Jobs 21 to 23: the KK stars, a star's detail and its praise, and sharing a star. */
public class StarJobsTest extends AppTestBase {

    /** Registers a new user through the server's API and logs in as it through the login screen. */
    private static void logInAsNewUser() {
        logIn(freshUser("654321", ""), "654321");
    }

    private static KKStartActivity stars() {
        KKStartActivity stars = start(KKStartActivity.class, null);
        waitFor(() -> texts(stars).contains("果果"));
        return stars;
    }

    /** Taps the star in one of the screen's grids and returns the detail dialog, once filled. */
    private static Dialog open(KKStartActivity stars, int gridId, String name) {
        // Only row views currently laid out are searched; a star not on screen ends in the
        // AssertionError listing the screen's texts.
        RecyclerView grid = stars.findViewById(gridId);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (withText(grid.getChildAt(i), name) != null) {
                click(grid.getChildAt(i));
                // Taken right after the click, the latest dialog is the one that tap opened.
                Dialog dialog = ShadowDialog.getLatestDialog();
                // The count is empty until the star's detail arrives, so waiting for text means
                // the dialog has been filled.
                waitFor(() -> text(dialog, R.id.tv_favorite_count).length() > 0);
                return dialog;
            }
        }
        throw new AssertionError("no star " + name + " in " + texts(stars));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Unlike the activity-wide texts, this one walks any view subtree, such as a single grid, a
     * dialog or one pager page.
     */
    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** The stars of the month on each page of the pager. */
    private static List<List<String>> pages(KKStartActivity stars) {
        PagerAdapter adapter = ((ViewPager) stars.findViewById(R.id.viewpager)).getAdapter();
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // instantiateItem hands back the page's Fragment, and its root view is walked for
            // names.
            out.add(texts(((Fragment) adapter.instantiateItem(stars.findViewById(R.id.viewpager), i)).getView()));
        }
        return out;
    }

    @Test
    public void starsOfMonthPastAndYear() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.rl_kk_start);
        KKStartActivity stars = next(home, KKStartActivity.class);
        waitFor(() -> texts(stars).contains("果果"));
        print(stars);
        // Seven month stars appear as a page of six followed by a page holding the seventh.
        assertEquals(List.of(List.of("小明", "朵朵", "天天", "贝贝", "安安", "悠悠"), List.of("多多")), pages(stars));
        assertEquals(List.of("乐乐", "豆豆"), texts(stars.findViewById(R.id.rv_last_month_start)));
        assertEquals(List.of("果果"), texts(stars.findViewById(R.id.rv_year_start)));
        assertTrue(shadowOf((WebView) stars.findViewById(R.id.wv_detail)).getLastLoadDataWithBaseURL().data.contains("KK小明星每月评选一次"));

        // A past star's detail has no praise or share bar.
        Dialog past = open(stars, R.id.rv_last_month_start, "乐乐");
        // The prefix uses a full-width colon followed by a space.
        assertEquals("来自： 星星幼儿园", text(past, R.id.tv_start_from));
        assertEquals("30", text(past, R.id.tv_favorite_count));
        // INVISIBLE hides the praise and share bar for a past star while keeping its space in the
        // layout.
        assertEquals(View.INVISIBLE, past.findViewById(R.id.ll_bottom_action).getVisibility());
        past.dismiss();

        // Pulling to refresh loads the same stars again, without doubling them.
        SwipeRefreshLayout refresh = stars.findViewById(R.id.srl_kk_start);
        pull(refresh);
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        // The same two past stars and the same pages after the refresh show that the reload
        // replaced the lists instead of adding to them.
        assertEquals(List.of("乐乐", "豆豆"), texts(stars.findViewById(R.id.rv_last_month_start)));
        assertEquals(List.of(List.of("小明", "朵朵", "天天", "贝贝", "安安", "悠悠"), List.of("多多")), pages(stars));
    }

    @Test
    public void praiseStarOfMonth() throws IOException {
        logInAsNewUser();
        KKStartActivity stars = stars();
        Dialog dialog = open(stars, R.id.rv_start_month, "朵朵");
        assertEquals("来自： 彩虹幼儿园", text(dialog, R.id.tv_start_from));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_bottom_action).getVisibility());
        // The count is read before praising so that the increase by one can be checked.
        int count = Integer.parseInt(text(dialog, R.id.tv_favorite_count));
        click(dialog.findViewById(R.id.ll_favorite));
        waitFor(() -> "点赞成功".equals(toast()));
        assertEquals("已点赞", text(dialog, R.id.tv_favorite));
        assertEquals(String.valueOf(count + 1), text(dialog, R.id.tv_favorite_count));
    }

    /** A praise still succeeds when the star's detail could not be fetched. */
    @Test
    public void praiseAfterTheDetailFailed() {
        logInAsNewUser();
        KKStartActivity stars = stars();
        Dialog dialog;
        server.setOffline(true);
        try {
            // The second month star is tapped directly, because open() would wait for a count that
            // never arrives when the detail request fails.
            click(((RecyclerView) stars.findViewById(R.id.rv_start_month)).getChildAt(1));
            dialog = ShadowDialog.getLatestDialog();
            waitFor(() -> "连接服务器失败".equals(toast()));
        } finally {
            server.setOffline(false);
        }
        // The server is online again here, so the praise request can succeed.
        click(dialog.findViewById(R.id.ll_favorite));
        waitFor(() -> "点赞成功".equals(toast()));
        assertEquals("已点赞", text(dialog, R.id.tv_favorite));
    }

    /** A user's praise counts once: the dialog sends no second one, and the star then shows it. */
    @Test
    public void praiseTwiceCountsOnce() throws IOException {
        logInAsNewUser();
        KKStartActivity stars = stars();
        Dialog dialog = open(stars, R.id.rv_start_month, "小明");
        int count = Integer.parseInt(text(dialog, R.id.tv_favorite_count));
        click(dialog.findViewById(R.id.ll_favorite));
        waitFor(() -> "点赞成功".equals(toast()));
        // This second click comes right after a successful praise; the dialog must not send
        // another request.
        click(dialog.findViewById(R.id.ll_favorite));
        dialog.dismiss();

        Dialog again = open(stars, R.id.rv_start_month, "小明");
        // Reopening the star builds a new dialog, whose values come from the server's detail.
        assertNotSame(dialog, again);
        // The count is up by one, not two, and the praise button stays disabled.
        assertEquals(String.valueOf(count + 1), text(again, R.id.tv_favorite_count));
        assertEquals("已点赞", text(again, R.id.tv_favorite));
        assertFalse(again.findViewById(R.id.ll_favorite).isEnabled());
        // The toast is still the first success, showing the second click produced no message of
        // its own.
        assertEquals("点赞成功", toast());

        // Should a second praise reach the server, it is refused.
        again.dismiss();
        RecyclerView grid = stars.findViewById(R.id.rv_start_month);
        click(grid.getChildAt(0));
        // performClick runs the click listener even on the disabled button, forcing a second
        // praise of the first month star to reach the server, which refuses it.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_favorite).performClick();
        waitFor(() -> "您已经点过赞了".equals(toast()));
    }

    @Test
    public void guestPraiseAsksToLogIn() {
        KKStartActivity stars = stars();
        Dialog dialog = open(stars, R.id.rv_start_month, "朵朵");
        String count = text(dialog, R.id.tv_favorite_count);
        click(dialog.findViewById(R.id.ll_favorite));
        // Without a login, the server's token message comes back and the count must stay as it
        // was.
        waitFor(() -> "token过期，请重新登陆".equals(toast()));
        assertEquals(count, text(dialog, R.id.tv_favorite_count));
    }

    /** The ShareSDK stand-in shares nothing and reports cancel, to which the dialog does nothing. */
    @Test
    public void shareStarToWechat() {
        KKStartActivity stars = stars();
        Dialog star = open(stars, R.id.rv_start_month, "小明");
        click(star.findViewById(R.id.ll_shared));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        click(share.findViewById(R.id.ll_wechat_friend));
        click(share.findViewById(R.id.ll_wechat_moment));
        // The share dialog stays open after both WeChat options and shows no toast; only cancel
        // closes it.
        assertTrue(share.isShowing());
        assertNull(toast());
        click(share.findViewById(R.id.tv_cancel));
        assertFalse(share.isShowing());
    }
}
