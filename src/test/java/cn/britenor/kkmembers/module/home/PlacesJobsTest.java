/*
 * Robolectric tests that start from the home screen and open the partner list, the partner shop
 * and school details, the family-play and interaction store lists and the discount list, then a
 * store's detail screen. Each screen is checked for the rows, addresses, discount text, WebView
 * description and banner pages it shows. Every test but the last begins with home(), which grants
 * coarse location before launching HomeActivity and waits until the home lists hold names. The
 * helpers find a list row by its text and tap it, gather a list's texts in layout order, count
 * banner pages and read the HTML last loaded into a WebView. The last test starts three list
 * screens with no location grant and expects empty adapters and no toast.
 */
package cn.britenor.kkmembers.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.blankj.utilcode.util.PermissionUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.module.home.activity.DiscountActivity;
import cn.britenor.kkmembers.module.home.activity.HaveFunActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.home.activity.InteractiveActivity;
import cn.britenor.kkmembers.module.home.activity.PartnerDetailActivity;
import cn.britenor.kkmembers.module.home.activity.PartnerInstitutionsDetailActivity;
import cn.britenor.kkmembers.module.home.activity.PartnerListActivity;
import cn.britenor.kkmembers.module.home.activity.StoreDetailActivity;

/** Jobs 15 to 20: partner shops and schools, stores and calling them, family play and interaction. */
public class PlacesJobsTest extends AppTestBase {

    /** The home page, location allowed, once the location stand-in's fix has loaded it. */
    private static HomeActivity home() {
        // The grant comes before start so that HomeActivity already holds the permission when it
        // launches and can fill its location-based lists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity home = start(HomeActivity.class, null);
        // Both names are awaited because they fill two different lists, rv_partner and
        // rv_partner_institutions, and later tests tap rows in each.
        waitFor(() -> texts(home).contains("KK亲子书店") && texts(home).contains("星星幼儿园"));
        return home;
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        // getChildCount counts only the row views currently laid out, not every adapter item, so a
        // row scrolled off screen is not found and the AssertionError lists the screen's texts
        // instead.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                click(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(activity));
    }

    /**
     * Collects every text under the list in layout order, so each partner row adds its name,
     * address and distance one after another, as the expected list in partnerListSortedByDistance
     * shows.
     */
    private static List<String> rows(Activity activity, int listId) {
        List<String> out = new ArrayList<>();
        collect(activity.findViewById(listId), out);
        return out;
    }

    private static int bannerPages(Activity activity) {
        com.tmall.ultraviewpager.UltraViewPager banner = activity.findViewById(R.id.ultra_viewpager);
        // A banner whose pager has no adapter yet counts as 0 pages, so the "> 0" checks fail as
        // plain assertions rather than with a NullPointerException.
        return banner.getViewPager().getAdapter() == null ? 0 : banner.getViewPager().getAdapter().getCount();
    }

    private static String html(Activity activity, int webViewId) {
        // Reads what Robolectric's WebView shadow recorded from the last loadDataWithBaseURL call;
        // content loaded any other way would not show up here.
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void partnerListSortedByDistance() {
        HomeActivity home = home();
        click(home, R.id.rl_partner);
        PartnerListActivity list = next(home, PartnerListActivity.class);
        // The list fills asynchronously, so the test waits for the farthest shop, the last
        // expected row, before reading the list.
        waitFor(() -> rows(list, R.id.rv_partner).contains("小画家美术馆"));
        List<String> rows = rows(list, R.id.rv_partner);
        print(list);
        // Shops come out nearest first: 1.5 km, then 7.9 km, then 10.3 km, each row flattened to
        // name, address and distance.
        assertEquals(List.of("KK亲子书店", "深圳市南山区海德三道100号", "1.5km", "童趣玩具屋", "深圳市宝安区新安路3号", "7.9km",
                "小画家美术馆", "深圳市福田区福华路20号", "10.3km"), rows);
        tapRow(list, R.id.rv_partner, "童趣玩具屋");
        PartnerDetailActivity detail = next(list, PartnerDetailActivity.class);
        waitFor(() -> texts(detail).contains("深圳市宝安区新安路3号"));
    }

    @Test
    public void partnerShopFromHomePage() {
        HomeActivity home = home();
        tapRow(home, R.id.rv_partner, "KK亲子书店");
        PartnerDetailActivity detail = next(home, PartnerDetailActivity.class);
        waitFor(() -> texts(detail).contains("深圳市南山区海德三道100号"));
        print(detail);
        assertTrue(texts(detail).containsAll(List.of("商户详情", "KK亲子书店")));
        // Same read as the html helper, written inline.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_partner_des)).getLastLoadDataWithBaseURL().data.contains("绘本、童书一站式选购。"));
        assertTrue(bannerPages(detail) > 0);
    }

    @Test
    public void partnerSchoolFromHomePage() {
        HomeActivity home = home();
        tapRow(home, R.id.rv_partner_institutions, "彩虹幼儿园");
        PartnerInstitutionsDetailActivity detail = next(home, PartnerInstitutionsDetailActivity.class);
        waitFor(() -> texts(detail).contains("深圳市福田区彩田路66号"));
        print(detail);
        assertTrue(texts(detail).containsAll(List.of("院校", "彩虹幼儿园")));
        assertTrue(html(detail, R.id.wv_partner_des).contains("彩虹幼儿园，快乐成长每一天。"));
        assertTrue(bannerPages(detail) > 0);
    }

    @Test
    public void familyPlayNearbyOpensStoreAndCallsIt() {
        HomeActivity home = home();
        click(home, R.id.iv_have_fun);
        HaveFunActivity fun = next(home, HaveFunActivity.class);
        waitFor(() -> rows(fun, R.id.rv_have_fun_store).contains("森林探险营"));
        print(fun);
        List<String> rows = rows(fun, R.id.rv_have_fun_store);
        // The ocean park must be listed above the forest camp in the nearby list.
        assertTrue(rows.indexOf("欢乐海洋乐园") < rows.indexOf("森林探险营"));
        tapRow(fun, R.id.rv_have_fun_store, "欢乐海洋乐园");
        StoreDetailActivity store = next(fun, StoreDetailActivity.class);
        waitFor(() -> texts(store).contains("深圳市南山区滨海大道9号"));
        print(store);
        // The discount text is a single string holding a line break; it reads 8折 here, against 9折
        // and 9.5折 for the stores in the next two tests.
        assertTrue(texts(store).contains("凭会员卡到店\n可享受8折优惠"));
        assertTrue(html(store, R.id.wv_store_des).contains("室内海洋主题亲子乐园。"));
        assertTrue(bannerPages(store) > 0);

        // Without the call permission it is asked for: "deny" dials nothing, "allow" dials.
        click(store, R.id.iv_call);
        // Refusing the PermissionUtils request must leave the store with no dial activity started.
        answer(next(store, PermissionUtils.PermissionActivity.class), false);
        assertNull(shadowOf(store).getNextStartedActivity());
        // The refusal granted nothing, so a second tap asks for the permission again and this time
        // it is allowed.
        click(store, R.id.iv_call);
        answer(next(store, PermissionUtils.PermissionActivity.class), true);
        Intent dial = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The store's phone number arrives as a tel: URI on an ACTION_DIAL intent, which opens the
        // dialer without placing the call.
        assertEquals("tel:0755-88881001", dial.getDataString());
    }

    @Test
    public void interactionNearbyOpensStore() {
        HomeActivity home = home();
        click(home, R.id.iv_interactive);
        InteractiveActivity interactive = next(home, InteractiveActivity.class);
        waitFor(() -> rows(interactive, R.id.rv_interactive_store).contains("亲子烘焙坊"));
        print(interactive);
        List<String> rows = rows(interactive, R.id.rv_interactive_store);
        assertTrue(rows.indexOf("陶艺小屋") < rows.indexOf("亲子烘焙坊"));
        tapRow(interactive, R.id.rv_interactive_store, "亲子烘焙坊");
        StoreDetailActivity store = next(interactive, StoreDetailActivity.class);
        waitFor(() -> texts(store).contains("深圳市福田区景田路5号"));
        assertTrue(texts(store).contains("凭会员卡到店\n可享受9折优惠"));
    }

    @Test
    public void discountListOpensStore() {
        HomeActivity home = home();
        click(home, R.id.rl_coupon);
        DiscountActivity discount = next(home, DiscountActivity.class);
        waitFor(() -> texts(discount).contains("童趣玩具屋"));
        print(discount);
        tapRow(discount, R.id.rv_mine_store_discount, "童趣玩具屋");
        StoreDetailActivity store = next(discount, StoreDetailActivity.class);
        waitFor(() -> texts(store).contains("深圳市宝安区新安路3号"));
        assertTrue(texts(store).contains("凭会员卡到店\n可享受9.5折优惠"));
    }

    /** Without a fix yet, the lists ask nothing and stay empty, without a word. */
    @Test
    public void noLocationYetLeavesListsEmpty() {
        // The three lists are started directly, skipping home() and its location grant.
        PartnerListActivity partners = start(PartnerListActivity.class, null);
        HaveFunActivity fun = start(HaveFunActivity.class, null);
        InteractiveActivity interactive = start(InteractiveActivity.class, null);
        // Pending main-thread work runs before the counts are read, so an empty adapter reflects
        // the screen's real state rather than work still queued.
        idle();
        assertEquals(0, ((RecyclerView) partners.findViewById(R.id.rv_partner)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) fun.findViewById(R.id.rv_have_fun_store)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) interactive.findViewById(R.id.rv_interactive_store)).getAdapter().getItemCount());
        // A null toast means the screens showed no message while staying empty.
        assertNull(toast());
    }
}
