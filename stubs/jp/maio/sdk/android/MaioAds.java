// Stand-in for maio's MaioAds (the SDK is not served from any registry), with one zone named after
// the media. Its answers come on the main looper after each call returns. init() reports
// onInitialized, then, with a connected network, a ready video (onChangedCanShow(zone, true)),
// otherwise onFailed(NETWORK_NOT_READY). show() plays the ready placeholder video through to its
// close, after which the next video is made ready the same way.
package jp.maio.sdk.android;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class MaioAds {
    // Length of the placeholder video in seconds.
    private static final int DURATION = 15;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static Activity sActivity;
    private static String sZoneId;
    private static MaioAdsListener sListener;
    private static boolean sCanShow = false;

    public static void init(Activity activity, String mediaId, MaioAdsListener listener) {
        sActivity = activity;
        sZoneId = mediaId;
        sListener = listener;
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                sListener.onInitialized();
                prepareVideo();
            }
        });
    }

    public static boolean canShow() {
        return sCanShow;
    }

    public static void show() {
        if (!sCanShow) return;
        sCanShow = false;
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                sListener.onOpenAd(sZoneId);
                sListener.onStartedAd(sZoneId);
                // Every play here reports the full 15 seconds and no skip, while the real SDK
                // reports the time actually played and whether the user skipped.
                sListener.onFinishedAd(DURATION, false, DURATION, sZoneId);
                sListener.onClosedAd(sZoneId);
                prepareVideo();
            }
        });
    }

    private static void prepareVideo() {
        NetworkInfo network = ((ConnectivityManager) sActivity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            sListener.onFailed(FailNotificationReason.NETWORK_NOT_READY, sZoneId);
            return;
        }
        sCanShow = true;
        sListener.onChangedCanShow(sZoneId, true);
    }
}
