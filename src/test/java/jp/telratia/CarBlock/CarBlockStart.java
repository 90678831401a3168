/*
 * Starts the app under Robolectric for the tests and reads its log. launch grants the permissions,
 * builds the launcher activity to resumed and gives the looper one step, and logged and count
 * match exact messages under a tag in ShadowLog.
 */
package jp.telratia.CarBlock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.util.Log;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The host's part, with Robolectric as the host: grants the manifest's permissions as an install
 * would, starts the launcher activity from the manifest's launcher intent to resumed, and runs the
 * main looper so that the ads' answers arrive. Run it with `mvn -B test -Dtest=CarBlockStart`; the
 * tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class CarBlockStart {

    @Test
    public void start() throws Exception {
        // Logs go to standard output so that a manual run shows the app's activity; done never
        // holds, so the looper runs the full 15 seconds.
        ShadowLog.stream = System.out;
        launch();
        runMainLooper(15000, () -> false);
    }

    static ActivityController<Activity> launch() throws Exception {
        // Makes GAv4 loggable at VERBOSE so that the analytics hits reach ShadowLog, where
        // AnalyticsTest reads them.
        ShadowLog.setLoggable("GAv4", Log.VERBOSE);
        Application app = RuntimeEnvironment.getApplication();
        PackageManager packageManager = app.getPackageManager();
        shadowOf(app).grantPermissions(packageManager.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent intent = packageManager.getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<Activity> controller = Robolectric.buildActivity((Class<Activity>) launcher, intent).setup();
        // With millis 0 the loop still runs once: one 50 ms looper step, after which done is true,
        // so startup tasks due within 50 ms have run.
        runMainLooper(0, () -> true);
        return controller;
    }

    static boolean logged(String tag, String message) {
        return count(tag, message) > 0;
    }

    static long count(String tag, String message) {
        return ShadowLog.getLogsForTag(tag).stream().filter(item -> message.equals(item.msg)).count();
    }

    /** Runs the main looper against the real clock until done says so, or for at most millis. */
    static boolean runMainLooper(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            // Each step advances the looper's clock by 50 ms and runs what is due, then sleeps 50
            // ms of real time, so a 30000 ms cap allows at most about 300 steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        } while (System.currentTimeMillis() < end);
        return false;
    }
}
