/*
 * Checks that with no active network both ad chains run to their last link. The nend banner and
 * rectangle fail, ImobileSdkAd starts both spots, and both spots fail with NETWORK_NOT_READY,
 * which leaves the nend views empty.
 */
package jp.telratia.CarBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import net.nend.android.NendAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdChainsOfflineTest {

    @Test
    public void offlineBannerAndRectangleFallThroughNendToImobile() throws Exception {
        // The network is removed before launch so that every answer the ad classes give finds no
        // connection.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        CarBlockStart.launch();

        // The two i-mobile failures are waited for because they come last in each chain, so the
        // other logs must already be there.
        assertTrue(CarBlockStart.runMainLooper(30000, () -> CarBlockStart.logged("BannerAdActivity", "IMobile onFailed: NETWORK_NOT_READY")
                && CarBlockStart.logged("RectAdActivity", "IMobile onFailed: NETWORK_NOT_READY")));
        assertTrue(CarBlockStart.logged("BannerAdActivity", "Nend onFailedToReceiveAd : 642267"));
        assertTrue(CarBlockStart.logged("RectAdActivity", "Nend onFailedToReceiveAd"));
        assertTrue(CarBlockStart.logged("ImobileSdkAd", "start: YOUR_IMOBILE_BANNER_SPOT_ID"));
        assertTrue(CarBlockStart.logged("ImobileSdkAd", "start: YOUR_IMOBILE_RECT_SPOT_ID"));
        assertEquals(0, ((NendAdView) RepActivity.bannerAdLayout.getChildAt(1)).getChildCount());
        assertEquals(0, ((NendAdView) RepActivity.rectAdLayout.getChildAt(1)).getChildCount());
    }
}
