// Stand-in for i-mobile's ImobileSdkAd (the SDK is not served from any registry). start(spot) is
// answered on the main looper after it returns: with a connected network the spot is ready, a
// placeholder of its size (blue, "i-mobile") goes into the layout given to showAd and
// onAdReadyCompleted fires, otherwise onFailed(NETWORK_NOT_READY). activityDestory() releases the
// spots, and an answer for a released spot is dropped.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public class ImobileSdkAd {
    // The spot that i-mobile's side keeps as a 300x250 rectangle; every other spot is a 320x50 banner.
    private static final String RECTANGLE_SPOT_ID = "YOUR_IMOBILE_RECT_SPOT_ID";

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    private static final Map<String, Spot> sSpots = new HashMap<>();

    private static class Spot {
        Context context;
        ImobileSdkAdListener listener;
        ViewGroup layout;
        boolean ready;
    }

    /**
     * publisherId and mediaId are ignored here, while the real SDK registers the spot under them
     * for its requests.
     */
    public static void registerSpotInline(Activity activity, String publisherId, String mediaId, String spotId) {
        Spot spot = new Spot();
        spot.context = activity;
        sSpots.put(spotId, spot);
    }

    public static void start(final String spotId) {
        Log.d("ImobileSdkAd", "start: " + spotId);
        final Spot spot = sSpots.get(spotId);
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (sSpots.get(spotId) != spot) return;
                NetworkInfo network = ((ConnectivityManager) spot.context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (network == null || !network.isConnected()) {
                    if (spot.listener != null) spot.listener.onFailed(FailNotificationReason.NETWORK_NOT_READY);
                    return;
                }
                spot.ready = true;
                showPlaceholder(spotId, spot);
                if (spot.listener != null) spot.listener.onAdReadyCompleted();
            }
        });
    }

    public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
        sSpots.get(spotId).listener = listener;
    }

    public static void showAd(Activity activity, String spotId, ViewGroup layout, boolean sizeAdjust) {
        Spot spot = sSpots.get(spotId);
        spot.layout = layout;
        showPlaceholder(spotId, spot);
    }

    public static void activityDestory() {
        sSpots.clear();
    }

    private static void showPlaceholder(String spotId, Spot spot) {
        if (!spot.ready || spot.layout == null) return;
        boolean rectangle = spotId.equals(RECTANGLE_SPOT_ID);
        float density = spot.context.getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(spot.context);
        placeholder.setText("i-mobile");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.WHITE);
        placeholder.setBackgroundColor(0xFF1565C0);
        spot.layout.addView(placeholder, new ViewGroup.LayoutParams((int) ((rectangle ? 300 : 320) * density), (int) ((rectangle ? 250 : 50) * density)));
    }
}
