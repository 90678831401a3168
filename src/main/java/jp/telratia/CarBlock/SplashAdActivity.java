/*
 * Creates two Google interstitial ads once per process, guarded by a static flag, and starts
 * loading both in onCreate. Each ad loads its next ad when it is closed. Static methods called
 * from game code use a random draw to decide whether to show the normal or the starting
 * interstitial, and post the show to the UI thread through me. The back key calls showExitAd,
 * which only logs. The AppLovin SDK is initialized inside the same one-time block.
 */
package jp.telratia.CarBlock;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashAdActivity extends BannerAdActivity {

    private static final String TAG = "SplashAdActivity";

    // インタースティシャル用の変数
    private static boolean mInitializeInterstitialAds = false;

    private static InterstitialAd mGoogleInterstitialAd = null;
    private static InterstitialAd mGoogleInterstitialAdStarting = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 広告初期化フラグ。一度初期化すればstatic変数に保持されているのでそのまま利用。
        if( mInitializeInterstitialAds == false ){
            mInitializeInterstitialAds = true;

            mGoogleInterstitialAd = new InterstitialAd(this);
            mGoogleInterstitialAd.setAdUnitId(GOOGLE_AD_INTERSTITIAL_UNIT_ID);
            mGoogleInterstitialAd.loadAd(new AdRequest.Builder().build());
            mGoogleInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "Google interstitial onAdLoaded. Adapter class name: " + mGoogleInterstitialAd.getMediationAdapterClassName());
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d(TAG, "Google interstitial onAdFailedToLoad: " + errorCode);
                }

                @Override
                public void onAdOpened() {
                    Log.d(TAG, "Google interstitial onAdOpened");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.d(TAG, "Google interstitial onAdLeftApplication");
                }

                @Override
                public void onAdClosed() {
                    Log.d(TAG, "Google interstitial onAdClosed");
                    // Reloads right after the ad closes, so the next call to
                    // showGoogleInterstitialAd finds a loaded ad.
                    mGoogleInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });

            mGoogleInterstitialAdStarting = new InterstitialAd(this);
            mGoogleInterstitialAdStarting.setAdUnitId(GOOGLE_AD_INTERSTITIAL_START_UNIT_ID);
            mGoogleInterstitialAdStarting.loadAd(new AdRequest.Builder().build());
            mGoogleInterstitialAdStarting.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    Log.d(TAG, "Google interstitial starting onAdLoaded. Adapter class name: " + mGoogleInterstitialAdStarting.getMediationAdapterClassName());
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Log.d(TAG, "Google interstitial starting onAdFailedToLoad: " + errorCode);
                }

                @Override
                public void onAdOpened() {
                    Log.d(TAG, "Google interstitial starting onAdOpened");
                }

                @Override
                public void onAdLeftApplication() {
                    Log.d(TAG, "Google interstitial starting onAdLeftApplication");
                }

                @Override
                public void onAdClosed() {
                    Log.d(TAG, "Google interstitial starting onAdClosed");
                    // Same reload-on-close step for the starting interstitial, so each ad refills
                    // independently.
                    mGoogleInterstitialAdStarting.loadAd(new AdRequest.Builder().build());
                }
            });

            // Runs only once per process because it sits inside the same guard as the ad setup.
            AppLovinSdk.initializeSdk(this);
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // adapt to volume panel
        boolean result = true;
        // The superclass sees every key press first and its return value is discarded; result
        // stays true, so every key except the volume keys is reported as handled.
        super.onKeyDown(keyCode, event);

        if ((keyCode == KeyEvent.KEYCODE_VOLUME_UP)
                || (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)) {
            // 音量調整
            result = super.onKeyUp(keyCode, event);

        } else if (keyCode == KeyEvent.KEYCODE_BACK) {

            showExitAd();
        }

        return result;
    }


    public static void showAdSplash(final int adCount) {

        // Shows only when the draw is 0; for example, adCount 3 gives randNum 0, 1 or 2, so about
        // one call in three shows an ad. An adCount of 1 or less always shows.
        int randNum = 0;
        if( adCount > 1 )
            randNum = (int)(Math.random()*adCount);

        Log.d( TAG, "showAdSplash:" + adCount + ", " + randNum );

        // Even on a draw of 0, the ad appears only if showGoogleInterstitialAdStarting finds it
        // already loaded.
        if( randNum == 0 ){
            showGoogleInterstitialAdStarting();
        }
    }


    public static void showExitAd() {
        Log.d(TAG, "showExitAd");
    }


    /**
     * Uses the same draw as showAdSplash but shows the normal interstitial instead of the starting
     * one.
     */
    public static void showAdSplashEnding(final int adCount) {

        Log.d(TAG, "showAdSplashEnding");

        int randNum = 0;
        if( adCount > 1 )
            randNum = (int)(Math.random()*adCount);

        Log.d( TAG, "showAdSplashEnding:" + adCount + ", " + randNum );

        if( randNum == 0 )
            showGoogleInterstitialAd();
    }


    public static void showGoogleInterstitialAd(){

        Log.d(TAG, "showGoogleInterstitialAd");

        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // If the ad hasn't finished loading, nothing is shown and nothing is retried;
                    // the call is simply dropped.
                    if( mGoogleInterstitialAd.isLoaded() )
                        mGoogleInterstitialAd.show();
                } catch (Exception e) {
                    Log.v(TAG, e.getMessage());
                }
            }
        });

    }


    public static void showGoogleInterstitialAdStarting(){

        Log.d(TAG, "showGoogleInterstitialAd");

        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if( mGoogleInterstitialAdStarting.isLoaded() )
                        mGoogleInterstitialAdStarting.show();
                } catch (Exception e) {
                    Log.v(TAG, e.getMessage());
                }
            }
        });

    }


}
