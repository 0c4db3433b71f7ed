/*
 * Tests the home screen, its drawer, tiles, web pages, school page and interest detail under
 * Robolectric against the test server. home() opens HomeActivity with coarse location granted and
 * waits until the server's page has filled it. The helpers then report what a click started
 * (opened, clickEach), which image URL a view was given (image) and whether the school fragment is
 * showing (schoolPageShown). opened takes the next started intent from Robolectric's queue, so
 * every click that starts an activity must be followed by one check, or later checks see the wrong
 * intent. Tables of {view id, activity class, key=value extras} hold the many navigation cases.
 */
package cn.britenor.kkmembers.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.home.GetMainPage;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.module.account.activity.MineAccountActivity;
import cn.britenor.kkmembers.module.home.activity.ActivitiesActivity;
import cn.britenor.kkmembers.module.home.activity.BaseWebActivity;
import cn.britenor.kkmembers.module.home.activity.DiscountActivity;
import cn.britenor.kkmembers.module.home.activity.HaveFunActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.home.activity.InteractiveActivity;
import cn.britenor.kkmembers.module.home.activity.InterestDetailActivity;
import cn.britenor.kkmembers.module.home.activity.JoinActivity;
import cn.britenor.kkmembers.module.home.activity.KKStartActivity;
import cn.britenor.kkmembers.module.home.activity.LessonExperienceActivity;
import cn.britenor.kkmembers.module.home.activity.ParentEncyclopediaActivity;
import cn.britenor.kkmembers.module.home.activity.PartnerDetailActivity;
import cn.britenor.kkmembers.module.home.activity.PartnerInstitutionsDetailActivity;
import cn.britenor.kkmembers.module.home.activity.PartnerListActivity;
import cn.britenor.kkmembers.module.home.activity.SystemNewsActivity;
import cn.britenor.kkmembers.module.home.fragment.HomeFragment;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.module.register.activity.UserProtocolActivity;
import cn.britenor.kkmembers.module.school.fragment.SchoolHomeFragment;
import cn.britenor.kkmembers.util.SPAppUtil;

/** Jobs 4 to 9: home page, drawer menu, tiles, web pages, school page, interest classes. */
public class HomeJobsTest extends AppTestBase {

    /** The home page, location allowed, once the location stand-in's fix has loaded it. */
    static HomeActivity home() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = start(HomeActivity.class, null);
        // The wait ends when a shop name from the server's page appears, so callers can assert on
        // loaded content.
        waitFor(() -> texts(home).contains("KK亲子书店"));
        return home;
    }

    /** The screen the activity asked to open last: its class and its extras as key=value. */
    static Intent opened(Activity from, Class<?> expected, String... extras) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next one
        // started, and null when there is none.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing opened for " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        for (String kv : extras) {
            // The key is the text before the first '='; the value is compared in its string form,
            // so a missing extra reads "null", which the title=null case relies on.
            String key = kv.substring(0, kv.indexOf('='));
            assertEquals(kv, key + "=" + intent.getExtras().get(key));
        }
        return intent;
    }

    /** Clicks each {id, screen class, extras...} and checks what it opened. */
    static void clickEach(Activity activity, Object[][] items) {
        for (Object[] item : items) {
            click(activity, (Integer) item[0]);
            // Elements from index 2 on are the extras, copied into a String array; an item with
            // only an id and a class checks no extras.
            opened(activity, (Class<?>) item[1], Arrays.copyOfRange(item, 2, item.length, String[].class));
        }
    }

    /** The URL Glide was asked to load into the view. */
    static String image(View view) throws Exception {
        // The view's tag holds Glide's request; its private model field is the source it was asked
        // to load, read by reflection, and a request class without that field makes
        // getDeclaredField throw.
        Object request = view.getTag();
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return String.valueOf(model.get(request));
    }

    /** The row of a list that shows the text. */
    static View row(RecyclerView list, String text) {
        // Only attached child views are searched, so a row scrolled out of view is not found and
        // the method throws.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    static ViewPager banner(Activity activity) {
        // The banner's first child is the ViewPager that holds the slides.
        return (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner_home)).getChildAt(0);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean schoolPageShown(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof SchoolHomeFragment) {
                // True only when a school fragment exists, is not hidden, and the title bar is
                // visible; with no school fragment the result is false.
                return !f.isHidden() && home.findViewById(R.id.tv_home_title).getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    /**
     * Drags the list down from its top and lets it go. Robolectric runs the spinner's view
     * animation but not the view's own end callback, which is what starts the refresh; it is
     * called here as Android calls it.
     */
    static void dragDown(SwipeRefreshLayout view) throws Exception {
        // The gesture goes down at y=10, makes ten moves of 60 px each, 10 ms apart, ending at
        // y=610, and then releases there: a 600 px pull.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 610, 0));
        // One second of main-looper time lets the spinner's animation run before its end callback
        // is invoked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // mCircleView is private and found by name, so the helper depends on SwipeRefreshLayout
        // keeping that field.
        Field field = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        field.setAccessible(true);
        Object circle = field.get(view);
        Method end = circle.getClass().getMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(circle);
    }

    @Test
    public void job4HomePageFillsRefreshesAndFeedsTheDrawer() throws Exception {
        HomeActivity home = home();
        assertTrue(texts(home).containsAll(Arrays.asList(
                "童趣玩具屋", "小画家美术馆", "星星幼儿园", "彩虹幼儿园", "KK漫画", "KK授权商品")));
        // Each view's cover is expected under the server's static path, named after its key; for
        // example iv_comic loads baseUrl + "static/comic.png".
        Object[][] covers = {{R.id.iv_interest_one, "interest1"}, {R.id.iv_interest_two, "interest2"},
                {R.id.iv_interest_three, "interest3"}, {R.id.iv_comic, "comic"},
                {R.id.iv_authorized_product, "goods"}, {R.id.iv_lesson_experience, "cover_lesson"},
                {R.id.iv_interactive, "cover_interaction"}, {R.id.iv_have_fun, "cover_play"}};
        for (Object[] cover : covers) {
            assertEquals(server.baseUrl() + "static/" + cover[1] + ".png", image(home.findViewById((Integer) cover[0])));
        }
        ViewPager banner = banner(home);
        Set<String> slides = new HashSet<>();
        // Slides go into a set, so a URL shown by several pager children counts once; only the two
        // banners are required.
        for (int i = 0; i < banner.getChildCount(); i++) {
            slides.add(image(banner.getChildAt(i)));
        }
        assertTrue(slides.toString(), slides.contains(server.baseUrl() + "static/banner1.png"));
        assertTrue(slides.toString(), slides.contains(server.baseUrl() + "static/banner2.png"));
        // The drawer got the page from the bus.
        assertEquals("KK漫画", text(home, R.id.tv_item_magic_coco));
        assertEquals("KK授权商品", text(home, R.id.tv_item_good_aggregate));

        // A newer fix, then a pull: the nearest shop is now in Futian.
        SPAppUtil.saveLocation(home, "{\"latitude\":22.54,\"longitude\":114.05}");
        SwipeRefreshLayout refresh = home.findViewById(R.id.srl_home);
        dragDown(refresh);
        // The refresh starts on release and stays on until the server's reply arrives.
        assertTrue(refresh.isRefreshing());
        waitFor(() -> !refresh.isRefreshing());
        RecyclerView shops = home.findViewById(R.id.rv_partner);
        // The shop rows are ordered by the location, so after the refresh the named shop is in the
        // second row.
        assertNotNull(withText(shops.getChildAt(1), "小画家美术馆"));
    }

    @Test
    public void job4APageWithoutComicOrGoodsKeepsTheirCards() {
        HomeActivity home = home();
        // The page is handed to HomeFragment directly with only an empty banner list, so comic and
        // goods are absent.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                ((HomeFragment) f).showSuccess(new Gson().fromJson("{\"banner\":[]}", GetMainPage.class));
            }
        }
        // The card and the drawer items keep the texts they already showed instead of being
        // blanked.
        assertEquals("KK漫画", text(home, R.id.tv_comic));
        assertEquals("KK漫画", text(home, R.id.tv_item_magic_coco));
        assertEquals("KK授权商品", text(home, R.id.tv_item_good_aggregate));
    }

    @Test
    public void job5DrawerItemsOpenTheirTargetsLoggedOut() {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.dl_home);
        click(home, R.id.iv_menu);
        // frames lets the drawer's open animation run before the check.
        frames(home);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // As a guest, the items that need an account open LoginActivity with a type for where to
        // go afterwards: 1 for interaction, 2 for the account-related ones.
        Object[][] items = {
                {R.id.ll_user_info, LoginActivity.class},
                {R.id.rl_item_interaction, LoginActivity.class, "type=1"},
                {R.id.rl_item_kk_start, KKStartActivity.class},
                {R.id.rl_item_mine_account, LoginActivity.class, "type=2"},
                {R.id.rl_item_account, LoginActivity.class, "type=2"},
                {R.id.rl_item_partner, PartnerListActivity.class},
                {R.id.rl_item_activities, ActivitiesActivity.class},
                {R.id.rl_item_discount, DiscountActivity.class},
                {R.id.rl_item_interest_one, InterestDetailActivity.class, "title=KK魔法学堂", "type=1"},
                {R.id.rl_item_interest_two, InterestDetailActivity.class, "title=KK魔法乐园", "type=2"},
                {R.id.rl_item_interest_three, InterestDetailActivity.class, "title=KK魔法画+", "type=3"},
                {R.id.rl_item_join, LoginActivity.class, "type=2"},
                {R.id.rl_item_parent_encyclopedia, ParentEncyclopediaActivity.class},
                {R.id.rl_item_good_aggregate, BaseWebActivity.class, "title=KK授权商品", "url=" + server.baseUrl() + "page/goods"},
                {R.id.rl_item_mall, BaseWebActivity.class, "title=KK授权商品", "url=" + server.baseUrl() + "page/goods"},
                {R.id.rl_item_magic_coco, BaseWebActivity.class, "title=KK漫画", "url=" + server.baseUrl() + "page/comic"},
                {R.id.rl_item_msg, SystemNewsActivity.class},
                {R.id.rl_item_proto1, UserProtocolActivity.class, "title=null"},
                {R.id.rl_item_proto2, UserProtocolActivity.class, "title=隐私政策"},
        };
        clickEach(home, items);
        // The education item shows the school page without a login; the home item goes back.
        click(home, R.id.rl_item_education);
        assertTrue(schoolPageShown(home));
        // The home item brings back the home page and its top logo and closes the drawer.
        click(home, R.id.rl_item_home);
        assertFalse(schoolPageShown(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_top_logo).getVisibility());
        frames(home);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void job5And6LoggedInItemsOpenTheirScreensAndLogoutEndsTheSession() {
        logIn(SEED_MOBILE, SEED_PASSWORD);
        HomeActivity home = home();
        // Logged in, the same items open their own screens instead of the login page.
        Object[][] items = {
                {R.id.ll_user_info, MineAccountActivity.class},
                {R.id.rl_item_mine_account, MineAccountActivity.class},
                {R.id.rl_item_account, MineAccountActivity.class},
                {R.id.rl_item_join, JoinActivity.class},
                {R.id.rl_account, MineAccountActivity.class},
                {R.id.rl_Join, JoinActivity.class},
        };
        clickEach(home, items);
        // Logged in, the interaction item shows the school page instead of starting an activity.
        click(home, R.id.rl_item_interaction);
        assertTrue(schoolPageShown(home));

        click(home, R.id.tv_item_logout);
        click(withText(dialog(home), "确定"));
        opened(home, LoginActivity.class);
        assertFalse(SPAppUtil.getIsLogin(home));
        // Logout clears the flag and also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void job6TilesAndRowsOpenTheirScreensWithTheirData() {
        HomeActivity home = home();
        // Logged out, the account and join tiles fall back to LoginActivity with type 2, as they
        // do in the drawer.
        Object[][] tiles = {
                {R.id.rl_kk_start, KKStartActivity.class},
                {R.id.rl_parent_encyclopedia, ParentEncyclopediaActivity.class},
                {R.id.rl_interest_one, InterestDetailActivity.class, "title=KK魔法学堂", "type=1"},
                {R.id.rl_interest_two, InterestDetailActivity.class, "title=KK魔法乐园", "type=2"},
                {R.id.rl_interest_three, InterestDetailActivity.class, "title=KK魔法画+", "type=3"},
                {R.id.rl_comic, BaseWebActivity.class, "title=KK漫画", "url=" + server.baseUrl() + "page/comic"},
                {R.id.rl_authorized_product, BaseWebActivity.class, "title=KK授权商品", "url=" + server.baseUrl() + "page/goods"},
                {R.id.ll_mall, BaseWebActivity.class, "title=KK授权商品", "url=" + server.baseUrl() + "page/goods"},
                {R.id.rl_partner, PartnerListActivity.class},
                {R.id.iv_lesson_experience, LessonExperienceActivity.class},
                {R.id.rl_account, LoginActivity.class, "type=2"},
                {R.id.rl_coupon, DiscountActivity.class},
                {R.id.rl_activities, ActivitiesActivity.class},
                {R.id.rl_news, SystemNewsActivity.class},
                {R.id.iv_have_fun, HaveFunActivity.class},
                {R.id.rl_Join, LoginActivity.class, "type=2"},
                {R.id.iv_interactive, InteractiveActivity.class},
        };
        clickEach(home, tiles);
        // The partner row passes its ShopBean as a serializable extra under intent_partner_info;
        // school rows use the same key with a SchoolBean.
        click(row(home.findViewById(R.id.rv_partner), "童趣玩具屋"));
        Intent shop = opened(home, PartnerDetailActivity.class);
        assertEquals("童趣玩具屋", ((GetMainPage.ShopBean) shop.getSerializableExtra("intent_partner_info")).getName());
        click(row(home.findViewById(R.id.rv_partner_institutions), "彩虹幼儿园"));
        Intent school = opened(home, PartnerInstitutionsDetailActivity.class);
        assertEquals("彩虹幼儿园", ((GetMainPage.SchoolBean) school.getSerializableExtra("intent_partner_info")).getName());
        click(home, R.id.rl_education);
        assertTrue(schoolPageShown(home));
    }

    @Test
    public void job7WebPagesShowTheTitleAndTheServedPage() throws Exception {
        HomeActivity home = home();
        click(home, R.id.rl_comic);
        BaseWebActivity web = next(home, BaseWebActivity.class);
        assertEquals("KK漫画", ((Toolbar) web.findViewById(R.id.toolbar)).getTitle());
        // Robolectric records the last URL loaded into the WebView; the page is then fetched
        // separately to prove the server serves it.
        String url = shadowOf((WebView) web.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "page/comic", url);
        assertTrue(fetch(url).contains("第一话"));

        // The first banner child opens a web page whose URL starts with the server's banner path.
        click(banner(home).getChildAt(0));
        BaseWebActivity page = next(home, BaseWebActivity.class);
        url = shadowOf((WebView) page.findViewById(R.id.wv_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.baseUrl() + "page/banner"));
        assertTrue(fetch(url).contains("<p>"));
    }

    static String fetch(String url) throws Exception {
        // Reads the whole page over HTTP and decodes it as UTF-8.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void job8SchoolPageForALoggedInUserAndTheTitleOpensThePicker() {
        // logIn returns the activity it ended on, from which the child picker opens.
        ChildrenActivity children = next(logIn(SEED_MOBILE, SEED_PASSWORD), ChildrenActivity.class);
        RecyclerView list = children.findViewById(R.id.rv_child_list);
        // More than one row means the children have loaded.
        waitFor(() -> list.getChildCount() > 1);
        click(row(list, "就读学校名称：彩虹幼儿园"));
        HomeActivity home = next(children, HomeActivity.class);
        assertTrue(schoolPageShown(home));
        assertEquals("彩虹幼儿园", text(home, R.id.tv_home_title));
        // The school page paints the header with the green background color.
        assertEquals(home.getResources().getColor(R.color.colorBgGreen),
                ((ColorDrawable) home.findViewById(R.id.rl_home).getBackground()).getColor());
        // Picking the child saves that child's school id.
        assertEquals("2", SPAppUtil.getSchoolId(home));
        print(home);
        // Tapping the title returns to the child picker.
        click(home, R.id.ll_home_title);
        opened(home, ChildrenActivity.class);
    }

    @Test
    public void job9InterestItemShowsTheInterestFromTheServer() throws Exception {
        HomeActivity home = home();
        click(home, R.id.rl_interest_two);
        InterestDetailActivity detail = next(home, InterestDetailActivity.class);
        assertEquals("KK魔法乐园", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        WebView content = detail.findViewById(R.id.tv_interest_detail);
        // The content arrives asynchronously and is loaded as HTML with a base URL, so the test
        // waits for that call before reading its data.
        waitFor(() -> shadowOf(content).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("魔法乐园：亲子游戏"));
        assertEquals(server.baseUrl() + "static/interest2.png", image(detail.findViewById(R.id.iv_interest_detail)));
    }
}
