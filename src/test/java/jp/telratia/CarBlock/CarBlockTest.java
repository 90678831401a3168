/*
 * Checks that showIconAd's scene number leaves exactly the matching ad container visible. It also
 * checks that the three splash calls each log their argument and reach showGoogleInterstitialAd
 * without starting an activity.
 */
package jp.telratia.CarBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CarBlockTest {

    @Test
    public void showIconAdLeavesExactlyTheSceneContainerVisible() throws Exception {
        CarBlockStart.launch();
        // Each row holds a scene, then the expected visibility of the banner, rectangle and pause
        // rectangle. For example, {2, 0, 1, 0} shows only the rectangle, and 9 behaves like 1.
        int[][] visible = {{1, 1, 0, 0}, {2, 0, 1, 0}, {3, 0, 0, 1}, {9, 1, 0, 0}};
        for (int[] scene : visible) {
            CarBlock.showIconAd(scene[0]);
            // One 50 ms looper step lets any work that showIconAd posted run before the
            // visibilities are read.
            CarBlockStart.runMainLooper(0, () -> true);
            assertEquals(scene[1] == 1, RepActivity.bannerAdLayout.getVisibility() == View.VISIBLE);
            assertEquals(scene[2] == 1, RepActivity.rectAdLayout.getVisibility() == View.VISIBLE);
            assertEquals(scene[3] == 1, RepActivity.pauseRectAdLayout.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void splashCallsDrawThenReachTheInterstitials() throws Exception {
        Activity activity = CarBlockStart.launch().get();
        SplashAdActivity.showAdSplash(1);
        SplashAdActivity.showAdSplash(0);
        SplashAdActivity.showAdSplashEnding(1);
        CarBlockStart.runMainLooper(0, () -> true);
        // The first number in each message is the argument passed, and the second is 0 in all
        // three.
        assertTrue(CarBlockStart.logged("SplashAdActivity", "showAdSplash:1, 0"));
        assertTrue(CarBlockStart.logged("SplashAdActivity", "showAdSplash:0, 0"));
        assertTrue(CarBlockStart.logged("SplashAdActivity", "showAdSplashEnding:1, 0"));
        // Each draw of 0 reached an interstitial, which AdMob reports as not loaded: nothing thrown, nothing shown.
        assertEquals(3, CarBlockStart.count("SplashAdActivity", "showGoogleInterstitialAd"));
        assertTrue(ShadowLog.getLogsForTag("SplashAdActivity").stream().noneMatch(item -> item.type == Log.VERBOSE));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
