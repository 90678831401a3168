/*
 * Places a bottom-centered banner slot over the game view and fills it through a fallback chain.
 * An AdMob banner is tried first, a Nend banner if that fails to load, and an i-mobile banner if
 * the Nend spot fails. Each network has a static flag that is set before its first request, so
 * each is tried at most once per process, even across activity recreation. Failure callbacks drive
 * the chain forward. onDestroy releases the AdMob view and then shuts down the i-mobile library.
 */
package jp.telratia.CarBlock;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class BannerAdActivity extends AnalyticsActivity{
    private static final String TAG = "BannerAdActivity";

    /**
     * Each flag is set before its network's request and never reset, so a repeated failure or a
     * second onCreate adds no further view for that network.
     */
    private static boolean mShowBannerAdNend = false;
    private static boolean mShowBannerAdImobile = false;
    private static boolean mShowBannerAdGoogle = false;

    /** Per instance. It stays null in a recreated activity, whose static flag blocks a second AdView. */
    private AdView mGoogleBannerAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The wrapping FrameLayout is added on top of the existing content and anchored bottom
        // center. Every network in the chain adds its view to this same layout, so a fallback ad
        // takes the same spot.
        adParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        bannerAdLayout = new FrameLayout(me);
        me.addContentView(bannerAdLayout, adParams);
        
        // Only the AdMob banner is requested here; Nend and i-mobile load only through failure
        // callbacks.
        showGoogleBanner();
    }

    private void showNendBanner(){
        if(!mShowBannerAdNend){
            mShowBannerAdNend = true;
            showBannerAdNend(642267, "YOUR_NEND_BANNER_API_KEY", bannerAdLayout);
        }
    }

    private void showBannerAdNend(final int spotID, String apiKey, FrameLayout adLayout ){
        NendAdView nendAd = new NendAdView(getApplicationContext(), spotID, apiKey, true);
        nendAd.setListener(new NendAdListener() {
            @Override
            public void onReceiveAd(NendAdView nendAdView) {
                Log.d(TAG, "Nend onReceiveAd : " + spotID);
            }

            @Override
            public void onFailedToReceiveAd(NendAdView nendAdView) {
                Log.d(TAG, "Nend onFailedToReceiveAd : " + spotID);
                // Pausing the failed view stops it. Only spot 642267, the one requested by
                // showNendBanner, moves on to i-mobile.
                nendAdView.pause();
                if(spotID == 642267)showIMobileBanner();
            }

            @Override
            public void onDismissScreen(NendAdView nendAdView) {
                Log.d(TAG, "Nend onDismissScreen : " + spotID);
            }

            @Override
            public void onClick(NendAdView nendAdView) {
                Log.d(TAG, "Nend onClick : " + spotID);
            }
        });
        nendAd.loadAd();
        adLayout.addView(nendAd);
    }

    private void showIMobileBanner(){
        if (!mShowBannerAdImobile) {
            mShowBannerAdImobile = true;
            showBannerAdImobile("YOUR_IMOBILE_BANNER_SPOT_ID", bannerAdLayout);
        }
    }

    private void showBannerAdImobile(String spotID, FrameLayout adLayout){
        // Registers the spot with the shared publisher and media ids, starts it, then shows it
        // inline in adLayout. This listener only logs failures, so i-mobile is the last step of
        // the chain.
        ImobileSdkAd.registerSpotInline(me, IMOBILE_PUBLISHER_ID, IMOBILE_MEDIA_ID, spotID);
        ImobileSdkAd.start(spotID);
        ImobileSdkAd.setImobileSdkAdListener(spotID, new ImobileSdkAdListener() {
            @Override
            public void onAdReadyCompleted() {
                Log.d(TAG, "IMobile onAdReadyCompleted.");
            }

            @Override
            public void onFailed(FailNotificationReason failNotificationReason) {
                Log.d(TAG, "IMobile onFailed: " + failNotificationReason);
            }
        });
        ImobileSdkAd.showAd(this, spotID, adLayout, true);
    }

    private void showGoogleBanner() {
        if (!mShowBannerAdGoogle) {
            mShowBannerAdGoogle = true;
            showBannerAdGoogle("YOUR_ADMOB_BANNER_UNIT_ID", bannerAdLayout);
        }
    }

    private void showBannerAdGoogle(final String unitId, FrameLayout adLayout) {
        final AdView adView = new AdView(this);
        // Kept so onDestroy can release this AdView; only the instance that made the AdMob request
        // holds it.
        mGoogleBannerAdView = adView;
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(unitId);
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is attached after loadAd. Its failure callback is what advances the chain
        // to Nend.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Google onAdLoaded : " + unitId + ". Adapter class name: " + adView.getMediationAdapterClassName());
            }

            @Override
            public void onAdFailedToLoad(final int errorCode) {
                Log.d(TAG, "Google onAdFailedToLoad : " + unitId + ", ErrorCode: " + errorCode);

                // The literal here is the same interned string that showGoogleBanner passes, so
                // the == test matches and a failed banner request falls through to Nend.
                if(unitId == "YOUR_ADMOB_BANNER_UNIT_ID")
                {
                    showNendBanner();
                }
            }

            @Override
            public void onAdOpened() {
                Log.d(TAG, "Google onAdOpened : " + unitId);
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "Google onAdLeftApplication : " + unitId);
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "Google onAdClosed : " + unitId);
            }
        });
    }
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases only the AdView this instance created, before the superclass teardown runs.
        if (mGoogleBannerAdView != null) mGoogleBannerAdView.destroy();
        super.onDestroy();
        //広告ライブラリの終了。最後に呼び出してください。
        ImobileSdkAd.activityDestory();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
