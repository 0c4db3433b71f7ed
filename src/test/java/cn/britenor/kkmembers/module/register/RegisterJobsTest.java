/*
 * Exercises registration under Robolectric: the agreement and privacy pages reached from login,
 * the home drawer and the first-run dialog, the SMS code button and its countdown, every check of
 * the form in order, adding and deleting child blocks, the region pickers, and watcher counts
 * after rows are rebound. The field reg holds the RegisterActivity each test starts, and row,
 * children, pick and submit all read it, so a test assigns it first. Parent rows sit at adapter
 * positions 1 to 9 (name, mobile, code, password, child count, relation, email, area, address);
 * each child block repeats the six child rows. The class runs on a very tall screen so every row
 * is bound at once.
 */
package cn.britenor.kkmembers.module.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.adapter.RegisterInfoAdapter;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.module.register.activity.RegisterActivity;
import cn.britenor.kkmembers.module.register.activity.RegisterSuccessActivity;
import cn.britenor.kkmembers.module.register.activity.UserProtocolActivity;
import cn.britenor.kkmembers.widget.ClickTextViewSpan;
import kkserver.KkServer;

/** Jobs 52 to 55: the agreement pages, the registration SMS code, registering, then login. */
@Config(qualifiers = "h3000dp")
public class RegisterJobsTest extends AppTestBase {

    /**
     * Set by each test that uses the form helpers; null until then.
     */
    private RegisterActivity reg;

    /** A row of the parent's part of the form, by adapter position (0 is the header). */
    private View row(int position) {
        RecyclerView list = reg.findViewById(R.id.rv_user_info);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The children's blocks, in order. */
    private List<RecyclerView> children() {
        // Each child block is its own RecyclerView with the same id, so they are gathered by
        // walking the whole window rather than by findViewById, which would return only one.
        return find(reg.getWindow().getDecorView(), v -> v.getId() == R.id.rv_child_info);
    }

    /** The views under root, in order, that match. */
    @SuppressWarnings("unchecked")
    static <T extends View> List<T> find(View root, Predicate<View> match) {
        // Preorder depth-first walk: a view is added before its children and children in index
        // order, so results follow layout order. The unchecked cast leaves the caller to choose a
        // T that the predicate guarantees, or a ClassCastException comes when an element is used.
        List<T> out = new ArrayList<>();
        if (match.test(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return out;
    }

    private static View childRow(RecyclerView block, int position) {
        return block.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(View row, String text) {
        EditText input = row.findViewById(R.id.et_input);
        (input != null ? input : (EditText) row.findViewById(R.id.et_input_verify_code)).setText(text);
        idle();
    }

    /** Opens a select row's picker and confirms its first entry. */
    private void pick(View row) {
        // Waits for the region list as the child screen's pick does, so the latest dialog is the
        // one this click opened.
        waitFor(() -> field(reg, "mProvince") != null);
        click(row.findViewById(R.id.ll_select));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.tv_confirm));
    }

    /** The form's own watchers on a field. */
    static long watchers(EditText field) {
        try {
            // TextView keeps its watchers in the private mListeners list, read here by reflection.
            // Only classes whose name starts with RegisterInfoAdapter's are counted, which takes
            // in its nested and anonymous classes such as RegisterInfoAdapter$1 and leaves out the
            // framework's own. A list never created counts as 0, and a reflection failure becomes
            // an AssertionError that fails the test.
            Field f = TextView.class.getDeclaredField("mListeners");
            f.setAccessible(true);
            List<?> all = (List<?>) f.get(field);
            return all == null ? 0 : all.stream()
                    .filter(w -> w.getClass().getName().startsWith(RegisterInfoAdapter.class.getName())).count();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks and returns the toast it gives, waiting for the server when it asks it. */
    private static String toastOf(View button) {
        // Clearing toasts first makes the one waited for this click's own, even when it comes only
        // after a server round trip.
        ShadowToast.reset();
        click(button);
        waitFor(() -> toast() != null);
        return toast();
    }

    private String submit() {
        return toastOf(reg.findViewById(R.id.tv_register_now));
    }

    private String requestCode(String mobile) {
        // The mobile goes into row 2 before the button on row 3 is tapped, since the request uses
        // what row 2 holds.
        type(row(2), mobile);
        return toastOf(row(3).findViewById(R.id.tv_get_verify_code));
    }

    private void fillParent(String mobile) {
        type(row(1), "李家长");
        assertEquals("验证码已发送", requestCode(mobile));
        // lastCode gives the code just sent to this mobile, so the registration carries the right
        // one.
        type(row(3), KkServer.lastCode(mobile));
        type(row(4), "abc123");
        type(row(5), "2");
        type(row(6), "母亲");
        type(row(7), "li@kk.example");
        pick(row(8));
        type(row(9), "长安街1号");
    }

    private void fillChild(RecyclerView block, String name, String school) {
        // Fills all six rows of one child block; the three picks confirm first entries, which is
        // why the login check later sees 大班.
        type(childRow(block, 0), name);
        pick(childRow(block, 1));
        type(childRow(block, 2), "5");
        pick(childRow(block, 3));
        type(childRow(block, 4), school);
        pick(childRow(block, 5));
    }

    @Test
    public void agreementAndPrivacyPolicyFromLoginDrawerAndFirstRunDialog() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_user_agreement);
        UserProtocolActivity agreement = next(login, UserProtocolActivity.class);
        // The page text fills in later, so the test waits; the check runs on the joined string so
        // it matches a passage spanning a line break inside one view.
        waitFor(() -> texts(agreement).toString().contains("KK会员用户协议\n\n欢迎使用KK会员服务"));
        assertTrue(texts(agreement).contains("用户协议"));
        click(login, R.id.tv_user_agreement2);
        UserProtocolActivity privacy = next(login, UserProtocolActivity.class);
        waitFor(() -> texts(privacy).toString().contains("KK会员隐私政策\n\n我们重视您的隐私"));
        assertTrue(texts(privacy).contains("隐私政策"));

        // The drawer's privacy item, then the agreement link of the first-run dialog.
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.rl_item_proto2);
        // The drawer item passes the title 隐私政策, while the first-run dialog's agreement link opens
        // the page with no title extra.
        assertEquals("隐私政策", next(home, UserProtocolActivity.class).getIntent().getStringExtra("title"));
        TextView message = RegisterJobsTest.<TextView>find(dialog(home),
                v -> v instanceof TextView && ((TextView) v).getText().toString().contains("《用户协议》")).get(0);
        ((Spanned) message.getText()).getSpans(0, message.length(), ClickTextViewSpan.class)[0].onClick(message);
        assertNull(next(home, UserProtocolActivity.class).getIntent().getStringExtra("title"));
    }

    @Test
    public void smsCodeIsSentAndItsButtonCountsDown() {
        reg = start(RegisterActivity.class, null);
        TextView button = row(3).findViewById(R.id.tv_get_verify_code);
        // No mobile, a seven-digit one and an already registered one are each refused before any
        // code is sent.
        assertEquals("请输入手机号", toastOf(button));
        assertEquals("手机号格式错误", requestCode("1380013"));
        assertEquals("该手机号已注册", requestCode(SEED_MOBILE));

        String mobile = freshMobile();
        assertEquals("验证码已发送", requestCode(mobile));
        assertNotNull(KkServer.lastCode(mobile));
        assertFalse(button.isEnabled());
        // While counting down the button is disabled and reads like "(59s)"; advancing the main
        // looper 60 seconds runs the countdown out and restores the label.
        assertTrue(button.getText().toString().matches("\\(\\d+s\\)"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertTrue(button.isEnabled());
        assertEquals("获取验证码", button.getText().toString());
    }

    @Test
    public void registerWithTwoChildrenOpensTheSuccessScreen() {
        LoginActivity login = start(LoginActivity.class, null);
        click(login, R.id.tv_register);
        reg = next(login, RegisterActivity.class);
        String mobile = freshMobile();
        fillParent(mobile);
        // One child block is there from the start, so one add gives the two blocks filled below.
        click(reg, R.id.tv_add_child);
        fillChild(children().get(0), "小明", "星星幼儿园");
        fillChild(children().get(1), "小红", "彩虹幼儿园");
        assertEquals("注册成功", submit());
        assertTrue(reg.isFinishing());
        next(reg, RegisterSuccessActivity.class);

        // The new account logs in and its child picker lists both children.
        ChildrenActivity picker = next(logIn(mobile, "abc123"), ChildrenActivity.class);
        waitFor(() -> texts(picker).contains("子女资料：小红"));
        assertTrue(texts(picker).contains("子女资料：小明"));
        assertTrue(texts(picker).contains("就读学校名称：彩虹幼儿园"));
        assertTrue(texts(picker).contains("就读班级：大班"));
    }

    @Test
    public void successScreenLeadsToLogin() {
        RegisterSuccessActivity success = start(RegisterSuccessActivity.class, null);
        click(success, R.id.tv_login_now);
        next(success, LoginActivity.class);
        // The success screen stays open behind the login screen it starts.
        assertFalse(success.isFinishing());
    }

    @Test
    public void eachCheckOfTheFormStopsTheRegistration() {
        reg = start(RegisterActivity.class, null);
        // Each submit names only the first failing check in form order, so one field is filled per
        // step; "000000" gets past the empty-code check, which only the server later finds wrong.
        assertEquals("姓名不能为空", submit());
        type(row(1), "李家长");
        assertEquals("手机号不能为空", submit());
        type(row(2), "1380013");
        assertEquals("手机号格式错误", submit());
        String mobile = freshMobile();
        type(row(2), mobile);
        assertEquals("验证码不能为空", submit());
        type(row(3), "000000");
        assertEquals("密码不能为空", submit());
        type(row(4), "abc123");
        assertEquals("孩子数量不能为空", submit());
        type(row(5), "1");
        assertEquals("亲子关系不能为空", submit());
        type(row(6), "母亲");
        assertEquals("邮箱不能为空", submit());
        type(row(7), "li-kk");
        assertEquals("邮箱格式错误", submit());
        type(row(7), "li@kk.example");
        assertEquals("住址地区不能为空", submit());
        pick(row(8));
        assertEquals("详细地址不能为空", submit());
        type(row(9), "长安街1号");
        // The agreement starts agreed: the first click unticks it to trigger its check, the second
        // ticks it again.
        click(reg, R.id.iv_check_status);
        assertEquals("用户协议未同意", submit());
        click(reg, R.id.iv_check_status);

        RecyclerView child = children().get(0);
        assertEquals("孩子姓名不能为空", submit());
        type(childRow(child, 0), "小明");
        assertEquals("孩子性别不能为空", submit());
        pick(childRow(child, 1));
        assertEquals("孩子年龄不能为空", submit());
        type(childRow(child, 2), "五岁");
        assertEquals("孩子年龄格式错误", submit());
        type(childRow(child, 2), "5");
        assertEquals("孩子学校地区不能为空", submit());
        pick(childRow(child, 3));
        assertEquals("孩子就读学校不能为空", submit());
        type(childRow(child, 4), "星星幼儿园");
        assertEquals("孩子班级不能为空", submit());
        pick(childRow(child, 5));

        // The server refuses a wrong SMS code, then a mobile already registered; the form stays.
        assertEquals("验证码已发送", requestCode(mobile));
        // Types whichever of the two codes differs from the one really sent, so the code is wrong
        // whatever the server chose.
        type(row(3), KkServer.lastCode(mobile).equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", submit());
        // The already-registered answer comes while the typed code is still wrong, and neither
        // refusal finishes the form.
        type(row(2), SEED_MOBILE);
        assertEquals("该手机号已注册", submit());
        assertFalse(reg.isFinishing());
    }

    @Test
    public void addedChildBlocksCanBeDeletedInAnyOrder() {
        // Two adds give three blocks. The list is taken before deleting, so indexes 1 and 2 still
        // name the second and third blocks after the first delete; the delete button sits on each
        // block's parent, and the first block alone must remain.
        reg = start(RegisterActivity.class, null);
        click(reg, R.id.tv_add_child);
        click(reg, R.id.tv_add_child);
        List<RecyclerView> blocks = children();
        click(((View) blocks.get(1).getParent()).findViewById(R.id.tv_delete_child));
        click(((View) blocks.get(2).getParent()).findViewById(R.id.tv_delete_child));
        assertEquals(blocks.subList(0, 1), children());
    }

    @Test
    public void addressPickersWaitForTheRegionsAndShowTheAreasOfTheirCity() {
        reg = start(RegisterActivity.class, null);
        waitFor(() -> field(reg, "mProvince") != null);
        Object regions = field(reg, "mProvince");
        // As before the region list has loaded, or after its load failed: the rows open nothing.
        setField(reg, "mProvince", null);
        click(row(8).findViewById(R.id.ll_select));
        click(childRow(children().get(0), 3).findViewById(R.id.ll_select));
        assertNull(ShadowDialog.getLatestDialog());

        // 广东省 深圳市, then one province on: the city wheel stays on the second city, 宁波市.
        setField(reg, "mProvince", regions);
        click(row(8).findViewById(R.id.ll_select));
        Dialog picker = ShadowDialog.getLatestDialog();
        spin(picker.findViewById(R.id.wv_province), 2);
        spin(picker.findViewById(R.id.wv_city), 1);
        spin(picker.findViewById(R.id.wv_province), 1);
        click(picker.findViewById(R.id.tv_confirm));
        // The choice shows in row 8's content text, with the city kept and the first area of 宁波市.
        assertEquals("浙江省 宁波市 海曙区", ((TextView) row(8).findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h470dp")
    public void fieldsScrolledAwayAndBackKeepOneWatcherEach() {
        // On a phone's height the rows scrolled away are bound again when they come back.
        reg = start(RegisterActivity.class, null);
        RecyclerView form = reg.findViewById(R.id.rv_user_info);
        // Scrolling to the last row and back on this short screen forces the top rows to be bound
        // again.
        form.scrollToPosition(form.getAdapter().getItemCount() - 1);
        idle();
        form.scrollToPosition(0);
        idle();
        for (EditText field : RegisterJobsTest.<EditText>find(form, v -> v instanceof EditText)) {
            // A rebind that adds a watcher without removing the old one would count 2 here.
            assertEquals(1, watchers(field));
        }
        type(row(1), "李家长");
        // Item data index 0 is the name row at adapter position 1, since position 0 is the header.
        assertEquals("李家长", ((RegisterInfoAdapter) field(reg, "mAdapter")).getItemData().get(0).getContent());
    }
}
