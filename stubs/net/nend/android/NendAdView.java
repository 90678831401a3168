// Stand-in for nend's NendAdView (net.nend.android; the SDK is not served from any registry). loadAd()
// is answered on the main looper after it returns: with a connected network a placeholder of the
// spot's size (green, "nend") goes into this view and onReceiveAd fires, otherwise
// onFailedToReceiveAd. pause() drops an answer not yet given.
package net.nend.android;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NendAdView extends FrameLayout {
    // The spot that nend's side keeps as a 300x250 rectangle; every other spot is a 320x50 banner.
    private static final int RECTANGLE_SPOT_ID = 642268;

    private final int mSpotId;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private NendAdListener mListener;

    private final Runnable mAnswer = new Runnable() {
        @Override
        public void run() {
            NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                if (mListener != null) mListener.onFailedToReceiveAd(NendAdView.this);
                return;
            }
            boolean rectangle = mSpotId == RECTANGLE_SPOT_ID;
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("nend");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.WHITE);
            placeholder.setBackgroundColor(0xFF2E7D32);
            removeAllViews();
            addView(placeholder, new LayoutParams((int) ((rectangle ? 300 : 320) * density), (int) ((rectangle ? 250 : 50) * density)));
            if (mListener != null) mListener.onReceiveAd(NendAdView.this);
        }
    };

    /**
     * apiKey and adjustSize are ignored here, so only the spot id matters, while the real view
     * sends the key with its requests.
     */
    public NendAdView(Context context, int spotId, String apiKey, boolean adjustSize) {
        super(context);
        mSpotId = spotId;
    }

    public void setListener(NendAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(mAnswer);
    }

    public void pause() {
        mHandler.removeCallbacks(mAnswer);
    }
}
