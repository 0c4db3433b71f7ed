/*
 * Opens a HomeActivity and a JoinActivity, then logs in as the seed user. It checks that login
 * finishes only the earlier HomeActivity, leaves JoinActivity open and shows the success toast.
 */
package cn.britenor.kkmembers.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.home.activity.JoinActivity;

/** The stack of open screens, as the login screen uses it. */
public class AppManagerTest extends AppTestBase {

    @Test
    public void loginClosesOnlyTheOldHomeScreen() {
        HomeActivity home = start(HomeActivity.class, null);
        JoinActivity join = start(JoinActivity.class, null);
        assertTrue(isOpen(HomeActivity.class));
        // logIn returns only after the login flag is stored, so the finishing checks below see the
        // finished flow.
        logIn(SEED_MOBILE, SEED_PASSWORD);
        assertTrue(home.isFinishing());
        assertFalse(join.isFinishing());
        assertEquals("登录成功", toast());
    }
}
