/*
 * Drives the app's login, password-reset, logout and token-expiry screens under Robolectric
 * against the test server, checking toasts, saved preferences and which activity opens next. Each
 * test fills fields with type, taps views, then waits on the server's reply before asserting,
 * because the click only starts the request. The form tests click repeatedly and fill one field
 * between clicks, so each toast shows which local check the screen makes next. serverLogin
 * bypasses the UI to confirm which credentials the server now accepts, and SPAppUtil is read after
 * each step as the record of the session.
 */
package cn.britenor.kkmembers.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.api.LoginApi;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.account.activity.AccountInfoActivity;
import cn.britenor.kkmembers.module.account.activity.ForgetPasswordActivity;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.module.account.activity.MineAccountActivity;
import cn.britenor.kkmembers.module.account.activity.MineApplyActivity;
import cn.britenor.kkmembers.module.account.activity.ResetLoginInfoActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.util.SPAppUtil;
import kkserver.KkServer;

/** Jobs 34 to 39: login, the screen after it, the password, logout and an expired token. */
public class LoginJobsTest extends AppTestBase {

    /** What the server stand-in answers to a login, straight from its API. */
    static BaseResponse<Login> serverLogin(String mobile, String password) {
        // Calls the login endpoint through the app's own Retrofit client and blocks for the first
        // reply, so a test can check credentials without going through LoginActivity; the password
        // tests use it to prove that the new password works and the old one is refused.
        return RetrofitFactory.getInstance().createApi(LoginApi.class).login(mobile, password).blockingFirst();
    }

    /**
     * Sets the text directly rather than simulating key presses; an id that is not an EditText
     * throws ClassCastException.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void job34LoginRemembersTheAccountAndOpensTheChildPicker() {
        LoginActivity login = start(LoginActivity.class, null);
        // The mobile is padded with spaces, so a successful login shows that the account is
        // trimmed before use; the remembered account checked at the end is the bare number.
        type(login, R.id.et_account, " " + SEED_MOBILE + " ");
        type(login, R.id.et_password, SEED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_remember_me)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login, R.id.tv_login);
        // The click only sends the request, so the assertions wait until the login flag has been
        // saved.
        waitFor(() -> SPAppUtil.getIsLogin(login));
        assertEquals("登录成功", toast());
        assertTrue(login.isFinishing());
        Login user = SPAppUtil.getUser(login);
        assertEquals("王建国", user.getName());
        // The seeded user has two children, which is why the picker list below is expected to fill
        // exactly two rows.
        assertEquals(2, user.getChildnum());
        assertEquals("1", user.getCurrentChildSchoolId());
        ChildrenActivity children = next(login, ChildrenActivity.class);
        RecyclerView list = children.findViewById(R.id.rv_child_list);
        waitFor(() -> list.getChildCount() == 2);
        assertTrue(texts(children).contains("子女资料：王小红"));
        // The account is offered again on the next login screen.
        assertEquals(SEED_MOBILE, ((TextView) start(LoginActivity.class, null).findViewById(R.id.et_account)).getText().toString());
    }

    @Test
    public void loginChecksEachFieldAndShowsTheServersMessage() {
        // An account remembered before the screen opens must appear already filled in.
        SPAppUtil.saveRememberAccount(RuntimeEnvironment.getApplication(), "13900000000");
        LoginActivity login = start(LoginActivity.class, null);
        assertEquals("13900000000", ((TextView) login.findViewById(R.id.et_account)).getText().toString());
        // Whitespace alone counts as empty, so the mobile check fails first.
        type(login, R.id.et_account, "  ");
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_account, SEED_MOBILE);
        click(login, R.id.tv_login);
        assertEquals("请输入密码", toast());
        // A wrong password passes every local check, so only the unticked agreement box still
        // stops the request here.
        type(login, R.id.et_password, "wrong");
        click(login, R.id.tv_login);
        assertEquals("请同意《用户协议》及《隐私政策》", toast());
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login, R.id.tv_login);
        // The server's own rejection message becomes the toast; no login flag is saved and the
        // screen stays open for another try.
        waitFor(() -> "手机号或密码错误".equals(toast()));
        assertFalse(SPAppUtil.getIsLogin(login));
        assertFalse(login.isFinishing());
        // Without "remember me" a successful login forgets the remembered account.
        type(login, R.id.et_password, SEED_PASSWORD);
        click(login, R.id.tv_login);
        waitFor(() -> SPAppUtil.getIsLogin(login));
        assertEquals("", SPAppUtil.getRememberAccount(login));
    }

    @Test
    public void job35LoginAskedForByTheAccountItemEndsOnTheAccount() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity guestHome = start(HomeActivity.class, null);
        click(guestHome, R.id.rl_item_account);
        // As a guest, the account item opens LoginActivity rather than the account hub, with type
        // 2 naming where to go after login.
        Intent toLogin = shadowOf(guestHome).getNextStartedActivity();
        assertEquals(2, toLogin.getIntExtra("type", 0));
        // The captured intent is replayed so LoginActivity receives the same type extra.
        LoginActivity login = start(LoginActivity.class, toLogin);
        type(login, R.id.et_account, SEED_MOBILE);
        type(login, R.id.et_password, SEED_PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login, R.id.tv_login);
        waitFor(() -> SPAppUtil.getIsLogin(login));
        // A type 2 login also finishes the guest home screen that asked for it.
        assertTrue(guestHome.isFinishing());
        ChildrenActivity children = next(login, ChildrenActivity.class);
        assertEquals(2, children.getIntent().getIntExtra("type", 0));
        RecyclerView list = children.findViewById(R.id.rv_child_list);
        waitFor(() -> list.getChildCount() == 2);
        // The second row, index 1, is the child whose school id "2" is asserted after the home
        // screen opens.
        click(list.getChildAt(1));
        // The picker hands on the type it got: the account, not the child's school page.
        HomeActivity home = next(children, HomeActivity.class);
        assertEquals(2, home.getIntent().getIntExtra("type", 0));
        assertEquals("2", SPAppUtil.getSchoolId(home));
        // With type 2 the new home screen goes straight on to the account hub.
        next(home, MineAccountActivity.class);
    }

    @Test
    public void job36ForgottenPasswordIsResetWithTheSmsCode() {
        // The account starts with password old123, so afterwards both the new and the old password
        // can be tried on the server.
        String mobile = freshUser("old123", "");
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
        type(forget, R.id.et_account, mobile);
        click(forget, R.id.tv_get_verify_code);
        waitFor(() -> "验证码已发送至您的手机".equals(toast()));
        // After the code is sent the button no longer shows its idle label, which is checked
        // without depending on what it shows instead.
        assertFalse("获取验证码".equals(((TextView) forget.findViewById(R.id.tv_get_verify_code)).getText().toString()));
        // The code is read back from the test server for this mobile, since no SMS is delivered.
        type(forget, R.id.et_verify_code, KkServer.lastCode(mobile));
        type(forget, R.id.et_new_password, "new456");
        click(forget, R.id.tv_confirm);
        waitFor(() -> "修改密码成功，请重新登录".equals(toast()));
        assertTrue(forget.isFinishing());
        // Only the reset screen closes; the login screen beneath stays for the user to log in
        // again.
        assertFalse(login.isFinishing());
        assertTrue(serverLogin(mobile, "new456").isSuccess());
        assertFalse(serverLogin(mobile, "old123").isSuccess());
    }

    @Test
    public void forgottenPasswordChecksEachFieldInOrder() {
        // Both buttons check the mobile first; confirm then checks the code and the new password,
        // in that order.
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
        click(forget, R.id.tv_get_verify_code);
        assertEquals("请输入手机号码", toast());
        click(forget, R.id.tv_confirm);
        assertEquals("请输入手机号码", toast());
        // 13700000001 is not registered on the server, which the final step relies on.
        type(forget, R.id.et_account, "13700000001");
        click(forget, R.id.tv_confirm);
        assertEquals("请输入验证码", toast());
        type(forget, R.id.et_verify_code, "000000");
        click(forget, R.id.tv_confirm);
        assertEquals("请输入新密码", toast());
        // An unregistered number gets the server's message.
        click(forget, R.id.tv_get_verify_code);
        waitFor(() -> "该手机号未注册".equals(toast()));
    }

    @Test
    public void job37LogoutFromTheAccountHubClearsTheSession() {
        logIn(SEED_MOBILE, SEED_PASSWORD);
        MineAccountActivity hub = start(MineAccountActivity.class, null);
        click(hub, R.id.btn_logout);
        // Cancelling the confirmation dialog leaves the session as it was.
        click(withText(dialog(hub), "取消"));
        assertTrue(SPAppUtil.getIsLogin(hub));
        click(hub, R.id.btn_logout);
        click(withText(dialog(hub), "确定"));
        next(hub, LoginActivity.class);
        assertTrue(hub.isFinishing());
        assertFalse(SPAppUtil.getIsLogin(hub));
        // The stored user survives logout with an empty token, so getUser still returns an object
        // afterwards.
        assertTrue(SPAppUtil.getUser(hub).getToken().isEmpty());
    }

    @Test
    public void logoutFromAccountInfosToolbarAndFromTheDrawer() {
        logIn(SEED_MOBILE, SEED_PASSWORD);
        AccountInfoActivity info = start(AccountInfoActivity.class, null);
        // The logout action is found by its text inside the toolbar view.
        click(withText(info.findViewById(R.id.toolbar), "退出登录"));
        click(withText(dialog(info), "确定"));
        next(info, LoginActivity.class);
        assertTrue(info.isFinishing());
        assertFalse(SPAppUtil.getIsLogin(info));
        // The drawer's item asks the same, logged in or not.
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.tv_item_logout);
        click(withText(dialog(home), "确定"));
        next(home, LoginActivity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void spAppUtilKeepsTheLoginsFieldsAndTheFlag() {
        Context context = RuntimeEnvironment.getApplication();
        // A Login built by hand checks the preferences round trip field by field.
        Login login = new Login();
        login.setToken("t1");
        login.setName("李四");
        login.setSex(2);
        login.setEmail("li@kk.example");
        login.setChildnum(3);
        login.setCurrentChildSchoolId("7");
        SPAppUtil.saveUser(context, login);
        Login kept = SPAppUtil.getUser(context);
        assertEquals(2, kept.getSex());
        assertEquals("t1", kept.getToken());
        assertEquals("李四", kept.getName());
        assertEquals("li@kk.example", kept.getEmail());
        assertEquals(3, kept.getChildnum());
        // The current child's school id is read back through getSchoolId, not from the Login
        // object.
        assertEquals("7", SPAppUtil.getSchoolId(context));
        // Saving the user does not set the login flag; it stays false until saveIsLogin is called.
        assertFalse(SPAppUtil.getIsLogin(context));
        SPAppUtil.saveIsLogin(context, true);
        assertTrue(SPAppUtil.getIsLogin(context));
        SPAppUtil.saveRememberPassword(context, "abc123");
        assertEquals("abc123", SPAppUtil.getRememberPassword(context));
    }

    @Test
    public void job38AnExpiredTokenTakesTheUserToLogin() {
        // Only the token is set, and the server rejects it, which drives the expiry path.
        Login stale = new Login();
        stale.setToken("expired-token");
        SPAppUtil.saveUser(RuntimeEnvironment.getApplication(), stale);
        SPAppUtil.saveIsLogin(RuntimeEnvironment.getApplication(), true);
        HomeActivity home = start(HomeActivity.class, null);
        // Opening MineApplyActivity with the stale token leads to the expiry toast; then it and
        // the home screen under it both finish and LoginActivity opens from home.
        MineApplyActivity apply = start(MineApplyActivity.class, null);
        waitFor(() -> "token过期，请重新登陆".equals(toast()));
        next(home, LoginActivity.class);
        assertTrue(apply.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void job39ResetLoginInfoChangesMobileAndPassword() {
        String mobile = freshUser("old123", "");
        logIn(mobile, "old123");
        // Type 2 is passed in and handed on to the LoginActivity opened after the change.
        Intent intent = new Intent().putExtra("type", 2);
        ResetLoginInfoActivity reset = start(ResetLoginInfoActivity.class, intent);
        click(reset, R.id.tv_confirm);
        assertEquals("请输入手机号码", toast());
        // The new number keeps the old one's length and differs from it unless the old one already
        // starts with 136.
        String newMobile = "136" + mobile.substring(3);
        type(reset, R.id.et_account, newMobile);
        click(reset, R.id.tv_confirm);
        assertEquals("请输入新密码", toast());
        type(reset, R.id.et_new_password, "new789");
        click(reset, R.id.tv_confirm);
        assertEquals("请输入确认新密码", toast());
        // A confirmation differing by one character is rejected with the mismatch toast, which is
        // waited for.
        type(reset, R.id.et_confirm_password, "new780");
        click(reset, R.id.tv_confirm);
        waitFor(() -> "两次输入的密码不一致".equals(toast()));
        type(reset, R.id.et_confirm_password, "new789");
        click(reset, R.id.tv_confirm);
        waitFor(() -> "修改成功，倾重新登录".equals(toast()));
        LoginActivity login = next(reset, LoginActivity.class);
        assertEquals(2, login.getIntent().getIntExtra("type", 0));
        // The server now accepts the new mobile with the new password.
        assertTrue(serverLogin(newMobile, "new789").isSuccess());
    }
}
