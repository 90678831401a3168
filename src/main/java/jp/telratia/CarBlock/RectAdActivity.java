/*
 * Adds two hidden, bottom-centered rectangle ad slots over the game view. The ending slot is
 * filled through a fallback chain from AdMob to Nend to i-mobile, and the pause slot is served by
 * AdGeneration. onCreate must build the layouts before any ad request, because each request adds
 * its view into them. Static flags limit each network to one attempt per process. The AdGeneration
 * view follows the activity lifecycle, starting in onResume and pausing in onPause, while the
 * visibility of both slots is switched through the shared layout fields.
 */
package jp.telratia.CarBlock;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;

import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;

import net.nend.android.NendAdListener;
import net.nend.android.NendAdView;

public class RectAdActivity extends SplashAdActivity{
    private static final String TAG = "RectAdActivity";
    private static final int WC = FrameLayout.LayoutParams.WRAP_CONTENT;
    private static final int MP = FrameLayout.LayoutParams.MATCH_PARENT;

    /**
     * Each flag is set before that network's first request and never cleared, so neither failures
     * nor a recreated activity add a second view to the same slot.
     */
    private static boolean mShowRectAdEndingNend = false;
    private static boolean mShowRectAdEndingImobile = false;
    private static boolean mShowRectAdEndingGoogle = false;
    private static boolean mShowRectAdPauseAdGeneration = false;

    /**
     * Created only by the instance that first requests the pause ad. In a recreated activity it
     * stays null, and onResume and onPause then skip it.
     */
    private ADG mAdg;

    /** Per instance, like mAdg: null in a recreated activity. */
    private AdView mGoogleRectAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Must run first, because the ad requests below add their views into rectAdLayout and
        // pauseRectAdLayout, which are created here.
        initFrameLayouts();
        //0.New　ゲーム終了時広告
        initRectAdGoogle();

        //1.ポーズ時広告
        initRectAdGeneration();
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
        // Releases the AdMob view this instance created, then the i-mobile library, before the
        // superclass teardown.
        if (mGoogleRectAdView != null) mGoogleRectAdView.destroy();
        ImobileSdkAd.activityDestory();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate only builds the AdGeneration view. This start call, which follows onCreate in
        // the lifecycle, sends its first request, and later resumes restart it after onPause.
        if (mAdg != null){
            mAdg.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(mAdg != null){
            mAdg.pause();
        }
    }

    private void initFrameLayouts(){
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);

        //Create a new FrameLayout to place the ads on.
        FrameLayout.LayoutParams lay = new FrameLayout.LayoutParams(
                WC,WC);

        //Set the gravity of the ads to the bottom of the screen.
        lay.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // Converts 20 dp to pixels so both slots sit the same physical distance above the bottom
        // edge; for example, density 2.0 gives 40 px.
        int margin = (int) (20 * metrics.density);
        lay.setMargins(0,0,0,margin);
        rectAdLayout = new FrameLayout(me);
        me.addContentView(rectAdLayout, lay);
        // Starts hidden, so nothing shows until showIconAd makes this slot visible.
        rectAdLayout.setVisibility(View.GONE);

        // Same gravity and margin as the ending slot, so the two rectangles share one screen
        // position and are shown one at a time.
        FrameLayout.LayoutParams lay2 = new FrameLayout.LayoutParams(
                WC,WC);

        //Set the gravity of the ads to the bottom of the screen.
        lay2.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        lay2.setMargins(0,0,0,margin);
        pauseRectAdLayout = new FrameLayout(me);
        me.addContentView(pauseRectAdLayout, lay2);
        pauseRectAdLayout.setVisibility(View.GONE);
    }

    private void initRectAdNend(){
        showRectAdNendEnding();
    }

    private void showRectAdNendEnding(){
        if (!mShowRectAdEndingNend) {
            mShowRectAdEndingNend = true;
            showRectAdNend(642268, NEND_RECT_API_KEY, rectAdLayout);
        }
    }

    private void showRectAdNend(final int spotID, String apiKey, FrameLayout adLayout ){
        NendAdView nendAd = new NendAdView(getApplicationContext(), spotID, apiKey, true);
        nendAd.setListener(new NendAdListener() {
            @Override
            public void onReceiveAd(NendAdView nendAdView) {
                Log.d(TAG, "Nend onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(NendAdView nendAdView) {
                Log.d(TAG, "Nend onFailedToReceiveAd");
                nendAdView.pause();
                // Only spot 642268, the one requested for the ending slot, moves on to i-mobile
                // after the failed view is paused.
                if(spotID == 642268)showRectAdImobileEnding();
            }

            @Override
            public void onDismissScreen(NendAdView nendAdView) {
                Log.d(TAG, "Nend onDismissScreen");
            }

            @Override
            public void onClick(NendAdView nendAdView) {
                Log.d(TAG, "Nend onClick");
            }
        });
        nendAd.loadAd();
        adLayout.addView(nendAd);
    }

    private void initRectAdImobile(){
        showRectAdImobileEnding();
    }

    private void showRectAdImobileEnding(){
        if (!mShowRectAdEndingImobile) {
            mShowRectAdEndingImobile = true;
            showRectAdImobile("YOUR_IMOBILE_RECT_SPOT_ID", rectAdLayout);
        }
    }

    private void showRectAdImobile(String spotID, FrameLayout adLayout){
        // Registers the spot with the shared publisher and media ids, starts it, then shows it
        // inline in adLayout. Failures are only logged, so the chain stops here.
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

        ImobileSdkAd.showAd(RectAdActivity.this, spotID, adLayout, true);
    }

    private void initRectAdGoogle() {
        showRectAdGoogleEnding();
    }

    private void showRectAdGoogleEnding(){
        if (!mShowRectAdEndingGoogle) {
            mShowRectAdEndingGoogle = true;
            showRectAdGoogle("YOUR_ADMOB_RECT_UNIT_ID", rectAdLayout);
        }
    }

    private void showRectAdGoogle(final String unitId, FrameLayout adLayout) {
        final AdView adView = new AdView(this);
        // Kept so onDestroy can release the view; it stays null when the static flag skipped this
        // request.
        mGoogleRectAdView = adView;
        // MEDIUM_RECTANGLE is the standard 300x250 dp ad size.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(unitId);
        adLayout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.d(TAG, "Google onAdLoaded : " + unitId + ". Adapter class name: " + adView.getMediationAdapterClassName());
            }

            @Override
            public void onAdFailedToLoad(final int errorCode) {
                Log.d(TAG, "Google onAdFailedToLoad : " + unitId + ", ErrorCode: " + errorCode);

                // This literal is the same interned string that showRectAdGoogleEnding passes, so
                // the == test matches and a failed ending request falls back to Nend.
                if(unitId == "YOUR_ADMOB_RECT_UNIT_ID")
                {
                    showRectAdNendEnding();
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

    private void initRectAdGeneration(){
        showRectAdGenerationPause();
    }

    private void showRectAdGenerationPause(){
        if(!mShowRectAdPauseAdGeneration){
            mShowRectAdPauseAdGeneration = true;
            showRectAdGeneration("YOUR_ADG_LOCATION_ID", pauseRectAdLayout);
        }
    }

    private void showRectAdGeneration(final String locationId, FrameLayout adLayout ){
        // The view is only configured and added here; no request goes out until onResume calls
        // start.
        mAdg = new ADG(this);
        mAdg.setLocationId(locationId);
        mAdg.setAdFrameSize(ADG.AdFrameSize.RECT);

        //リスナーの設定
        mAdg.setAdListener(new ADGListener() {
            // 広告取得成功時のコールバック
            @Override
            public void onReceiveAd() {
                Log.d(TAG, "Received an ad: "+locationId);
            }

            @Override
            public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode) {
                Log.d(TAG, "Failed to receive an ad: "+ locationId +", ErrorCode: "+ errorCode);

                // NO_AD, EXCEED_LIMIT and NEED_CONNECTION end without a retry. Any other error
                // calls start again, so repeated errors of that kind keep sending requests.
                switch(errorCode) {
                    case NO_AD:
                    case EXCEED_LIMIT:
                        break;
                    case NEED_CONNECTION:
                        break;
                    default:
                        if(mAdg != null){
                            mAdg.start();
                        }
                        break;
                }
            }

            @Override
            public void onClickAd() {
                Log.d(TAG, "Did click ad: "+ locationId);
            }
        });

        adLayout.addView(mAdg);
    }
}
