/*
 * Checks the ADG rectangle in the pause container. Launch brings one ad, a pause, resume, pause
 * cycle brings no second one, and a resume without a connection gives exactly one NEED_CONNECTION
 * failure.
 */
package jp.telratia.CarBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.socdm.d.adgeneration.ADG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PauseRectTest {

    @Test
    public void adgLoadsOnResumeStopsOnPauseAndStaysIdleWithoutConnection() throws Exception {
        ActivityController<Activity> controller = CarBlockStart.launch();
        assertTrue(CarBlockStart.runMainLooper(5000, () -> CarBlockStart.logged("RectAdActivity", "Received an ad: YOUR_ADG_LOCATION_ID")));
        // The ADG is child 0 of the pause container, and its one child means its placeholder
        // replaced the content.
        ADG adg = (ADG) RepActivity.pauseRectAdLayout.getChildAt(0);
        assertEquals(1, adg.getChildCount());

        // Any request the resume makes is dropped by the pause that follows, before the looper
        // runs, so the count below stays at 1.
        controller.pause().resume().pause();
        CarBlockStart.runMainLooper(1000, () -> false);
        assertEquals(1, CarBlockStart.count("RectAdActivity", "Received an ad: YOUR_ADG_LOCATION_ID"));

        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        controller.resume();
        CarBlockStart.runMainLooper(1000, () -> false);
        assertEquals(1, CarBlockStart.count("RectAdActivity", "Failed to receive an ad: YOUR_ADG_LOCATION_ID, ErrorCode: NEED_CONNECTION"));
    }
}
