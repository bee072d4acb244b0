/*
 * Runs one activity under Robolectric from the command line against a local stub server, then
 * prints the visible texts and saves a screenshot. main passes an optional activity class name to
 * the test through a system property, runs the test with JUnit and exits 0 or 1. The test starts
 * the server, points AppConfig.BASE_URL at it and feeds the device a fixed network location. It
 * then launches the activity and runs the main looper for a wait period before reading the screen.
 * The system properties activity, wait and out choose the screen, the milliseconds to run and the
 * output folder.
 */
package com.galmevex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galmevex.global.AppConfig;
import com.galmevex.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of starting the app: the stub server on this machine, the device's place, the
 * launcher activity (or the one named) under Robolectric; prints the texts on screen and writes a
 * screenshot. java -cp target/test-classes:target/classes:$(cat target/test-classpath.txt) com.galmevex.RunActivity [activity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = DeviceGeocoder.class)
public class RunActivity {

    public static void main(String[] args) {
        // The name goes through a system property because JUnitCore creates the test itself and
        // passes it no arguments.
        if (args.length > 0) System.setProperty("activity", args[0]);
        org.junit.runner.Result result = JUnitCore.runClasses(RunActivity.class);
        // Only the failure traces are printed; the exit code, 0 or 1, tells whether the run
        // succeeded.
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start(0);
        // Set before the activity is built, so any request it makes at start-up goes to this
        // server.
        AppConfig.BASE_URL = server.url();
        System.out.println("server: " + server.url());
        // The device reports where it is: the app asks Android for its city.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(30.27);
        here.setLongitude(120.15);
        // Granting the permission first lets the app's location check pass before the simulated
        // place is reported.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService("location");
        shadowOf(locationManager).simulateLocation(here);

        // Defaults to the main activity. asSubclass throws ClassCastException for a class that is
        // not an Activity.
        String name = System.getProperty("activity", "com.galmevex.ui.activity.MainActivity");
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, so its views are
        // laid out before the loop below.
        Activity activity = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        // The wait is in milliseconds, 3000 by default. Idling the main looper every 20 ms runs
        // tasks queued on it, such as answers posted back from network threads, until the
        // deadline.
        long end = System.currentTimeMillis() + Long.getLong("wait", 3000);
        while (System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The size comes from the qualifiers in @Config: 360x640 dp at xhdpi is 720x1280 px.
        // NATIVE graphics mode makes draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("out", "target/screens"));
        dir.mkdirs();
        // One file per activity class, so a later run of the same screen overwrites it.
        File png = new File(dir, cls.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks the tree depth first in child order. isShown is false for a hidden view or one with a
     * hidden ancestor, so the whole subtree is skipped.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
