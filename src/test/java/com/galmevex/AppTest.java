package com.galmevex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.galmevex.global.AppConfig;
import com.galmevex.global.BaseApp;
import com.galmevex.stubserver.StubServer;
import com.galmevex.ui.activity.LoginActivity;
import com.welvatia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the stub server on a free port, the app pointed at it, and the waits. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceGeocoder.class)
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws ReflectiveOperationException {
        // A fresh event bus: the screens of earlier tests stay registered and sticky events stay posted.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server = StubServer.start(0);
        AppConfig.BASE_URL = server.url();
    }

    @After
    public void stopServer() {
        // Runs what the test's last taps queued (ButterKnife re-enables its clicks there).
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive through it). */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Idles the main looper for a while, for answers that change nothing a test can wait on. */
    public static void idleFor(long ms) {
        long end = System.currentTimeMillis() + ms;
        idleUntil(() -> System.currentTimeMillis() >= end);
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent);
        return controller.setup().get();
    }

    /** Logs in as a seed user through the login screen, as a user would. */
    public static void login(String mobile, String password) {
        LoginActivity activity = launch(LoginActivity.class, null);
        ((EditText) activity.findViewById(R.id.login_phone_et)).setText(mobile);
        ((EditText) activity.findViewById(R.id.login_password_et)).setText(password);
        String before = BaseApp.getToken();
        activity.findViewById(R.id.login_btn).performClick();
        idleUntil(() -> BaseApp.isLogin() && !BaseApp.getToken().equals(before));
    }

    /** The last toast's text, or null. */
    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
    }
}
