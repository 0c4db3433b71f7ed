/*
 * These tests cover the join hub and its two application forms. Each form is filled one field at a
 * time against the validation toast every save returns, then sent and checked on the user's list
 * of applications. The helpers reach a form's RecyclerView rows by adapter position: row finds a
 * row's view after idling, type fills its input, and pickRegion turns the region dialog's wheels.
 * chooseLicence passes BusinessLicenseActivity's result back to the form, and pickImage answers a
 * gallery request with a PNG written to the cache dir. Each test first logs in a newly registered
 * user, so the applications it checks belong to that user.
 */
package cn.britenor.kkmembers.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.module.account.OrderJobsTest;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.module.account.activity.MineApplyActivity;
import cn.britenor.kkmembers.module.home.activity.BusinessLicenseActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.home.activity.JoinActivity;
import cn.britenor.kkmembers.module.home.activity.JoinApplyActivity;
import cn.britenor.kkmembers.module.home.activity.StoreJoinActivity;
import cn.britenor.kkmembers.util.SPAppUtil;

/** Jobs 30 to 32: the join hub, the franchise and the store-listing applications. */
public class JoinJobsTest extends AppTestBase {
    /** Registers a new user through the server's API and logs in through the login screen. */
    private static void logInAsNewUser() {
        // The password passed to freshUser must match the one logIn types, here "123456".
        logIn(freshUser("123456", ""), "123456");
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.rv_join_apply);
        // Idling first lets the adapter bind the row; findViewHolderForAdapterPosition returns
        // null for a position that is not laid out, and the next line would then throw a
        // NullPointerException.
        idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(Activity a, int position, String text) {
        ((EditText) row(a, position).findViewById(R.id.et_input)).setText(text);
    }

    private static void save(Activity a, String expectedToast) {
        // Every save reports a single problem as a toast, and the toast is compared exactly.
        click(a, R.id.tv_save_now);
        assertEquals(expectedToast, toast());
    }

    /**
     * Opens the region picker once province.json is read, turns to 广东省 深圳市, then one province
     * on, where the city wheel stays on the second city, 宁波市, and confirms.
     */
    private static void pickRegion(Activity a, int position) {
        // The region picker only works once province.json is parsed, which the activity marks in
        // its mParsed field; clicking earlier would open it with no data.
        waitFor(() -> Boolean.TRUE.equals(field(a, "mParsed")));
        click(row(a, position).findViewById(R.id.ll_select));
        Dialog dialog = ShadowDialog.getLatestDialog();
        spin(dialog.findViewById(R.id.wv_province), 2);
        spin(dialog.findViewById(R.id.wv_city), 1);
        spin(dialog.findViewById(R.id.wv_province), 1);
        // Confirming writes the three wheels' current picks into the row's tv_content, which the
        // tests then read through content.
        click(dialog.findViewById(R.id.tv_confirm));
    }

    private static String content(Activity a, int position) {
        return ((TextView) row(a, position).findViewById(R.id.tv_content)).getText().toString();
    }

    private static void assertApplied(String... texts) {
        // A fresh MineApplyActivity loads the user's applications; the wait passes once every
        // given text is on screen, in any order.
        MineApplyActivity mine = start(MineApplyActivity.class, null);
        waitFor(() -> texts(mine).containsAll(Arrays.asList(texts)));
        print(mine);
    }

    @Test
    public void joinHubNeedsLoginThenOpensBothApplications() throws Exception {
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.rl_Join);
        LoginActivity login = next(home, LoginActivity.class);
        // A guest who taps the join item is sent to login with the extra type 2, and Home starts
        // nothing else.
        assertEquals(2, login.getIntent().getIntExtra("type", 0));

        logInAsNewUser();
        // After the login the same Home opens JoinActivity, whose two buttons start the franchise
        // form and the store-listing form.
        click(home, R.id.rl_Join);
        JoinActivity join = next(home, JoinActivity.class);
        click(join, R.id.tv_join_apply);
        next(join, JoinApplyActivity.class);
        click(join, R.id.tv_store_join);
        next(join, StoreJoinActivity.class);
    }

    @Test
    public void franchiseApplicationChecksEachFieldThenIsSent() throws Exception {
        logInAsNewUser();
        JoinApplyActivity apply = start(JoinApplyActivity.class, null);
        // Because each save names only one problem, the fields are filled in form order and each
        // following toast names the next empty or bad one; "1234" fails the phone format check
        // while 13912345678 passes it.
        save(apply, "姓名不能为空");
        type(apply, 0, "加盟人");
        save(apply, "手机号不能为空");
        type(apply, 1, "1234");
        save(apply, "手机号格式错误");
        type(apply, 1, "13912345678");
        save(apply, "加盟门店名不能为空");
        type(apply, 2, "KK魔法南山店");
        save(apply, "所属地区不能为空");
        pickRegion(apply, 3);
        assertEquals("浙江省宁波市海曙区", content(apply, 3));
        save(apply, "商户地址不能为空");
        type(apply, 4, "科技园1号");
        save(apply, "靠近地点不能为空");
        type(apply, 5, "地铁站");
        save(apply, "留言不能为空");
        ((EditText) apply.findViewById(R.id.et_leave_msg)).setText("想加盟");

        // The message field lies outside the list; once it is filled the save goes out, and the
        // screen finishes a second after the success toast.
        click(apply, R.id.tv_save_now);
        waitFor(() -> "保存成功".equals(toast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(apply.isFinishing());
        assertApplied("加盟申请", "申请人：加盟人", "加盟店名：KK魔法南山店", "所属地区：浙江省宁波市海曙区", "留言：想加盟", "状态：待处理");
    }

    /** Opens the licence screen from the row, taps an option there and hands its result back. */
    private static void chooseLicence(Activity store, int position, int option) {
        click(row(store, position).findViewById(R.id.ll_select));
        // The row starts BusinessLicenseActivity for a result; that request intent is used to
        // start the licence screen and later to deliver its result code and data back to the form.
        Intent request = shadowOf(store).getNextStartedActivity();
        BusinessLicenseActivity licence = start(BusinessLicenseActivity.class, request);
        click(licence, option);
        assertTrue(licence.isFinishing());
        // The result reaches the form through receiveResult, and the idle that follows lets the
        // row rebind with the chosen text.
        shadowOf(store).receiveResult(request, shadowOf(licence).getResultCode(), shadowOf(licence).getResultIntent());
        idle();
    }

    /** Taps the row's add tile and answers the gallery with a picture in the cache dir. */
    private static void pickImage(Activity store, int position) throws Exception {
        RecyclerView images = row(store, position).findViewById(R.id.rv_pick_image);
        // The add tile is the last child of the row's image list, after any pictures already
        // picked.
        click(images.getChildAt(images.getChildCount() - 1));
        Intent pick = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The file name carries the position, so the licence picture and the shop-front picture
        // are separate files; a 40 by 30 PNG is enough for the upload.
        File file = new File(store.getCacheDir(), "picked" + position + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The file's Uri comes back as the gallery's pick with RESULT_OK.
        shadowOf(store).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }

    private static StoreJoinActivity storeWithBasics(String merchant) {
        // It fills the rows from the name up to the address (positions 0 to 5) with valid values,
        // so a test can start at the licence rows.
        StoreJoinActivity store = start(StoreJoinActivity.class, null);
        type(store, 0, "进驻人");
        type(store, 1, "13912345678");
        type(store, 2, merchant);
        type(store, 3, "南山店");
        pickRegion(store, 4);
        type(store, 5, "科技园2号");
        return store;
    }

    private static void assertSent(Activity store) {
        // The success toast only comes after the uploads and the request, so it is waited for; the
        // screen finishes one looper second later.
        waitFor(() -> "保存成功".equals(toast()));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(store.isFinishing());
    }

    @Test
    public void storeListingChecksEachFieldUploadsTheImagesThenIsSent() throws Exception {
        logInAsNewUser();
        StoreJoinActivity store = start(StoreJoinActivity.class, null);
        save(store, "姓名不能为空");
        type(store, 0, "进驻人");
        save(store, "手机号不能为空");
        // "1391234567" has only ten digits, so it fails the phone format check.
        type(store, 1, "1391234567");
        save(store, "手机号格式错误");
        type(store, 1, "13912345678");
        save(store, "商户名不能为空");
        type(store, 2, "童画馆");
        save(store, "商户分店名不能为空");
        type(store, 3, "南山店");
        save(store, "所属地区不能为空");
        pickRegion(store, 4);
        save(store, "商户地址不能为空");
        type(store, 5, "科技园2号");
        save(store, "营业执照状态不能为空");
        // Choosing iv_type_first on row 7 sets the status 已办理好, and the toasts that follow show
        // that this makes the licence rows 8 to 13 required; iv_type_second on row 9 picks the
        // licence type 个体工商户.
        chooseLicence(store, 7, R.id.iv_type_first);
        assertEquals("已办理好", content(store, 7));
        save(store, "营业执照附件不能为空");
        pickImage(store, 8);
        save(store, "营业执照类型不能为空");
        chooseLicence(store, 9, R.id.iv_type_second);
        assertEquals("个体工商户", content(store, 9));
        save(store, "注册号不能为空");
        type(store, 10, "91440300");
        save(store, "营业执照名称不能为空");
        type(store, 11, "童画馆有限公司");
        save(store, "有效期至不能为空");
        // Confirming the date dialog without turning it keeps its preset date, so only the
        // trailing 日 is checked.
        click(row(store, 12).findViewById(R.id.ll_select));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(content(store, 12).endsWith("日"));
        save(store, "法定代表人不能为空");
        type(store, 13, "王法人");
        save(store, "门头图不能为空");
        pickImage(store, 14);

        click(store, R.id.tv_save_now);
        assertSent(store);
        // The list shows the merchant and branch names joined by a space, and both pictures as
        // 已提交.
        assertApplied("商家进驻", "加盟店名：童画馆 南山店", "营业执照状态：已办理好", "营业执照附件：已提交",
                "营业执照名称：童画馆有限公司", "法定代表人：王法人", "门头店：已提交");
    }

    @Test
    public void storeListingWithoutLicenceNeedsOnlyTheShopFront() throws Exception {
        logInAsNewUser();
        StoreJoinActivity store = storeWithBasics("无照小店");
        // Choosing iv_type_second on row 7 sets 暂时无法提供, and the very next save asks only for the
        // shop-front picture, skipping the licence rows.
        chooseLicence(store, 7, R.id.iv_type_second);
        assertEquals("暂时无法提供", content(store, 7));
        save(store, "门头图不能为空");
        pickImage(store, 14);
        click(store, R.id.tv_save_now);
        assertSent(store);
        assertApplied("加盟店名：无照小店 南山店", "营业执照状态：暂时无法提供", "营业执照附件：未提交", "门头店：已提交");

        // The shop-front picture was uploaded and went out as the cover; the server serves it.
        JsonObject sent = OrderJobsTest.api("joinIn/applyList", "token=" + SPAppUtil.getUser(store).getToken())
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        // With no licence, enclosure goes out as an empty string and the shop-front upload goes
        // out as cover; its first comma-separated entry is a URL the server answers with 200 and a
        // non-empty body.
        assertEquals("", sent.get("enclosure").getAsString());
        HttpURLConnection picture = (HttpURLConnection) new URL(sent.get("cover").getAsString().split(",")[0]).openConnection();
        assertEquals(200, picture.getResponseCode());
        assertTrue(picture.getInputStream().readAllBytes().length > 0);
    }

    @Test
    public void storeListingWhoseUploadFailsDropsItsLoadingAndCanBeSentAgain() throws Exception {
        logInAsNewUser();
        StoreJoinActivity store = storeWithBasics("断网小店");
        chooseLicence(store, 7, R.id.iv_type_second);
        pickImage(store, 14);
        // clickOffline taps save while the server cannot be reached; the failed upload must close
        // the loading dialog, and a second tap then sends the form.
        clickOffline(store, R.id.tv_save_now);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(store, R.id.tv_save_now);
        assertSent(store);
    }
}
