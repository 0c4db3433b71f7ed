/*
 * Tests the my-orders list and the order review screen under Robolectric. Orders are created
 * straight through the test server's HTTP API, and then the tests check what the app shows and
 * sends. api is the test's own client: it opens a POST to the server's base URL with the query
 * appended and parses the JSON reply, so orders can be bought and listed without the UI. The list
 * test checks paging by scrolling to the load-more row. The review tests answer the album intent
 * with a cached file, tap the rating bar by coordinates and read the stored photo URLs back from
 * the order list.
 */
package cn.britenor.kkmembers.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.azhong.ratingbar.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.module.account.activity.EvaluationActivity;
import cn.britenor.kkmembers.module.account.activity.EvaluationResultActivity;
import cn.britenor.kkmembers.module.account.activity.MineAccountActivity;
import cn.britenor.kkmembers.module.account.activity.MineOrderActivity;
import cn.britenor.kkmembers.module.home.LessonJobsTest;
import cn.britenor.kkmembers.module.home.activity.LessonActivity;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.SpUtil;

/** Jobs 48 and 49: my orders, paged, and reviewing an order with a score, text and a photo. */
public class OrderJobsTest extends AppTestBase {

    /** Calls the server stand-in's API as the test's own client; returns the reply. */
    public static JsonObject api(String path, String query) throws Exception {
        // The parameters travel in the query string even though the method is POST; no body is
        // written.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path + "?" + query).openConnection();
        c.setRequestMethod("POST");
        // Reading the input stream sends the request; the reply is decoded as UTF-8 and must be a
        // JSON object, or getAsJsonObject throws.
        try (InputStream in = c.getInputStream()) {
            return new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Reaches MineOrderActivity the way a user does, through the account hub's order row.
     */
    private static MineOrderActivity myOrders() {
        MineAccountActivity account = start(MineAccountActivity.class, null);
        click(account, R.id.rl_order);
        return next(account, MineOrderActivity.class);
    }

    /**
     * The list's adapter is a BaseQuickAdapter, whose data list and load-more count the tests
     * read.
     */
    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    @Test
    public void myOrdersLoadTwentyAPageToTheEnd() throws Exception {
        String mobile = freshUser("123456", "");
        // The token is taken from the API directly, so purchases can be made without the UI.
        String token = api("user/login", "mobile=" + mobile + "&password=123456").getAsJsonObject("data").get("token").getAsString();
        // 41 orders make two full pages of 20 and a third page of 1, so the list should grow 20,
        // 40, then 41.
        for (int i = 0; i < 41; i++) {
            api("lesson/buy", "payType=1&lessionId=4&token=" + token);
        }
        logIn(mobile, "123456");
        MineOrderActivity orders = myOrders();
        RecyclerView list = orders.findViewById(R.id.rv_mine_order);
        waitFor(() -> adapter(list).getData().size() == 20);
        List<String> row = new java.util.ArrayList<>();
        collect(list.getChildAt(0), row);
        assertTrue(row.toString(), row.containsAll(List.of("音乐启蒙体验课", "总价：9.9", "待支付", "评价")));
        assertTrue(row.toString(), row.stream().anyMatch(t -> t.startsWith("下单时间：")));

        // Each time the load-more row comes into view the next page is appended, up to page 3.
        for (int size : new int[]{40, 41}) {
            // Scrolling to the last item brings the load-more row into view, which requests the
            // next page.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            waitFor(() -> adapter(list).getData().size() == size);
        }
        // After the short last page no load-more row remains, so loading has ended.
        assertEquals(0, adapter(list).getLoadMoreViewCount());
    }

    @Test
    public void expiredTokenOnOrdersOnlyToasts() {
        // Only the token key is written, without saveUser or the login flag.
        SpUtil.putString(RuntimeEnvironment.getApplication(), "key_token", "expired");
        MineOrderActivity orders = start(MineOrderActivity.class, null);
        waitFor(() -> "token过期，请重新登陆".equals(toast()));
        idle();
        // Whatever dialog was last shown is closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, adapter(orders.findViewById(R.id.rv_mine_order)).getData().size());
    }

    /** Picks a photo in the album picker that the add tile, last in the grid, opened. */
    private static void pickPhoto(EvaluationActivity review, String name) throws Exception {
        // The add tile is always the last child of this grid, after any picked photos.
        RecyclerView photos = review.findViewById(R.id.rv_rv_pick_image);
        click(photos.getChildAt(photos.getChildCount() - 1));
        // The add tile starts the picker for a result; Robolectric captures the request instead of
        // opening anything.
        ShadowActivity.IntentForResult album = shadowOf(review).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        // A small file in the cache directory serves as the picked image; its content is just the
        // name's bytes.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(name.getBytes(StandardCharsets.UTF_8));
        }
        // The result is delivered as the picker would deliver it, with the file's URI as data.
        shadowOf(review).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    private static void tap(View view, float x) {
        // A down and an up at the same instant, at y=1, make a tap at horizontal position x.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 1, 0));
    }

    @Test
    public void reviewBoughtLessonWithScoreTextAndPhoto() throws Exception {
        logIn(freshUser("123456", ""), "123456");
        LessonActivity lesson = LessonJobsTest.experienceLesson(1, "绘本阅读体验课");
        LessonJobsTest.pay(lesson, R.id.ll_alipay);
        String token = SPAppUtil.getUser(lesson).getToken();
        // Payment completes asynchronously, so the test polls the order list until its one order
        // appears; the lambda rethrows the checked exception unchecked because it cannot throw
        // one.
        waitFor(() -> {
            try {
                return api("order/list", "page=1&rows=20&token=" + token).getAsJsonArray("rows").size() == 1;
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        MineOrderActivity orders = myOrders();
        waitFor(() -> texts(orders).contains("绘本阅读体验课"));
        click(withText(orders.getWindow().getDecorView(), "评价"));
        EvaluationActivity review = next(orders, EvaluationActivity.class);
        RatingBar stars = review.findViewById(R.id.rb_evaluation_score);
        assertEquals(5, stars.getStar());
        // One star is taken as the smaller of the height and a fifth of the width, and the tap
        // lands 2.5 stars in; for a 50-high, 250-wide bar, x = 125, in the third star, so the
        // score becomes 3.
        tap(stars, 2.5f * Math.min(stars.getHeight(), stars.getWidth() / 5f));
        assertEquals(3, stars.getStar());
        ((EditText) review.findViewById(R.id.tv_evaluation_input)).setText("孩子很喜欢");
        pickPhoto(review, "drawing.jpg");
        pickPhoto(review, "painting.jpg");
        click(review, R.id.tv_evaluation_confirm);

        // The photos go up, then the review with their URLs; the result screen opens and the list
        // reloads.
        waitFor(review::isFinishing);
        String sent = api("order/list", "page=1&rows=20&token=" + token).getAsJsonArray("rows").get(0).getAsJsonObject().get("photo").getAsString();
        // A limit of -1 keeps empty trailing pieces, so a stray comma would change the count.
        String[] urls = sent.split(",", -1);
        assertEquals(sent, 2, urls.length);
        for (String url : urls) {
            // Each URL points into the server's files path, showing that the photos were uploaded
            // before the review was stored.
            assertTrue(sent, url.startsWith(server.baseUrl() + "files/"));
        }
        EvaluationResultActivity result = next(review, EvaluationResultActivity.class);
        assertTrue(texts(result).containsAll(List.of("评价完成", "绘本阅读体验课", "孩子很喜欢")));
        RatingBar shown = result.findViewById(R.id.rb_evaluation_score);
        assertEquals(3, shown.getStar());
        // The result screen shows the score read-only.
        assertFalse(shown.isEnabled());
        // After the reload the order is still listed but its review button is gone.
        waitFor(() -> texts(orders).contains("绘本阅读体验课") && !texts(orders).contains("评价"));
    }

    @Test
    public void reviewWhoseUploadFailedIsSentAgain() throws Exception {
        logIn(freshUser("123456", ""), "123456");
        String token = SPAppUtil.getUser(RuntimeEnvironment.getApplication()).getToken();
        api("lesson/buy", "payType=1&lessionId=4&token=" + token);
        // The newest order's id is taken from the list to open the review screen directly.
        String id = api("order/list", "page=1&rows=20&token=" + token).getAsJsonArray("rows").get(0).getAsJsonObject().get("id").getAsString();
        EvaluationActivity review = start(EvaluationActivity.class, new Intent().putExtra(EvaluationActivity.INTENT_ORDER_ID, id));
        ((EditText) review.findViewById(R.id.tv_evaluation_input)).setText("很好");
        pickPhoto(review, "lost.jpg");
        // With the network off the upload fails, and afterwards no dialog is left showing.
        clickOffline(review, R.id.tv_evaluation_confirm);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The photo that failed is swapped for another, and the review goes.
        RecyclerView photos = review.findViewById(R.id.rv_rv_pick_image);
        // The failed photo is first in the grid; deleting it leaves only the add tile before
        // another is picked.
        click(photos.getChildAt(0).findViewById(R.id.iv_image_delete));
        pickPhoto(review, "kept.jpg");
        click(review, R.id.tv_evaluation_confirm);
        waitFor(review::isFinishing);
        next(review, EvaluationResultActivity.class);
    }

    @Test
    public void reviewNeedsTextAndAPhoto() throws Exception {
        Intent intent = new Intent().putExtra(EvaluationActivity.INTENT_ORDER_ID, "1");
        EvaluationActivity review = start(EvaluationActivity.class, intent);
        click(review, R.id.tv_evaluation_confirm);
        assertEquals("请输入评价内容", toast());

        ((EditText) review.findViewById(R.id.tv_evaluation_input)).setText("很好");
        click(review, R.id.tv_evaluation_confirm);
        assertEquals("请选择图片", toast());

        // A photo picked and then deleted counts as none.
        pickPhoto(review, "removed.jpg");
        RecyclerView photos = review.findViewById(R.id.rv_rv_pick_image);
        // The grid holds the picked photo plus the add tile, hence 2, and 1 after the delete.
        assertEquals(2, photos.getAdapter().getItemCount());
        click(photos.getChildAt(0).findViewById(R.id.iv_image_delete));
        assertEquals(1, photos.getAdapter().getItemCount());
        // Counting toasts proves a new toast appeared, since its text matches the earlier one.
        int toasts = ShadowToast.shownToastCount();
        click(review, R.id.tv_evaluation_confirm);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("请选择图片", toast());
    }
}
