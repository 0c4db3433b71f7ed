/*
 * Drives the child picker and the add/edit child screen under Robolectric. Each test logs in or
 * starts a screen directly, acts on cards and form rows, then checks the toast, whether the screen
 * finishes, and what the reloaded list or the saved user shows. The helpers keep no state: picker
 * waits for cards, row reaches a form row by adapter position, pick waits for the region list
 * before confirming a picker dialog, and confirm returns the toast of its own click. The form's
 * rows are name, sex, age, school area, school name and class, at positions 0 to 5.
 */
package cn.britenor.kkmembers.module.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.Serializable;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.module.account.activity.AccountInfoActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.module.register.activity.ModifyChildrenInfoActivity;
import cn.britenor.kkmembers.util.SPAppUtil;

/** Jobs 56 to 59: the child picker after login, its edit mode, adding and editing a child. */
public class ChildrenJobsTest extends AppTestBase {

    /**
     * Password of each user made by freshUser, so the same value logs that user in.
     */
    private static final String PASSWORD = "abc123";

    /** The one child that each new user of these tests registers with. */
    private static final String CHILD = "[{\"childName\":\"小明\",\"sex\":\"男\",\"age\":5,"
            + "\"schoolAddress\":\"广东省 深圳市 南山区\",\"schoolName\":\"星星幼儿园\",\"className\":\"中班\"}]";

    /**
     * Starts the picker with the edit flag as given and returns only once at least one card is
     * laid out, so card lookups right after it do not miss a list that is still loading.
     */
    private static ChildrenActivity picker(boolean canEdit) {
        Intent intent = new Intent().putExtra(ChildrenActivity.INTENT_CAN_EDIT, canEdit);
        ChildrenActivity picker = start(ChildrenActivity.class, intent);
        waitFor(() -> list(picker).getChildCount() > 0);
        return picker;
    }

    private static RecyclerView list(ChildrenActivity picker) {
        return picker.findViewById(R.id.rv_child_list);
    }

    /** The card that shows the text. */
    private static View card(ChildrenActivity picker, String text) {
        // Only cards currently attached to the RecyclerView are scanned, so a card scrolled off
        // screen is not found; the error lists every shown text to make a failed lookup readable.
        for (int i = 0; i < list(picker).getChildCount(); i++) {
            if (withText(list(picker).getChildAt(i), text) != null) {
                return list(picker).getChildAt(i);
            }
        }
        throw new AssertionError("no card shows " + text + ": " + texts(picker));
    }

    private static View row(ModifyChildrenInfoActivity screen, int position) {
        RecyclerView rows = screen.findViewById(R.id.rv_child_info);
        // findViewHolderForAdapterPosition gives null for a position that is not bound, so this
        // expects all six form rows to be laid out; an unbound row ends in a NullPointerException.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void type(View row, String text) {
        ((EditText) row.findViewById(R.id.et_input)).setText(text);
        // idle() runs before the next step so the text set here has reached the form before a
        // confirm reads it.
        idle();
    }

    /** Opens a select row's picker and confirms its first entry. */
    private static void pick(ModifyChildrenInfoActivity screen, int position) {
        // The select rows open no dialog while mProvince is null (as the area test below shows),
        // so waiting for it first makes the latest dialog the one this click opened; confirming it
        // takes the first entry.
        waitFor(() -> field(screen, "mProvince") != null);
        click(row(screen, position).findViewById(R.id.ll_select));
        Dialog picker = ShadowDialog.getLatestDialog();
        click(picker.findViewById(R.id.tv_confirm));
    }

    private static String confirm(ModifyChildrenInfoActivity screen) {
        // Clearing toasts first means the toast waited for is the one this click produced, not one
        // left from an earlier confirm.
        ShadowToast.reset();
        click(screen, R.id.tv_modify_confirm);
        waitFor(() -> toast() != null);
        return toast();
    }

    @Test
    public void pickerAfterLoginSetsTheSchoolAndOpensTheSchoolPage() {
        // Choosing the 彩虹幼儿园 card finishes the picker and opens home, and that school's name and
        // id "2" are stored on the saved user and shown as the home title.
        ChildrenActivity picker = next(logIn(SEED_MOBILE, SEED_PASSWORD), ChildrenActivity.class);
        waitFor(() -> texts(picker).contains("就读学校名称：彩虹幼儿园"));
        click(card(picker, "就读学校名称：彩虹幼儿园"));
        assertTrue(picker.isFinishing());
        HomeActivity home = next(picker, HomeActivity.class);
        assertEquals("彩虹幼儿园", SPAppUtil.getUser(home).getCurrentChildSchool());
        assertEquals("2", SPAppUtil.getUser(home).getCurrentChildSchoolId());
        assertEquals("彩虹幼儿园", ((TextView) home.findViewById(R.id.tv_home_title)).getText().toString());
    }

    @Test
    public void editModeFromAccountInfoOpensAddAndEdit() {
        logIn(SEED_MOBILE, SEED_PASSWORD);
        AccountInfoActivity account = start(AccountInfoActivity.class, null);
        click(account, R.id.rl_children);
        ChildrenActivity picker = next(account, ChildrenActivity.class);
        waitFor(() -> texts(picker).contains("子女资料：王小红"));
        assertEquals(View.VISIBLE, card(picker, "子女资料：王小红").findViewById(R.id.ll_edit_children).getVisibility());

        click(picker, R.id.tv_add_child);
        // The add button opens the form without a child extra; clicking a card in this mode
        // finishes the picker and opens the same form filled with that child.
        assertNull(next(picker, ModifyChildrenInfoActivity.class).getIntent().getSerializableExtra("intent_children_info"));
        click(card(picker, "子女资料：王小红"));
        assertTrue(picker.isFinishing());
        assertTrue(texts(next(picker, ModifyChildrenInfoActivity.class)).contains("王小红"));
    }

    /** Fills the add form for 小红, 4, at 彩虹幼儿园, with the first of each pick, and confirms. */
    private static void addXiaoHong(ModifyChildrenInfoActivity add) {
        // Each pick confirms the first entry, so sex, school area and class get their first
        // values; the later class check shows the first class entry is 大班.
        type(row(add, 0), "小红");
        pick(add, 1);
        type(row(add, 2), "4");
        pick(add, 3);
        type(row(add, 4), "彩虹幼儿园");
        pick(add, 5);
        assertEquals("添加成功", confirm(add));
        assertTrue(add.isFinishing());
    }

    @Test
    public void addChildShowsItInTheList() throws IOException {
        // freshUser registers a new user holding only the child in CHILD, so one add makes the
        // count 2.
        logIn(freshUser(PASSWORD, CHILD), PASSWORD);
        ChildrenActivity picker = picker(true);
        click(picker, R.id.tv_add_child);
        ModifyChildrenInfoActivity add = next(picker, ModifyChildrenInfoActivity.class);
        addXiaoHong(add);
        assertEquals(2, SPAppUtil.getUser(add).getChildnum());

        // A second picker reads the list as loaded again after the add, not the one the add screen
        // returned to.
        ChildrenActivity again = picker(false);
        waitFor(() -> texts(again).contains("子女资料：小红"));
        View card = card(again, "子女资料：小红");
        assertTrue(texts(again).contains("就读学校名称：彩虹幼儿园"));
        assertEquals("就读班级：大班", ((TextView) card.findViewById(R.id.tv_class_name)).getText().toString());
    }

    @Test
    public void editChildShowsTheChangeInTheList() throws IOException {
        logIn(freshUser(PASSWORD, CHILD), PASSWORD);
        ChildrenActivity picker = picker(true);
        // The edit link opens the form filled from 小明, whose class 中班 comes from CHILD; picking
        // row 5 then replaces it with 大班.
        click(card(picker, "子女资料：小明").findViewById(R.id.tv_edit_children_info));
        ModifyChildrenInfoActivity edit = next(picker, ModifyChildrenInfoActivity.class);
        assertTrue(texts(edit).contains("中班"));
        type(row(edit, 0), "小明明");
        pick(edit, 5);
        assertEquals("保存成功", confirm(edit));
        assertTrue(edit.isFinishing());

        ChildrenActivity again = picker(false);
        View card = card(again, "子女资料：小明明");
        assertEquals("就读班级：大班", ((TextView) card.findViewById(R.id.tv_class_name)).getText().toString());
    }

    @Test
    public void eachEmptyFieldOfAChildIsRefused() {
        // As ChildrenActivity opens it to add a child.
        Intent intent = new Intent().putExtra(ChildrenActivity.INTENT_CHILDREN_INFO, (Serializable) null);
        ModifyChildrenInfoActivity add = start(ModifyChildrenInfoActivity.class, intent);
        // Each confirm reports only the first empty or malformed field in form order, so filling
        // one field at a time walks through every check; "四岁" fails the age format, and the class
        // is never filled, so the screen stays open.
        assertEquals("孩子姓名不能为空", confirm(add));
        type(row(add, 0), "小红");
        assertEquals("孩子性别不能为空", confirm(add));
        pick(add, 1);
        assertEquals("孩子年龄不能为空", confirm(add));
        type(row(add, 2), "四岁");
        assertEquals("孩子年龄格式错误", confirm(add));
        type(row(add, 2), "4");
        assertEquals("孩子学校地区不能为空", confirm(add));
        pick(add, 3);
        assertEquals("孩子就读学校不能为空", confirm(add));
        type(row(add, 4), "彩虹幼儿园");
        assertEquals("孩子班级不能为空", confirm(add));
        assertFalse(add.isFinishing());
    }

    @Test
    public void addScreenOpenedWithoutExtrasAddsTheChild() throws IOException {
        logIn(freshUser(PASSWORD, CHILD), PASSWORD);
        // A null intent, with no extras at all, must still be handled as adding a child.
        ModifyChildrenInfoActivity add = start(ModifyChildrenInfoActivity.class, null);
        addXiaoHong(add);
    }

    @Test
    public void schoolAreaPickerWaitsForTheRegionsAndShowsTheAreasOfItsCity() {
        ModifyChildrenInfoActivity add = start(ModifyChildrenInfoActivity.class, null);
        // mProvince is read by reflection once loaded so it can be put back after the empty case
        // below.
        waitFor(() -> field(add, "mProvince") != null);
        Object regions = field(add, "mProvince");
        // As before the region list has loaded, or after its load failed: the row opens nothing.
        setField(add, "mProvince", null);
        click(row(add, 3).findViewById(R.id.ll_select));
        assertNull(ShadowDialog.getLatestDialog());

        // 广东省 深圳市, then one province on: the city wheel stays on the second city, 宁波市.
        setField(add, "mProvince", regions);
        click(row(add, 3).findViewById(R.id.ll_select));
        Dialog picker = ShadowDialog.getLatestDialog();
        // The area wheel is never turned, so the confirmed text carries the first area of the
        // chosen city, 海曙区.
        spin(picker.findViewById(R.id.wv_province), 2);
        spin(picker.findViewById(R.id.wv_city), 1);
        spin(picker.findViewById(R.id.wv_province), 1);
        click(picker.findViewById(R.id.tv_confirm));
        assertTrue(texts(add).contains("浙江省 宁波市 海曙区"));
    }
}
