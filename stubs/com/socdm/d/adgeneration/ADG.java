// Stand-in for Ad Generation's ADG view (the SDK is not served from any registry). Each start() is a
// request answered on the main looper after it returns: with a connected network a placeholder of the
// frame size (orange, "ADG") replaces this view's content and onReceiveAd fires, otherwise
// onFailedToReceiveAd(NEED_CONNECTION). pause() drops the answers not yet given.
package com.socdm.d.adgeneration;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ADG extends FrameLayout {
    public enum AdFrameSize {
        RECT(300, 250);

        final int width;
        final int height;

        AdFrameSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AdFrameSize mFrameSize = AdFrameSize.RECT;
    private ADGListener mListener;

    private final Runnable mAnswer = new Runnable() {
        @Override
        public void run() {
            NetworkInfo network = ((ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                if (mListener != null) mListener.onFailedToReceiveAd(ADGConsts.ADGErrorCode.NEED_CONNECTION);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            TextView placeholder = new TextView(getContext());
            placeholder.setText("ADG");
            placeholder.setGravity(Gravity.CENTER);
            placeholder.setTextColor(Color.BLACK);
            placeholder.setBackgroundColor(0xFFFFA726);
            removeAllViews();
            addView(placeholder, new LayoutParams((int) (mFrameSize.width * density), (int) (mFrameSize.height * density)));
            if (mListener != null) mListener.onReceiveAd();
        }
    };

    public ADG(Context context) {
        super(context);
    }

    /**
     * The location id is ignored here, so every ADG answers alike, while the real SDK requests ads
     * for the given location.
     */
    public void setLocationId(String locationId) {
    }

    public void setAdFrameSize(AdFrameSize frameSize) {
        mFrameSize = frameSize;
    }

    public void setAdListener(ADGListener listener) {
        mListener = listener;
    }

    public void start() {
        mHandler.post(mAnswer);
    }

    public void pause() {
        mHandler.removeCallbacks(mAnswer);
    }
}
