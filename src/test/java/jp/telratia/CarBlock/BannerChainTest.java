/*
 * Checks that with the network connected the AdMob banner fails with error code 0 and the nend
 * banner replaces it, adding one placeholder to its own view.
 */
package jp.telratia.CarBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;

import net.nend.android.NendAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerChainTest {

    @Test
    public void admobFailureFallsBackToNendBanner() throws Exception {
        CarBlockStart.launch();

        assertTrue(CarBlockStart.runMainLooper(30000, () -> CarBlockStart.logged("BannerAdActivity", "Nend onReceiveAd : 642267")));
        assertTrue(CarBlockStart.logged("BannerAdActivity", "Google onAdFailedToLoad : YOUR_ADMOB_BANNER_UNIT_ID, ErrorCode: 0"));
        // The AdView stays as child 0 and the NendAdView is child 1, so both remain in the layout
        // after the fallback.
        assertEquals(2, RepActivity.bannerAdLayout.getChildCount());
        assertTrue(RepActivity.bannerAdLayout.getChildAt(0) instanceof AdView);
        assertEquals(1, ((NendAdView) RepActivity.bannerAdLayout.getChildAt(1)).getChildCount());
    }
}
