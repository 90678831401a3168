/*
 * Checks that with the network connected the AdMob rectangle fails with error code 0 and the nend
 * rectangle replaces it, adding one placeholder to its own view.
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
public class RectChainTest {

    @Test
    public void admobFailureFallsBackToNendRectangle() throws Exception {
        CarBlockStart.launch();

        assertTrue(CarBlockStart.runMainLooper(30000, () -> CarBlockStart.logged("RectAdActivity", "Nend onReceiveAd")));
        assertTrue(CarBlockStart.logged("RectAdActivity", "Google onAdFailedToLoad : YOUR_ADMOB_RECT_UNIT_ID, ErrorCode: 0"));
        assertEquals(2, RepActivity.rectAdLayout.getChildCount());
        assertTrue(RepActivity.rectAdLayout.getChildAt(0) instanceof AdView);
        // Child 1 is the NendAdView and its single child is the placeholder, while the AdView
        // stays as child 0.
        assertEquals(1, ((NendAdView) RepActivity.rectAdLayout.getChildAt(1)).getChildCount());
    }
}
