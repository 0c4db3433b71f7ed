/*
 * Drives the account screens in Robolectric against the test server. Most tests register a fresh
 * user through the API and log in through the login screen. They open AccountInfoActivity via the
 * account hub, change one field through its dialog, popup or picker, and wait for the success
 * toast. Each result is then checked twice: on the server through a separate login, and on a newly
 * started info screen that reads the stored user. The last two tests create records through
 * HomeApi with the stored token and read them back in the application and message lists.
 */
package cn.britenor.kkmembers.module.account;

import static cn.britenor.kkmembers.module.account.LoginJobsTest.serverLogin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.api.HomeApi;
import cn.britenor.kkmembers.entity.login.Login;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.account.activity.AccountInfoActivity;
import cn.britenor.kkmembers.module.account.activity.ForgetPasswordActivity;
import cn.britenor.kkmembers.module.account.activity.MineAccountActivity;
import cn.britenor.kkmembers.module.account.activity.MineApplyActivity;
import cn.britenor.kkmembers.module.account.activity.MineMessageActivity;
import cn.britenor.kkmembers.module.account.activity.MineOrderActivity;
import cn.britenor.kkmembers.module.account.activity.ModifyUserAddressActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.util.SPAppUtil;

/** Jobs 41 to 47, 50 and 51: the account hub, account info and its edits, applications, messages. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Shared by freshUser and onServer; both must use the same value for the server login to
     * succeed.
     */
    private static final String PASSWORD = "pw1234";

    /** A new user, logged in through the login screen; returns its mobile. */
    private static String loggedInFreshUser() {
        // An empty children string registers the user with no children.
        String mobile = freshUser(PASSWORD, "");
        logIn(mobile, PASSWORD);
        return mobile;
    }

    /** What the server keeps for the user, as a new login gets it. */
    private static Login onServer(String mobile) {
        // Reads the user through a new login rather than the app's cache, so a value that reached
        // only local storage fails the check.
        return serverLogin(mobile, PASSWORD).getData();
    }

    private static AccountInfoActivity accountInfo() {
        // Each call starts a new hub and info screen, so what they show comes from the stored
        // user; this is how the tests check a value after a restart.
        MineAccountActivity hub = start(MineAccountActivity.class, null);
        click(hub, R.id.ll_mine_info);
        return next(hub, AccountInfoActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types into the edit dialog of the row and confirms it. */
    private static void edit(AccountInfoActivity info, String value) {
        // dialog() returns the last shown DialogFragment's window, so the row must have been
        // clicked first, or this is null.
        View dialog = dialog(info);
        ((EditText) dialog.findViewById(R.id.et_name)).setText(value);
        click(dialog.findViewById(R.id.tv_positive));
    }

    private static void saved() {
        // waitFor fails the test after ten seconds if the toast never shows this text.
        waitFor(() -> "编辑用户信息成功".equals(toast()));
    }

    @Test
    public void job41TheHubAndAccountInfoShowTheStoredUser() {
        // The seed user has a name, address, relationship and two children that the assertions
        // below expect.
        logIn(SEED_MOBILE, SEED_PASSWORD);
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.ll_user_info);
        MineAccountActivity hub = next(home, MineAccountActivity.class);
        assertTrue(texts(hub).containsAll(List.of("王建国", "广东省 深圳市 南山区 科技园路1号")));
        // Parallel arrays: row i must start screen i; only the started intent is checked, nothing
        // is launched.
        int[] rows = {R.id.rl_message, R.id.rl_order, R.id.rl_apply, R.id.rl_modify_password};
        Class<?>[] screens = {MineMessageActivity.class, MineOrderActivity.class, MineApplyActivity.class, ForgetPasswordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(hub, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
        click(hub, R.id.ll_mine_info);
        AccountInfoActivity info = next(hub, AccountInfoActivity.class);
        // The full text list is the failure message, so a mismatch shows what the screen
        // displayed.
        assertTrue(texts(info).toString(), texts(info).containsAll(List.of("王建国", "男", SEED_MOBILE, "父亲", "2个",
                "demo@kk.example", "广东省 深圳市 南山区 科技园路1号")));
        click(info, R.id.rl_children);
        // The children screen opened from account info must be started with editing allowed.
        assertTrue(next(info, ChildrenActivity.class).getIntent().getBooleanExtra("intent_can_edit_info", false));
        click(info, R.id.rl_reset_password);
        next(info, ForgetPasswordActivity.class);
    }

    @Test
    public void job42AvatarFromTheAlbumIsUploadedAndKept() throws Exception {
        String mobile = loggedInFreshUser();
        AccountInfoActivity info = accountInfo();
        click(info, R.id.ll_mine_avater);
        // Choosing the album option starts a GET_CONTENT pick for a result rather than a camera
        // capture.
        click(withText(dialog(info), "从相册选择"));
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Copies an image served by the test server into the app's cache, so the pick result
        // points at a real file to upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (InputStream in = new URL(server.baseUrl() + "static/gallery.png").openStream()) {
            Files.write(photo.toPath(), in.readAllBytes());
        }
        // Delivering the pick result as the system would is what starts the upload and the save.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        saved();
        String url = SPAppUtil.getUser(info).getHeadimgurl();
        // The new avatar URL must point under the server's files/ path and match what the server
        // stores.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/"));
        assertEquals(url, onServer(mobile).getHeadimgurl());
    }

    @Test
    public void job43NameIsSavedAndShownAfterARestart() {
        String mobile = loggedInFreshUser();
        AccountInfoActivity info = accountInfo();
        click(info, R.id.rl_name);
        // Blank input is rejected, so the name is checked after trimming.
        edit(info, "   ");
        assertEquals("请输入名字", toast());
        // Saved and shown as "李四", without the spaces.
        edit(info, " 李四 ");
        saved();
        assertEquals("李四", text(info, R.id.tv_name));
        assertEquals("李四", onServer(mobile).getName());
        assertEquals("李四", text(accountInfo(), R.id.tv_name));
    }

    @Test
    public void job44SexIsSavedAndShownAfterARestart() {
        String mobile = loggedInFreshUser();
        AccountInfoActivity info = accountInfo();
        click(info, R.id.rl_sex);
        // The sex chooser is the most recent PopupWindow the application showed.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Saving before choosing a sex is rejected with a toast and nothing is sent.
        click(popup.findViewById(R.id.tv_save));
        assertEquals("请选择性别", toast());
        click(popup.findViewById(R.id.tv_women));
        click(popup.findViewById(R.id.tv_save));
        saved();
        assertEquals("女", text(info, R.id.tv_sex));
        // 女 is stored on the server as sex code 2.
        assertEquals(2, onServer(mobile).getSex());
        assertEquals("女", text(accountInfo(), R.id.tv_sex));
    }

    @Test
    public void job45RelationshipIsSavedAndShownAfterARestart() {
        String mobile = loggedInFreshUser();
        AccountInfoActivity info = accountInfo();
        click(info, R.id.rl_relationship);
        // An empty relationship is rejected before any request.
        edit(info, "");
        assertEquals("请输入亲子关系", toast());
        edit(info, "外婆");
        saved();
        assertEquals("外婆", onServer(mobile).getRelationship());
        assertEquals("外婆", text(accountInfo(), R.id.tv_relationship));
    }

    @Test
    public void job46EmailIsCheckedSavedAndShownAfterARestart() {
        String mobile = loggedInFreshUser();
        AccountInfoActivity info = accountInfo();
        click(info, R.id.rl_email);
        edit(info, "");
        assertEquals("请输入邮箱", toast());
        // A value without a valid address shape fails the format check, after the empty check.
        edit(info, "not-an-email");
        assertEquals("邮箱格式不正确", toast());
        edit(info, "li.si@kk.example");
        saved();
        assertEquals("li.si@kk.example", onServer(mobile).getEmail());
        assertEquals("li.si@kk.example", text(accountInfo(), R.id.tv_email));
    }

    @Test
    public void job47AddressFromThePickerIsSavedAndShownAfterARestart() {
        String mobile = loggedInFreshUser();
        AccountInfoActivity info = accountInfo();
        click(info, R.id.rl_address);
        ModifyUserAddressActivity modify = next(info, ModifyUserAddressActivity.class);
        click(modify, R.id.tv_save_address);
        assertEquals("详情地址不能为空", toast());
        // The region picker needs the region data, which loads asynchronously; the row is clicked
        // only once mProvince is set.
        waitFor(() -> field(modify, "mProvince") != null);
        click(modify, R.id.ll_select);
        // A tap n rows below a wheel's centre turns it n rows: 广东省, 深圳市, 南山区.
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        spin(picker.findViewById(R.id.wv_province), 2);
        spin(picker.findViewById(R.id.wv_city), 1);
        spin(picker.findViewById(R.id.wv_area), 2);
        click(picker.findViewById(R.id.tv_confirm));
        // The confirmed region is shown alone; the street detail is typed separately below.
        assertEquals("广东省 深圳市 南山区", text(modify, R.id.tv_address_content));
        ((EditText) modify.findViewById(R.id.et_input)).setText("科技路9号");
        click(modify, R.id.tv_save_address);
        // After a successful save the address screen shows this toast and finishes itself.
        waitFor(() -> "保存成功".equals(toast()));
        assertTrue(modify.isFinishing());
        String address = "广东省 深圳市 南山区 科技路9号";
        assertEquals(address, onServer(mobile).getAddress());
        // AccountInfoActivity stayed open under the address screen; a pause and resume is what
        // makes it show the new address.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(info);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(info);
        assertEquals(address, text(info, R.id.tv_address));
        assertEquals(address, text(accountInfo(), R.id.tv_address));

        // Opened again, it shows the region and the detail apart; a new detail saved after a
        // cancelled pick keeps the region that the screen shows.
        click(info, R.id.rl_address);
        ModifyUserAddressActivity again = next(info, ModifyUserAddressActivity.class);
        // Reopened, the screen splits the stored address into its region and the detail.
        assertEquals("广东省 深圳市 南山区", text(again, R.id.tv_address_content));
        assertEquals("科技路9号", text(again, R.id.et_input));
        waitFor(() -> field(again, "mProvince") != null);
        click(again, R.id.ll_select);
        picker = ShadowDialog.getLatestDialog();
        spin(picker.findViewById(R.id.wv_province), 1);
        // Cancelling after a spin must leave the shown region unchanged.
        click(picker.findViewById(R.id.tv_cancel));
        assertEquals("广东省 深圳市 南山区", text(again, R.id.tv_address_content));
        ((EditText) again.findViewById(R.id.et_input)).setText("科技路10号");
        click(again, R.id.tv_save_address);
        // The latest toast still says "保存成功" from the first save, so waiting for it would pass at
        // once; finishing is waited for instead.
        waitFor(again::isFinishing);
        assertEquals("广东省 深圳市 南山区 科技路10号", onServer(mobile).getAddress());
        assertEquals("广东省 深圳市 南山区 科技路10号", text(accountInfo(), R.id.tv_address));

        // 深圳市, then one province on: the city wheel stays on 宁波市 and shows its areas.
        click(info, R.id.rl_address);
        ModifyUserAddressActivity third = next(info, ModifyUserAddressActivity.class);
        waitFor(() -> field(third, "mProvince") != null);
        click(third, R.id.ll_select);
        picker = ShadowDialog.getLatestDialog();
        spin(picker.findViewById(R.id.wv_province), 2);
        spin(picker.findViewById(R.id.wv_city), 1);
        spin(picker.findViewById(R.id.wv_province), 1);
        click(picker.findViewById(R.id.tv_confirm));
        // The province changed after the city was picked, and the result takes its city from the
        // city wheel's kept position.
        assertEquals("浙江省 宁波市 海曙区", text(third, R.id.tv_address_content));
    }

    @Test
    @Config(qualifiers = "h1500dp")
    public void job50MyApplicationsListBothKinds() {
        String mobile = loggedInFreshUser();
        String token = SPAppUtil.getUser(RuntimeEnvironment.getApplication()).getToken();
        HomeApi api = RetrofitFactory.getInstance().createApi(HomeApi.class);
        // Both applications are created straight through the API with the stored token, skipping
        // their forms.
        assertTrue(api.joinApply(token, "张三", mobile, "KK绘本馆", "广东省", "深圳市", "南山区", "科技路2号", "地铁口", "想加盟").blockingFirst().isSuccess());
        // The two "1" arguments and the licence fields come back below as "企业法人" and the licence
        // name.
        assertTrue(api.storeJoin(token, "张三", mobile, "KK乐园", "南山店", "广东省", "深圳市", "南山区", "科技路3号", "1", "1",
                "", "91440300", "KK乐园有限公司", "2030-01-01", "张三", "").blockingFirst().isSuccess());
        MineAccountActivity hub = start(MineAccountActivity.class, null);
        click(hub, R.id.rl_apply);
        MineApplyActivity apply = next(hub, MineApplyActivity.class);
        // The 商家进驻 entry appears only once the list has loaded, so the full check waits for it.
        waitFor(() -> texts(apply).contains("商家进驻"));
        assertTrue(texts(apply).toString(), texts(apply).containsAll(List.of("加盟申请", "加盟店名：KK绘本馆", "留言：想加盟",
                "加盟店名：KK乐园 南山店", "营业执照类型：企业法人", "营业执照名称：KK乐园有限公司", "状态：待处理")));
    }

    @Test
    public void job51MyMessagesLoadPageByPage() {
        String mobile = loggedInFreshUser();
        String token = SPAppUtil.getUser(RuntimeEnvironment.getApplication()).getToken();
        HomeApi api = RetrofitFactory.getInstance().createApi(HomeApi.class);
        // Each application adds one message to the user's list.
        for (int i = 0; i < 20; i++) {
            api.joinApply(token, "张三", mobile, "店" + i, "", "", "", "", "", "").blockingFirst();
        }
        MineAccountActivity hub = start(MineAccountActivity.class, null);
        click(hub, R.id.rl_message);
        MineMessageActivity messages = next(hub, MineMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.rv_mine_message);
        // 22 messages, 10 a page, newest first; the load-more row asks for the next page.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(texts(messages).contains("您的加盟申请已提交，请等待审核。"));
        // Page 2 fails while the server is cut off; a tap on the load-more row asks for it again.
        server.setOffline(true);
        try {
            // Scrolling the load-more row into view requests page 2, which fails while the server
            // is offline.
            list.scrollToPosition(10);
            waitFor(() -> texts(messages).contains("加载失败，点击重试"));
        } finally {
            server.setOffline(false);
        }
        // Retrying through the row loads page 2: 20 messages plus the load-more row.
        click(withText(list, "加载失败，点击重试"));
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        list.scrollToPosition(20);
        // The count reaches 22 once the third page arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        // Scrolling to the end binds the oldest entries, which include the two welcome messages.
        list.scrollToPosition(21);
        idle();
        assertTrue(texts(messages).containsAll(List.of("欢迎注册KK会员！", "欢迎使用KK会员！")));
    }
}
