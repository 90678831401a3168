/*
 * Checks the video ad flow with MaioAds: a ready video is reported to native code and shown, and
 * its close is reported. Once the connection is gone, the next video fails to prepare, so none is
 * available.
 */
package jp.telratia.CarBlock;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {

    @Test
    public void readyVideoPlaysAndReportsToNativeThenNoneWithoutConnection() throws Exception {
        CarBlockStart.launch();
        assertTrue(CarBlockStart.runMainLooper(5000, () -> CarBlockStart.logged("cocos2dcpp", "reportVideoAdAvailable()")));
        assertTrue(VideoAdActivity.getIsVideoAvailable());

        // The connection goes after the video is ready, so that video still plays but the one
        // prepared after its close fails.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertTrue(VideoAdActivity.showAdVideo());
        assertTrue(CarBlockStart.runMainLooper(5000, () -> CarBlockStart.logged("cocos2dcpp", "reportVideoAdClosed()")));
        assertTrue(CarBlockStart.logged("cocos2dcpp", "didVideoAdShowFinish(true)"));

        assertTrue(CarBlockStart.logged("VideoAdActivity", "VideoAd onFailed : NETWORK_NOT_READY"));
        assertFalse(VideoAdActivity.getIsVideoAvailable());
        assertFalse(VideoAdActivity.showAdVideo());
    }
}
