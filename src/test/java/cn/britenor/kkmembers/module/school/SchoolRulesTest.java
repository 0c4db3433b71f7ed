/*
 * Robolectric tests of the school section's rules. Each test drives HomeActivity with helpers from
 * AppTestBase and SchoolJobsTest, then checks the texts shown, the activities started, the dialogs
 * and the adapter data. The guest tests start Home without logging in; the others log in through
 * schoolPage first. api() changes server data over HTTP before the screens read it. The chat test
 * uses it to seed eleven messages, then checks paging in tens, a failed pull and a pull past the
 * end.
 */
package cn.britenor.kkmembers.module.school;

import static cn.britenor.kkmembers.module.school.SchoolJobsTest.data;
import static cn.britenor.kkmembers.module.school.SchoolJobsTest.open;
import static cn.britenor.kkmembers.module.school.SchoolJobsTest.rows;
import static cn.britenor.kkmembers.module.school.SchoolJobsTest.schoolPage;
import static cn.britenor.kkmembers.module.school.SchoolJobsTest.showsMonth;
import static cn.britenor.kkmembers.module.school.SchoolJobsTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.school.GetChat;
import cn.britenor.kkmembers.entity.school.GetSchoolPage;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.home.dialog.LoginTipDialog;
import cn.britenor.kkmembers.module.school.activity.ActivityAlbumActivity;
import cn.britenor.kkmembers.module.school.activity.AnnouncementActivity;
import cn.britenor.kkmembers.module.school.activity.SMSActivity;
import cn.britenor.kkmembers.module.school.activity.SMSDetailActivity;
import cn.britenor.kkmembers.module.school.activity.TeacherArticleActivity;
import cn.britenor.kkmembers.module.school.fragment.SchoolHomeFragment;
import cn.britenor.kkmembers.util.SPAppUtil;

/** The rules the school jobs rest on: guest or logged in, month browsing, paging and its end. */
public class SchoolRulesTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // Runs SchoolJobsTest's own setUp on a new instance, so these tests start from the same
        // state as the tests whose static helpers they import.
        new SchoolJobsTest().setUp();
    }

    /** Calls the server stand-in's API; values are URL-encoded. */
    static String api(String path, String... params) throws Exception {
        StringBuilder query = new StringBuilder();
        // Params are name, value pairs, so an odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException. For example, api("p", "token", "t 1", "user_id", "101")
        // requests p?token=t+1&user_id=101, because URLEncoder turns the space into a plus sign.
        for (int i = 0; i < params.length; i += 2) {
            query.append(i == 0 ? "?" : "&").append(params[i]).append('=')
                    .append(URLEncoder.encode(params[i + 1], StandardCharsets.UTF_8));
        }
        // For an HTTP error status, openStream throws an IOException, which fails the test through
        // the method's throws clause.
        try (InputStream in = new URL(server.baseUrl() + path + query).openStream()) {
            String reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // Any reply without "code":0 fails here, with the reply as the message, so callers
            // only ever get successful replies back.
            assertTrue(reply, reply.contains("\"code\":0"));
            return reply;
        }
    }

    @Test
    public void guestSeesPlatformItemsIsAskedToLogInAndIsHandedTheLists() {
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.rl_interaction);
        // Rows in the album list mean the guest page has finished loading.
        waitFor(() -> rows(home, R.id.rcv_activity_album).getChildCount() > 0);
        assertTrue(texts(home).containsAll(List.of("KK老师说：陪伴的力量", "KK精选相册")));
        // The logged-in album test waits for this album, so its absence shows the guest page holds
        // no school data.
        assertFalse(texts(home).contains("秋游相册"));

        // Each of the five entries must start nothing and show the login tip instead.
        for (int entry : new int[]{R.id.rl_course, R.id.rl_sms, R.id.rl_calendar, R.id.rl_notice, R.id.rl_gallery}) {
            // Clears the recorded dialogs so that getLatestDialog reports this click's dialog and
            // not the previous entry's.
            ShadowDialog.reset();
            click(home, entry);
            // getNextStartedActivity also removes the intent it returns, so an activity started by
            // one entry cannot be counted for the next.
            assertNull(shadowOf(home).getNextStartedActivity());
            assertTrue(ShadowDialog.getLatestDialog() instanceof LoginTipDialog);
        }
        // After the loop, this is the tip from the last entry in the array; its login button must
        // start LoginActivity.
        Dialog tip = ShadowDialog.getLatestDialog();
        click(tip.findViewById(R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The lists the page loaded are shown at once, with no request and no pull-to-refresh.
        click(home, R.id.ll_teacher_article);
        TeacherArticleActivity articles = next(home, TeacherArticleActivity.class);
        assertTrue(texts(articles).contains("KK老师说：陪伴的力量"));
        assertFalse(articles.findViewById(R.id.srl_teacher_article).isEnabled());
        click(home, R.id.ll_activity_album);
        ActivityAlbumActivity albums = next(home, ActivityAlbumActivity.class);
        assertTrue(texts(albums).contains("KK精选相册"));
        assertFalse(albums.findViewById(R.id.srl_activity_album).isEnabled());
    }

    @Test
    public void guestPageWithoutArticlesOrAlbumsOpensThemEmpty() {
        HomeActivity home = start(HomeActivity.class, null);
        click(home, R.id.rl_interaction);
        waitFor(() -> rows(home, R.id.rcv_activity_album).getChildCount() > 0);
        // get() throws NoSuchElementException when no SchoolHomeFragment is attached, which fails
        // the test at this step.
        SchoolHomeFragment school = (SchoolHomeFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SchoolHomeFragment).findFirst().get();
        // Hands the fragment a page whose JSON has no article or album field, so the two lists
        // opened next must still open, with no rows.
        school.showGetSchoolHomeSuccess(new Gson().fromJson("{\"bannerList\":[]}", GetSchoolPage.class));
        click(home, R.id.ll_teacher_article);
        assertEquals(0, data(next(home, TeacherArticleActivity.class), R.id.rv_teacher_article).size());
        click(home, R.id.ll_activity_album);
        assertEquals(0, data(next(home, ActivityAlbumActivity.class), R.id.rv_activity_album).size());
    }

    @Test
    public void lessonRowTappedWhileThePageRefreshesOpensNothing() {
        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        RecyclerView lessons = rows(home, R.id.rcv_lesson);
        // Keeps the row count from before the pull, so the last step can check that the reload
        // brings back as many rows.
        int shown = data(home, R.id.rcv_lesson).size();
        // Takes the row view before the pull, so the tap lands on the row as it was shown when the
        // refresh began.
        View row = lessons.getChildAt(0);
        pull(home.findViewById(R.id.srl_school_home));
        click(row);
        // A tap during the refresh must start no activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        waitFor(() -> data(home, R.id.rcv_lesson).size() == shown);
    }

    @Test
    public void loggedInAlbumListComesFromTheServerAndRefreshReplacesIt() throws Exception {
        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        ActivityAlbumActivity albums = open(home, R.id.ll_activity_album, ActivityAlbumActivity.class, "秋游相册");
        SwipeRefreshLayout refresh = albums.findViewById(R.id.srl_activity_album);
        // A logged-in user can refresh this list, whereas the guest's handed-over list has
        // pull-to-refresh turned off.
        assertTrue(refresh.isEnabled());
        pull(refresh);
        waitFor(() -> !refresh.isRefreshing());
        // The first load already held at least one row (秋游相册), so three rows after the refresh
        // shows that the rows were replaced, not appended.
        assertEquals(3, data(albums, R.id.rv_activity_album).size());
    }

    @Test
    public void announcementsBrowseMonthsAndAnEmptyMonthShowsNothing() {
        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        click(home, R.id.rl_notice);
        AnnouncementActivity announcements = next(home, AnnouncementActivity.class);
        // The screen is expected to open on the current month.
        LocalDate month = LocalDate.now();
        showsMonth(announcements, month);
        month = month.plusMonths(1);
        click(announcements, R.id.rl_next_month);
        showsMonth(announcements, month);
        // An empty month has no items at all in the adapter: no placeholder row and no footer.
        assertEquals(0, rows(announcements, R.id.rcv_announcement).getAdapter().getItemCount());

        // Back to the month of the seed's check-up notice, 40 days ago: one page, no load-more row.
        while (!YearMonth.from(month).equals(YearMonth.from(LocalDate.now().minusDays(40)))) {
            month = month.minusMonths(1);
            click(announcements, R.id.rl_pre_month);
            showsMonth(announcements, month);
        }
        assertTrue(texts(announcements).contains("春季体检通知"));
        // Exactly one item: the notice itself, with no load-more row after it.
        assertEquals(1, rows(announcements, R.id.rcv_announcement).getAdapter().getItemCount());
    }

    @Test
    public void chatRefusesEmptyTextAndPagesOlderMessagesAboveUntilTheEnd() throws Exception {
        String mobile = freshUser("abc123", "[{\"childName\":\"小新\",\"sex\":\"男\",\"age\":\"4\","
                + "\"schoolAddress\":\"广东省 深圳市 南山区\",\"schoolName\":\"星星幼儿园\",\"className\":\"中班\"}]");
        HomeActivity home = schoolPage(mobile, "abc123");
        SMSActivity contacts = open(home, R.id.rl_sms, SMSActivity.class, "李老师");
        tapRow(contacts, "李老师");
        SMSDetailActivity empty = next(contacts, SMSDetailActivity.class);
        ((EditText) empty.findViewById(R.id.et_content)).setText("   ");
        // Text made only of spaces counts as empty, so the send is refused with this toast.
        click(empty, R.id.tv_send);
        assertEquals("内容不能为空", toast());

        // The logged-in user's token lets api() send messages in this user's chat.
        String token = SPAppUtil.getUser(home).getToken();
        // Eleven is one more than a page of ten, so exactly one message, 第1条, is left for the
        // second page.
        for (int i = 1; i <= 11; i++) {
            api("leaveMessage/sendChatMessage", "token", token, "user_id", "101", "content", "第" + i + "条");
        }
        tapRow(contacts, "李老师");
        SMSDetailActivity chat = next(contacts, SMSDetailActivity.class);
        // The first page is the newest ten, 第2条 to 第11条, with the oldest at the top.
        waitFor(() -> data(chat, R.id.rv_sms_detail).size() == 10);
        assertEquals(List.of("第2条", "第11条"), ends(chat));
        SwipeRefreshLayout older = chat.findViewById(R.id.srl_sms_detail);
        // A pull that fails leaves the older page to the next pull.
        server.setOffline(true);
        try {
            pull(older);
            waitFor(() -> !older.isRefreshing());
        } finally {
            server.setOffline(false);
        }
        // Still ten rows: the failed pull added nothing.
        assertEquals(10, data(chat, R.id.rv_sms_detail).size());
        pull(older);
        // The retry fetches the one remaining message and puts it at the top.
        waitFor(() -> data(chat, R.id.rv_sms_detail).size() == 11);
        assertEquals(List.of("第1条", "第11条"), ends(chat));
        pull(older);
        // Runs pending work first, so the checks below see what the pull past the end did:
        // refreshing stops and the list stays at eleven.
        idle();
        assertFalse(older.isRefreshing());
        assertEquals(11, data(chat, R.id.rv_sms_detail).size());
    }

    /** The first and the last message of the chat, top to bottom. */
    private static List<String> ends(SMSDetailActivity chat) {
        List<?> messages = data(chat, R.id.rv_sms_detail);
        List<String> out = new ArrayList<>();
        // Index 0 is the top row; every item is cast to GetChat. On an empty list this throws, so
        // call it only after rows have loaded.
        out.add(((GetChat) messages.get(0)).getMessage_content());
        out.add(((GetChat) messages.get(messages.size() - 1)).getMessage_content());
        return out;
    }
}
