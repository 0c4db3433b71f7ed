/*
 * Checks the school page inside HomeActivity and the screens it opens: lessons, the external
 * lessons app, contacts and chat, the calendar, announcements, albums with their photo viewer, and
 * teacher articles. Every test reaches the page through schoolPage, which logs in, picks the first
 * child card and waits for the album and lesson lists to fill; open and shows then tap an entry
 * and wait for the next screen to show a known text. Expected dates are relative to today
 * (yesterday, forty and three days back), so assertions derive them from LocalDate.now(). The
 * static helpers keep no state between tests.
 */
package cn.britenor.kkmembers.module.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import cn.britenor.kkmembers.AppTestBase;
import cn.britenor.kkmembers.R;
import cn.britenor.kkmembers.entity.school.GetAnnouncement;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.module.home.activity.BaseWebActivity;
import cn.britenor.kkmembers.module.home.activity.HomeActivity;
import cn.britenor.kkmembers.module.home.activity.LessonActivity;
import cn.britenor.kkmembers.module.home.activity.MineLessonActivity;
import cn.britenor.kkmembers.module.register.activity.ChildrenActivity;
import cn.britenor.kkmembers.module.school.activity.ActivityAlbumActivity;
import cn.britenor.kkmembers.module.school.activity.ActivityAlbumInfoActivity;
import cn.britenor.kkmembers.module.school.activity.ActivityAlbumInfoDetailActivity;
import cn.britenor.kkmembers.module.school.activity.AnnouncementActivity;
import cn.britenor.kkmembers.module.school.activity.AnnouncementDetailActivity;
import cn.britenor.kkmembers.module.school.activity.CalendarActivity;
import cn.britenor.kkmembers.module.school.activity.SMSActivity;
import cn.britenor.kkmembers.module.school.activity.SMSDetailActivity;
import cn.britenor.kkmembers.module.school.activity.TeacherArticleActivity;
import cn.britenor.kkmembers.module.school.activity.TeacherArticleDetailActivity;
import cn.britenor.kkmembers.module.school.fragment.SchoolHomeFragment;

/**
 * Jobs 60 to 70: the school (KK interaction) page of the seed user's current child (the first in
 * the picker: 星星幼儿园, school 1) and the screens it opens, against the server stand-in.
 */
public class SchoolJobsTest extends AppTestBase {

    /** The location permission keeps HomeActivity from asking for it. */
    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Logs in, picks the first child in the picker and waits for its school page to fill. */
    static HomeActivity schoolPage(String mobile, String password) {
        // The album and lesson lists fill on their own, so both must have rows before the page
        // counts as loaded.
        LoginActivity login = logIn(mobile, password);
        ChildrenActivity children = next(login, ChildrenActivity.class);
        RecyclerView list = children.findViewById(R.id.rv_child_list);
        waitFor(() -> list.getChildCount() > 0);
        click(list.getChildAt(0));
        HomeActivity home = next(children, HomeActivity.class);
        waitFor(() -> rows(home, R.id.rcv_activity_album).getChildCount() > 0 && rows(home, R.id.rcv_lesson).getChildCount() > 0);
        print(home);
        return home;
    }

    /** The school page inside HomeActivity (its banner's id is also the home page's). */
    static View page(HomeActivity home) {
        // Only the SchoolHomeFragment's view is searched, so a shared id finds the school page's
        // view; with no such fragment this gives null and callers fail on it.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SchoolHomeFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    static RecyclerView rows(Activity activity, int list) {
        return activity.findViewById(list);
    }

    /** Taps the list row that shows the text. */
    static void tapRow(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        // Climbs to the view whose parent is the RecyclerView, the row itself, which takes the
        // click; if no ancestor is a RecyclerView the cast fails once it passes the top view.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        click(view);
    }

    /** Taps an entry and returns the screen it starts, once that screen shows the text. */
    static <T extends Activity> T open(Activity from, int entry, Class<T> cls, String text) {
        click(from, entry);
        return shows(next(from, cls), text);
    }

    static <T extends Activity> T shows(T activity, String text) {
        waitFor(() -> texts(activity).contains(text));
        print(activity);
        return activity;
    }

    static List<?> data(Activity activity, int list) {
        // Reads the adapter's backing list rather than the bound views, so rows not laid out still
        // count; a list whose adapter is not a BaseQuickAdapter throws ClassCastException.
        return ((BaseQuickAdapter<?, ?>) rows(activity, list).getAdapter()).getData();
    }

    /** Waits until the screen shows the month and the seed's school-1 announcements of it. */
    static void showsMonth(AnnouncementActivity announcements, LocalDate month) {
        // Yesterday and forty days ago are 39 days apart, more than any month, so at most one
        // title is expected. For example, on day 20 of a month yesterday is day 19 of it and forty
        // days ago falls in the month before, so that month expects only 本周五家长开放日.
        List<String> expected = new ArrayList<>();
        if (YearMonth.from(month).equals(YearMonth.from(LocalDate.now().minusDays(1)))) {
            expected.add("本周五家长开放日");
        }
        if (YearMonth.from(month).equals(YearMonth.from(LocalDate.now().minusDays(40)))) {
            expected.add("春季体检通知");
        }
        // The header shows the month number, 月, then the year; titles are compared as a whole
        // list, so an empty expectation needs a month with no announcements.
        waitFor(() -> texts(announcements).contains(month.getMonthValue() + "月" + month.getYear())
                && data(announcements, R.id.rcv_announcement).stream()
                .map(a -> ((GetAnnouncement) a).getTitle()).collect(Collectors.toList()).equals(expected));
    }

    @Test
    public void job60SchoolPageFillsForTheCurrentChildsSchool() {
        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        List<String> shown = texts(home);
        assertTrue(shown.toString(), shown.containsAll(List.of("星星幼儿园", "大班下学期教学计划",
                "KK老师说：陪伴的力量", "秋游相册", "手工课作品", "已报名", "已过期", "未报名")));
        // The banner's first child is its ViewPager; its first page must start BaseWebActivity
        // with that school's page under the server's base URL.
        ViewPager banner = (ViewPager) ((ViewGroup) page(home).findViewById(R.id.banner_home)).getChildAt(0);
        waitFor(() -> banner.getChildCount() > 0);
        click(banner.getChildAt(0));
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/school1", web.getStringExtra("url"));
    }

    @Test
    public void job60ALessonRowsButtonOpensTheLesson() {
        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        // The 报名 button on a lesson row opens that lesson, which shows its fee and the
        // not-enrolled state.
        click(withText(page(home), "报名"));
        LessonActivity lesson = next(home, LessonActivity.class);
        waitFor(() -> texts(lesson).contains("费用：299"));
        assertTrue(texts(lesson).containsAll(List.of("创意美术", "未报名")));
    }

    @Test
    public void job61MyLessonsOpenTheLessonsApp() {
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers an installed package with a launcher activity so the launch intent built for
        // an enrolled lesson resolves to it.
        PackageInfo english = new PackageInfo();
        english.packageName = "com.kk.english";
        apps.installPackage(english);
        ComponentName main = new ComponentName("com.kk.english", "com.kk.english.Main");
        apps.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        apps.addIntentFilterForActivity(main, launcher);

        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        MineLessonActivity lessons = open(home, R.id.rl_course, MineLessonActivity.class, "已报名");
        assertTrue(texts(lessons).contains("已过期"));
        tapRow(lessons, "已报名");
        assertEquals(main, shadowOf(lessons).getNextStartedActivity().getComponent());
    }

    @Test
    public void job62And63ContactsThenAChatWithATeacher() {
        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        SMSActivity contacts = open(home, R.id.rl_sms, SMSActivity.class, "李老师");
        tapRow(contacts, "李老师");
        SMSDetailActivity chat = shows(next(contacts, SMSDetailActivity.class), "小明今天在幼儿园表现很好！");
        // nanoTime makes the message unique so the waits cannot match one sent before; the spaces
        // around it are trimmed on send, since the list must show mine itself.
        String mine = "明天见 " + System.nanoTime();
        EditText input = chat.findViewById(R.id.et_content);
        input.setText(" " + mine + " ");
        click(chat, R.id.tv_send);
        waitFor(() -> texts(chat).contains(mine));
        assertEquals("", input.getText().toString());
        // The contacts screen behind the chat must show the new message too.
        waitFor(() -> texts(contacts).contains(mine));
    }

    @Test
    public void job64CalendarShowsTheChosenDaysSchedule() {
        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        CalendarActivity calendar = open(home, R.id.rl_calendar, CalendarActivity.class, "入园晨检");
        // Joda's LocalDate is used because the calendar finds days by tag equality with it. A day
        // far from today is chosen (day 3 when today is past the 15th, for example the 20th, else
        // day 28), whose schedule must be empty before today's returns.
        org.joda.time.LocalDate today = org.joda.time.LocalDate.now();
        View calendarView = calendar.findViewById(R.id.nc_calendar);
        click(calendarView.findViewWithTag(today.withDayOfMonth(today.getDayOfMonth() > 15 ? 3 : 28)));
        waitFor(() -> rows(calendar, R.id.rv_calendar).getAdapter().getItemCount() == 0);
        click(calendarView.findViewWithTag(today));
        shows(calendar, "入园晨检");
    }

    @Test
    public void job65And66AnnouncementsOfTheMonthThenOne() {
        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        click(home, R.id.rl_notice);
        AnnouncementActivity month = next(home, AnnouncementActivity.class);
        // On the first day of a month yesterday lies in the month before, so the screen steps back
        // one month.
        if (LocalDate.now().getDayOfMonth() == 1) {
            click(month, R.id.rl_pre_month); // to the month of the seed's announcement of yesterday
        }
        showsMonth(month, LocalDate.now().minusDays(1));
        tapRow(month, "本周五家长开放日");
        AnnouncementDetailActivity one = shows(next(month, AnnouncementDetailActivity.class), "本周五家长开放日");
        // LocalDate prints as ISO year-month-day, followed by the announcement's 10:00 time.
        assertTrue(texts(one).contains(LocalDate.now().minusDays(1) + " 10:00"));
        WebView content = one.findViewById(R.id.tv_content);
        // The body is loaded as HTML into a WebView, so the shadow's last loadDataWithBaseURL call
        // shows the exact markup.
        assertEquals("<p>欢迎家长周五上午来园参观。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void job67And68AlbumsThenAnAlbumsPhotosInTheViewer() {
        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        ActivityAlbumActivity albums = open(home, R.id.rl_gallery, ActivityAlbumActivity.class, "秋游相册");
        assertTrue(texts(albums).contains("KK精选相册"));
        tapRow(albums, "秋游相册");
        ActivityAlbumInfoActivity photos = shows(next(albums, ActivityAlbumInfoActivity.class), "秋游相册");
        RecyclerView grid = rows(photos, R.id.rv_activity_album_info);
        // The album holds two photos; tapping the second opens the viewer at 2/2 with the pager on
        // index 1.
        waitFor(() -> grid.getChildCount() == 2);
        click(grid.getChildAt(1));
        ActivityAlbumInfoDetailActivity viewer = shows(next(photos, ActivityAlbumInfoDetailActivity.class), "2/2");
        ViewPager pager = viewer.findViewById(R.id.vp_activity_album_info_detail);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void job69And70TeacherArticlesThenOne() {
        HomeActivity home = schoolPage(SEED_MOBILE, SEED_PASSWORD);
        TeacherArticleActivity articles = open(home, R.id.ll_teacher_article, TeacherArticleActivity.class, "大班下学期教学计划");
        assertTrue(texts(articles).contains("KK老师说：陪伴的力量"));
        tapRow(articles, "大班下学期教学计划");
        TeacherArticleDetailActivity article = shows(next(articles, TeacherArticleDetailActivity.class), "大班下学期教学计划");
        // The article's date is three days back in ISO form, next to the teacher's name.
        assertTrue(texts(article).containsAll(List.of("李老师", LocalDate.now().minusDays(3).toString())));
        WebView content = article.findViewById(R.id.tv_content);
        assertEquals("<p>本学期重点是幼小衔接。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
    }
}
