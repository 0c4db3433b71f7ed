package cn.britenor.kkmembers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import cn.britenor.kkmembers.api.RegisterApi;
import cn.britenor.kkmembers.app.AppManager;
import cn.britenor.kkmembers.entity.base.BaseResponse;
import cn.britenor.kkmembers.http.RetrofitFactory;
import cn.britenor.kkmembers.module.account.activity.LoginActivity;
import cn.britenor.kkmembers.util.SPAppUtil;
import cn.britenor.kkmembers.util.SpUtil;
import kkserver.KkServer;

/**
 * Runs the app in Robolectric against the server stand-in, started once per test JVM on a free
 * port of 127.0.0.1; the app's base URL and the location stand-in's fix point at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** A fix near the seed's shops and schools (Shenzhen). */
    public static final String LOCATION = "22.53,113.95";

    protected static KkServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = KkServer.start(0);
            System.setProperty("kk.base.url", server.baseUrl());
            System.setProperty("kk.location", LOCATION);
        }
    }

    /** The seed's user (stubs/kkserver/seed.json). */
    public static final String SEED_MOBILE = "13800138000";
    public static final String SEED_PASSWORD = "123456";

    /** Logs in through the login screen; returns the screen, which has started the child picker. */
    public static LoginActivity logIn(String mobile, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        ((EditText) login.findViewById(R.id.et_account)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        click(login, R.id.tv_login);
        waitFor(() -> SPAppUtil.getIsLogin(login));
        return login;
    }

    private static final AtomicInteger MOBILES = new AtomicInteger();

    /** A mobile that no user of this run has. */
    public static String freshMobile() {
        return String.format("136%08d", MOBILES.incrementAndGet());
    }

    /**
     * Registers a new user through the app's own API, with the children as the registration form
     * sends them ("" for none); returns its mobile.
     */
    public static String freshUser(String password, String children) {
        String mobile = freshMobile();
        RegisterApi api = RetrofitFactory.getInstance().createApi(RegisterApi.class);
        assertTrue(api.getValidateCode(mobile).blockingFirst().isSuccess());
        BaseResponse<Object> reply = api.register("新用户", mobile, KkServer.lastCode(mobile), password, "0", "母亲",
                children, "new@kk.example", "", "").blockingFirst();
        assertTrue(reply.getMsg(), reply.isSuccess());
        return mobile;
    }

    /** Runs the main looper until the condition holds, while replies come from the server. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks a view the way a user does, letting ButterKnife's debounce re-arm. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Clicks while the server is cut off and waits for the network error's toast. */
    public static void clickOffline(Activity activity, int id) {
        server.setOffline(true);
        try {
            click(activity, id);
            waitFor(() -> "连接服务器失败".equals(toast()));
        } finally {
            server.setOffline(false);
        }
    }

    /**
     * Answers the permission ask that the screen made last, as the user does: the permissions are
     * granted or denied, and the screen gets the answer.
     */
    public static void answer(Activity asker, boolean allow) {
        ShadowActivity.PermissionsRequest ask = shadowOf(asker).getLastRequestedPermission();
        // The system's permission screen that the ask opened closes with the answer.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(asker).getNextStartedActivity().getAction());
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        if (allow) {
            app.grantPermissions(ask.requestedPermissions);
        } else {
            app.denyPermissions(ask.requestedPermissions);
        }
        int[] results = new int[ask.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        asker.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, results);
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        i.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> controller = Robolectric.buildActivity(cls, i);
        started.add(controller);
        controller.setup();
        idle();
        return controller.get();
    }

    /** Each test is a new start of the app: the preferences cache of the last one goes. */
    @Before
    public void forgetPreferences() throws Exception {
        Field sp = SpUtil.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
    }

    /** Destroys what a test started, so no screen of it stays on the app's stack or event bus. */
    @After
    public void destroyActivities() {
        for (ActivityController<?> controller : started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the app
            }
        }
        started.clear();
    }

    /** Destroys the screens that the app has finished, as the system does once they are gone. */
    public static void destroyFinished() {
        for (ActivityController<?> controller : started) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** The next activity the given one started, launched for real. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return start(expected, intent);
    }

    /** The texts of the visible text views of an activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    public static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Prints what a screen shows, when run as the program's start (-Dkk.print=true). */
    public static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    public static void print(String screen, View root) {
        if (Boolean.getBoolean("kk.print")) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            System.out.println("== " + screen + ": " + texts);
        }
    }

    /**
     * Pulls a list down to refresh it: what the layout does on release (Robolectric ends view
     * animations without the view's onAnimationEnd, so a pull gesture never gets there).
     */
    public static void pull(SwipeRefreshLayout layout) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** Draws frames as the screen would, so animations such as the drawer's slide run. */
    public static void frames(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /** The visible view under root that shows the text, or null. */
    public static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The window of the dialog fragment that the activity shows last. */
    public static View dialog(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment) {
                return ((DialogFragment) fragments.get(i)).getDialog().getWindow().getDecorView();
            }
        }
        return null;
    }

    public static boolean isOpen(Class<? extends Activity> cls) {
        return AppManager.getInstance().isOpenActivity(cls);
    }

    /** A private field of the app's object, read by reflection. */
    public static Object field(Object target, String name) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void setField(Object target, String name, Object value) {
        try {
            Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap n rows below a wheel's centre turns it n rows. */
    public static void spin(View wheel, int rows) {
        float y = wheel.getHeight() / 2f + rows * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                wheel.getResources().getDisplayMetrics()) * 2.2f;
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
