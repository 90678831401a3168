/*
 * Reports app launch and per-stage game events to Google Analytics through one tracker that all
 * instances share. onCreate builds the tracker the first time and sends a LAUNCH screen view. The
 * static send methods then post event hits on the UI thread through me, so onCreate must have run
 * before they are called.
 */
package jp.telratia.CarBlock;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsActivity extends VideoAdActivity{

    private static final String TAG = "AnalyticsActivity";
    /**
     * Static, so the launch hit goes out once per process rather than on each activity recreation.
     */
    private static Tracker mTracker= null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoogleAnalytics();
    }

    private void initGoogleAnalytics(){
        if(mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.launch_tracker);
            mTracker.setScreenName("LAUNCH");
            mTracker.send(new HitBuilders.AppViewBuilder().build());
        }
    }

    public static void sendStartTracking(final int stageId)
    {
        // For example, stage 3 gives the action STAGE_3, sent under the GAME_START category.
        final String action = "STAGE_"+ stageId;
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exception from send is caught and logged at verbose level so it does not
                // reach the UI thread, including one raised while mTracker is still null.
                try {
                    mTracker.send(new HitBuilders.EventBuilder("GAME_START", action)
                            .build());
                } catch (Exception e) {
                    Log.v(TAG, e.getMessage());
                }
            }
        });
    }
    
    public static void sendClearTracking(final int stageId)
    {
        final String action = "STAGE_"+ stageId;
        me.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mTracker.send(new HitBuilders.EventBuilder("GAME_CLEAR", action)
                            .build());
                } catch (Exception e) {
                    Log.v(TAG, e.getMessage());
                }
            }
        });
    }
}
