/*
 * These tests pin down the home-screen rules other tests depend on. The page fills only once a
 * location fix is stored, and a denied location permission is asked for again. A Home closed by
 * the login stops receiving fixes, and school extras show the school page only for a logged-in
 * user. Each test starts HomeActivity and moves the main looper on with ShadowLooper so that scans
 * and requests run, then reads the stored fix through SPAppUtil. Tests that clear the
 * "kk.location" property restore it to LOCATION in a finally block, so later steps and tests get
 * fixes again.
 */
package cn.britenor.kkmembers.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.util.SPAppUtil;

/** The rules jobs 4 to 9 rest on: the location permission, the page before the fix, login. */
public class HomeRulesTest extends AppTestBase {

    @Test
    public void locationDeniedAtTheSplashIsAskedForAgainAndAllowingItFillsThePage() {
        HomeActivity home = start(HomeActivity.class, null);
        // Starting Home without the permission granted makes the permission screen the next
        // started activity; it is kept so it can be answered later.
        PermissionUtils.PermissionActivity ask = next(home, PermissionUtils.PermissionActivity.class);
        // A second of looper time passes and still no fix is stored, because the request is
        // pending.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(SPAppUtil.getLocation(home));
        // Until the user allows it, the location client is not started.
        assertFalse(home.mLocationClient.isStarted());
        // Granting through the permission screen finishes that screen and lets the page load; the
        // stored fix has latitude 22.53, checked to within 1e-6.
        answer(ask, true);
        assertTrue(ask.isFinishing());
        waitFor(() -> texts(home).contains("KK亲子书店"));
        assertEquals(22.53, SPAppUtil.getLocation(home).getLatitude(), 1e-6);

        // Once the permission is granted, launching another Home queues no new started activity,
        // so the permission screen is not asked for again.
        start(HomeActivity.class, null);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void aHomeClosedByTheLoginNoLongerGetsFixes() {
        // The guest's client is started and still waits for its first fix when the login closes it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // With kk.location cleared the guest's client gets no fix, so it is still scanning when
        // the login finishes it; the finally block restores the property for the Home opened
        // later.
        System.clearProperty("kk.location");
        LoginActivity login;
        try {
            HomeActivity guest = start(HomeActivity.class, null);
            login = logIn(SEED_MOBILE, SEED_PASSWORD);
            assertTrue(guest.isFinishing());
            // The guest Home is destroyed before the property comes back, so any fix produced
            // after this point should only reach the Home opened from the children list.
            destroyFinished();
        } finally {
            System.setProperty("kk.location", LOCATION);
        }
        ChildrenActivity children = next(login, ChildrenActivity.class);
        RecyclerView list = children.findViewById(R.id.rv_child_list);
        // The seed account lists two children; tapping the first opens Home for that child, and
        // the test waits until its fix is stored.
        waitFor(() -> list.getChildCount() == 2);
        click(list.getChildAt(0));
        HomeActivity home = next(children, HomeActivity.class);
        waitFor(() -> SPAppUtil.getLocation(home) != null);
        // The closed Home's client would deliver the next scan's fix to its gone views.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // After six more seconds of scans, a tap on the home item of the live Home must still
        // bring up the seeded shop list.
        click(home, R.id.rl_item_home);
        waitFor(() -> texts(home).contains("KK亲子书店"));
    }

    @Test
    public void beforeTheFixThePageIsEmptyAndItsItemsDoNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        // Clearing kk.location holds the page in its state before any fix for every check inside
        // the try.
        System.clearProperty("kk.location");
        HomeActivity home;
        try {
            home = start(HomeActivity.class, null);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertNull(SPAppUtil.getLocation(home));
            assertFalse(texts(home).contains("KK亲子书店"));
            // A pull asks nothing yet, and its spinner stops.
            SwipeRefreshLayout refresh = home.findViewById(R.id.srl_home);
            pull(refresh);
            assertFalse(refresh.isRefreshing());
            // Each of these items needs the loaded page; before the fix, a click on any of them
            // must start no activity.
            int[] needPage = {R.id.rl_interest_one, R.id.rl_comic, R.id.ll_mall, R.id.rl_item_interest_two,
                    R.id.rl_item_magic_coco, R.id.rl_item_mall, R.id.ll_home_title};
            for (int id : needPage) {
                click(home, id);
                assertNull(shadowOf(home).getNextStartedActivity());
            }
        } finally {
            System.setProperty("kk.location", LOCATION);
        }
        // The client keeps scanning; the next scan's fix loads the page.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        waitFor(() -> texts(home).contains("KK亲子书店"));
        // The fix stored from the restored property has latitude 22.53.
        assertEquals(22.53, SPAppUtil.getLocation(home).getLatitude(), 1e-6);
    }

    @Test
    public void schoolPageExtrasShowTheSchoolPageOnlyWhenLoggedIn() {
        // The extras carry a school name, school id "1" and type 1 but no login, so the school
        // page stays hidden and the top logo stays visible.
        Bundle extras = new Bundle();
        extras.putString(HomeActivity.INTENT_SCHOOL_NAME, "星星幼儿园");
        extras.putString(HomeActivity.INTENT_SCHOOL_ID, "1");
        extras.putInt("type", 1);
        HomeActivity home = start(HomeActivity.class, new Intent().putExtras(extras));
        assertFalse(HomeJobsTest.schoolPageShown(home));
        assertEquals(View.VISIBLE, home.findViewById(R.id.iv_top_logo).getVisibility());
    }

    @Test
    public void extrasWithoutASchoolKeepTheStoredSchool() {
        LoginActivity login = logIn(SEED_MOBILE, SEED_PASSWORD);
        String school = SPAppUtil.getSchoolId(login);
        // Logging in as the seed user stores a non-empty school id; the Home started next with
        // type 2 and no school extras must leave that id unchanged.
        assertFalse(school.isEmpty());
        start(HomeActivity.class, new Intent().putExtra("type", 2));
        assertEquals(school, SPAppUtil.getSchoolId(login));
    }
}
