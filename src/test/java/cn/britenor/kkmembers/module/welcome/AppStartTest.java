package cn.britenor.kkmembers.module.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.app.KKApplication;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.util.SPAppUtil;

/** Jobs 1 to 3: the launcher's splash, the first-run agreement and the located home page. */
public class AppStartTest extends AppTestBase {

    @SuppressWarnings("unchecked")
    private Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof KKApplication);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        print(splash);
        return splash;
    }

    @Test
    public void splashThenAgreementThenFilledHomePage() throws Exception {
        Activity splash = launch();
        // The splash waits for the answer to its ask; allowing all opens Home 2 s later.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(splash.isFinishing());
        answer(splash, true);
        assertNull(toast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        HomeActivity home = next(splash, HomeActivity.class);

        // The first-run agreement: agreeing stores the flag.
        print("HomeActivity, agreement dialog", dialog(home));
        click(withText(dialog(home), "同意"));
        assertTrue(SPAppUtil.getIsAgree(home));
        assertNull(dialog(home));

        // The location stand-in's fix reloads the home page from the server stand-in.
        waitFor(() -> texts(home).contains("KK亲子书店"));
        assertEquals(22.53, SPAppUtil.getLocation(home).getLatitude(), 1e-6);
        print(home);
    }

    @Test
    public void deniedPermissionsStillOpenHome() throws Exception {
        Activity splash = launch();
        answer(splash, false);
        assertEquals("app未能获取全部相关权限", toast());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        next(splash, HomeActivity.class);
    }
}
