/*
 * These tests cover the lesson screens: the experience list, a lesson's detail with its
 * recommended lessons, buying through Alipay and WeChat, and opening lessons from member
 * discounts. Lessons are reached the way a user reaches them, from Home, the experience list, a
 * child's school page or the discount list. Each check waits for the detail's price text before it
 * reads the enrolled state and the buy button. Payments start from the sheet that pay opens;
 * WeChat results are fed in by starting WXPayEntryActivity and calling onResp, and order state is
 * read back from the server's order/list API.
 */
package cn.britenor.kkmembers.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.module.account.OrderJobsTest;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.module.home.activity.DiscountActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.home.activity.LessonActivity;
import cn.britenor.kkmembers.module.home.activity.LessonExperienceActivity;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.module.register.activity.PaymentResultActivity;
import cn.britenor.kkmembers.payment.WechatPayment;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.wxapi.WXPayEntryActivity;

/** Jobs 10 to 13: lesson experience, a lesson's detail, buying it and member discounts. */
public class LessonJobsTest extends AppTestBase {

    private static View row(Activity activity, int listId, int index) {
        // getChildAt counts laid-out children, not adapter positions, and returns null for an
        // index past them; the wait in the school-lesson test relies on that null.
        return ((RecyclerView) activity.findViewById(listId)).getChildAt(index);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens an experience lesson from the lesson-experience list and waits for its header. */
    public static LessonActivity experienceLesson(int index, String title) {
        LessonExperienceActivity list = start(LessonExperienceActivity.class, null);
        waitFor(() -> texts(list).contains(title));
        while (shadowOf(list).getNextStartedActivity() != null) {
            // forgets what earlier steps (the login) started
        }
        click(row(list, R.id.rv_title_lesson, index));
        LessonActivity lesson = next(list, LessonActivity.class);
        // The experience lessons cost 9.9, so this text shows the header has been bound.
        waitFor(() -> texts(lesson).contains("费用：9.9"));
        return lesson;
    }

    /** Opens the payment sheet of the lesson, picks a way (ll_alipay or ll_wechat) and confirms. */
    public static Dialog pay(LessonActivity lesson, int way) {
        click(lesson, R.id.tv_sign_in_lesson);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // way is the id of a payment row in the sheet; the sheet is returned so the caller can
        // check whether it closes.
        click(sheet.findViewById(way));
        click(sheet.findViewById(R.id.tv_payment_confirm));
        return sheet;
    }

    @Test
    public void lessonExperienceListOpensLesson() {
        HomeActivity home = HomeJobsTest.home();
        click(home, R.id.iv_lesson_experience);
        LessonExperienceActivity list = next(home, LessonExperienceActivity.class);
        waitFor(() -> texts(list).contains("科学小实验体验课"));
        // The experience list shows three lessons, and row 1 opens 绘本阅读体验课 with its 7-day duration
        // and a buy button.
        assertEquals(3, ((RecyclerView) list.findViewById(R.id.rv_title_lesson)).getChildCount());
        print(list);

        click(row(list, R.id.rv_title_lesson, 1));
        LessonActivity lesson = next(list, LessonActivity.class);
        waitFor(() -> texts(lesson).contains("费用：9.9"));
        List<String> texts = texts(lesson);
        assertTrue(texts.toString(), texts.contains("绘本阅读体验课") && texts.contains("未报名")
                && texts.contains("课程时间:7天") && texts.contains("报名"));
        // Opened from home: no recommended lessons, no course section.
        assertFalse(shown(lesson, R.id.rcv_lesson));
        assertFalse(shown(lesson, R.id.ll_course));
    }

    @Test
    public void schoolLessonShowsRecommendedLessons() {
        LoginActivity login = logIn(SEED_MOBILE, SEED_PASSWORD);
        ChildrenActivity children = next(login, ChildrenActivity.class);
        // This waits until the children list has laid out its first row.
        waitFor(() -> row(children, R.id.rv_child_list, 0) != null);
        click(row(children, R.id.rv_child_list, 0));
        HomeActivity school = next(children, HomeActivity.class);
        waitFor(() -> texts(school).contains("60天"));

        // The seed user's bought lesson 趣味英语: no buy button.
        click(row(school, R.id.rcv_lesson, 0));
        LessonActivity lesson = next(school, LessonActivity.class);
        RecyclerView recommended = lesson.findViewById(R.id.rcv_lesson);
        // The bought lesson shows 费用：199, and the recommended list shows three rows; being already
        // enrolled, it has no buy button.
        waitFor(() -> texts(lesson).contains("费用：199") && recommended.getChildCount() == 3);
        assertTrue(texts(lesson).contains("已报名"));
        assertFalse(shown(lesson, R.id.tv_sign_in_lesson));
        // One page holds all three: load-more stops at the last page.
        assertEquals(3, recommended.getAdapter().getItemCount());
        print(lesson);

        // A recommended lesson not bought loads into the header with its buy button.
        click(recommended.getChildAt(1).findViewById(R.id.tv_lesson_detail));
        waitFor(() -> texts(lesson).contains("费用：299"));
        assertTrue(texts(lesson).contains("创意美术"));
        assertTrue(texts(lesson).contains("未报名"));
        assertTrue(shown(lesson, R.id.tv_sign_in_lesson));
    }

    @Test
    public void buyBeforeTheLessonHasLoadedDoesNothing() {
        LessonExperienceActivity list = start(LessonExperienceActivity.class, null);
        waitFor(() -> texts(list).contains("音乐启蒙体验课"));
        LessonActivity lesson;
        // With the server offline the lesson fails to load and toasts 连接服务器失败; a buy tap
        // afterwards must not finish the screen.
        server.setOffline(true);
        try {
            click(row(list, R.id.rv_title_lesson, 0));
            lesson = next(list, LessonActivity.class);
            waitFor(() -> "连接服务器失败".equals(toast()));
        } finally {
            server.setOffline(false);
        }
        click(lesson, R.id.tv_sign_in_lesson);
        assertFalse(lesson.isFinishing());
    }

    @Test
    public void buyingWithAlipayIsCancelledAndLeavesOrderUnpaid() throws Exception {
        logIn(freshUser("123456", ""), "123456");
        LessonActivity lesson = experienceLesson(0, "音乐启蒙体验课");
        click(lesson, R.id.tv_sign_in_lesson);
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<String> sheetTexts = new java.util.ArrayList<>();
        // The sheet's texts are gathered from its decor view; it shows the lesson title and
        // CNY：9.9.
        collect(sheet.getWindow().getDecorView(), sheetTexts);
        assertTrue(sheetTexts.toString(), sheetTexts.contains("音乐启蒙体验课") && sheetTexts.contains("CNY：9.9"));
        click(sheet.findViewById(R.id.ll_alipay));
        click(sheet.findViewById(R.id.tv_payment_confirm));

        // lesson/buy made the order; the PayTask stand-in answers user-cancelled.
        waitFor(() -> "支付取消".equals(toast()));
        // Cancelling leaves the sheet open and starts no result screen, while the order created by
        // lesson/buy stays at state 0.
        assertTrue(sheet.isShowing());
        assertNull(shadowOf(lesson).getNextStartedActivity());
        JsonArray rows = OrderJobsTest.api("order/list", "page=1&rows=20&token="
                + SPAppUtil.getUser(lesson).getToken()).getAsJsonArray("rows");
        // A new user has exactly this one order in the first page of 20 rows.
        assertEquals(1, rows.size());
        assertEquals("音乐启蒙体验课", rows.get(0).getAsJsonObject().get("title").getAsString());
        assertEquals(0, rows.get(0).getAsJsonObject().get("state").getAsInt());
    }

    /** Hands WXPayEntryActivity a WeChat pay result, as WeChat would. */
    private static void wechatAnswers(int errCode) {
        // A fresh entry screen is started for each result; onResp must finish it, and the idle
        // runs what it posted before the caller checks.
        WXPayEntryActivity entry = start(WXPayEntryActivity.class, null);
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        idle();
    }

    @Test
    public void wechatCancelFailureAndTestMadeSuccess() throws Exception {
        logIn(freshUser("123456", ""), "123456");
        LessonActivity lesson = experienceLesson(2, "科学小实验体验课");
        Dialog sheet = pay(lesson, R.id.ll_wechat);
        // A log under the WechatPayment tag shows the pay request has been made; only then are
        // results fed in.
        waitFor(() -> !ShadowLog.getLogsForTag("WechatPayment").isEmpty());

        // Cancel only toasts; fail opens PaymentResultActivity and leaves the sheet open for
        // another try; success opens the result screen, closes the sheet and, a second later,
        // shows 已报名 with no buy button.
        wechatAnswers(WechatPayment.PAYMENT_RESULT_CANCEL);
        assertEquals("支付取消", toast());
        assertNull(shadowOf(lesson).getNextStartedActivity());

        wechatAnswers(WechatPayment.PAYMENT_RESULT_FAIL);
        PaymentResultActivity failed = next(lesson, PaymentResultActivity.class);
        assertTrue(texts(failed).containsAll(List.of("请重新支付·谢谢", "支付失败", "重新购买")));
        click(failed, R.id.tv_bottom_confirm);
        assertTrue(failed.isFinishing());
        assertTrue(sheet.isShowing());

        // Only a test can make a payment succeed.
        wechatAnswers(WechatPayment.PAYMENT_RESULT_SUCCESS);
        PaymentResultActivity paid = next(lesson, PaymentResultActivity.class);
        assertTrue(texts(paid).containsAll(List.of("恭喜成功报名", "成功支付", "确认")));
        assertFalse(sheet.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitFor(() -> texts(lesson).contains("已报名"));
        assertFalse(shown(lesson, R.id.tv_sign_in_lesson));
    }

    @Test
    public void memberDiscountLessonOpensLesson() {
        logIn(SEED_MOBILE, SEED_PASSWORD);
        HomeActivity home = HomeJobsTest.home();
        // rl_coupon opens the seed user's discounts, which list lesson coupons and a merchant
        // coupon once 数学思维 has loaded.
        click(home, R.id.rl_coupon);
        DiscountActivity discounts = next(home, DiscountActivity.class);
        waitFor(() -> texts(discounts).contains("数学思维"));
        List<String> texts = texts(discounts);
        assertTrue(texts.toString(), texts.containsAll(List.of("课程优惠", "趣味英语", "30天", "抢购", "商户优惠", "KK亲子书店")));
        print(discounts);

        click(row(discounts, R.id.rv_mine_lesson_discount, 0));
        // Row 0 opens 趣味英语 at 199, already bought, without the recommended list.
        LessonActivity lesson = next(discounts, LessonActivity.class);
        waitFor(() -> texts(lesson).contains("费用：199"));
        assertTrue(texts(lesson).containsAll(List.of("趣味英语", "已报名")));
        assertFalse(shown(lesson, R.id.rcv_lesson));

        // 抢购 opens that coupon's lesson too.
        click(row(discounts, R.id.rv_mine_lesson_discount, 1).findViewById(R.id.tv_lesson_join));
        // The 抢购 button on the second row opens 数学思维 at 159.
        LessonActivity bought = next(discounts, LessonActivity.class);
        waitFor(() -> texts(bought).contains("费用：159"));
        assertTrue(texts(bought).contains("数学思维"));
    }
}
