/*
 * Initializes the maio video ad SDK when the activity is created and passes its events on to
 * native game code. The SDK's events become calls to the native methods, and each call is first
 * queued onto the Cocos2d-x GL thread through me.runOnGLThread. Availability becomes
 * reportVideoAdAvailable, finishing becomes didVideoAdShowFinish(true) and closing becomes
 * reportVideoAdClosed. Game code starts playback through showAdVideo, which checks availability
 * first.
 */
package jp.telratia.CarBlock;

import android.os.Bundle;
import android.util.Log;

import jp.maio.sdk.android.FailNotificationReason;
import jp.maio.sdk.android.MaioAds;
import jp.maio.sdk.android.MaioAdsListener;

public class VideoAdActivity extends RankingActivity{

	private static final String TAG = "VideoAdActivity";

    // リワードビデオ変数
	private static boolean isVideoAdInited = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if( ! isVideoAdInited ) {
            // maio初期化処理
            initMaio();
        }
	}

	private void initMaio() {
        // maioの初期化
        MaioAds.init(this, MAIO_MEDIA_ID, new MaioAdsListener() {
            @Override
            public void onInitialized() {
            }
            @Override
            public void onChangedCanShow(String zoneId, boolean newValue) {
                // Only changes to available are passed on; when ads stop being available, the
                // native side is not told.
                if( newValue ) {
                    callReportVideoAdAvailableInGLThread();
                }
            }

            @Override
            public void onOpenAd(String zoneId) {
            }

            @Override
            public void onStartedAd(String zoneId) {
            }

            @Override
            public void onFinishedAd(int playTime, boolean skipped, int duration, String zoneId) {
                Log.d(TAG, "VideoAd onFinishedAd.");
                // Always passes true, even when skipped is true or playTime is shorter than
                // duration.
                callDidVideoAdShowFinishInGLThread( true );
            }

            @Override
            public void onClosedAd(String zoneId) {
                Log.d(TAG, "VideoAd onClosedAd");
                callReportVideoAdClosedInGLThread();
            }

            @Override
            public void onClickedAd(String zoneId) {
            }

            @Override
            public void onFailed(FailNotificationReason reason, String zoneId) {
                // Stays empty if the reason is not one of the listed cases, so the log line then
                // ends with no reason.
                String strReason = "";
                switch( reason ){
                    case AD_STOCK_OUT:
                        strReason = "AD_STOCK_OUT";
                        break;
                    case RESPONSE:
                        strReason = "RESPONSE";
                        break;
                    case NETWORK_NOT_READY:
                        strReason = "NETWORK_NOT_READY";
                        break;
                    case NETWORK:
                        strReason = "NETWORK";
                        break;
                    case UNKNOWN:
                        strReason = "UNKNOWN";
                        break;
                    case VIDEO:
                        strReason = "VIDEO";
                        break;
                }
                Log.d(TAG, "VideoAd onFailed : " + strReason );
            }
        });
	}


	@Override
	protected void onStart() {
		super.onStart();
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
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	// ビデオ広告を表示する。表示に成功すればtrue, 失敗したらfalseを返す
    public static boolean showAdVideo(){
		// True only means a show was requested; completion arrives later through onFinishedAd and
		// onClosedAd.
		boolean result = true;

		if( !getIsVideoAvailable() ){
            result = false;
        }
		else{
		    MaioAds.show();
		}
		return result;
	}

    public static boolean getIsVideoAvailable(){
        return MaioAds.canShow();
    }


	// Native側の処理を行わせる
	public static void callReportVideoAdAvailableInGLThread(){
		// Queues the native call onto the GL thread, where the Cocos2d-x game state lives, rather
		// than calling it from the SDK's callback thread.
		me.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				reportVideoAdAvailable();
			}
		});
	}

	public static void callDidVideoAdShowFinishInGLThread( final boolean success ){
		me.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				didVideoAdShowFinish( success );
			}
		});
	}

	public static void callReportVideoAdClosedInGLThread(){
		me.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				reportVideoAdClosed();
			}
		});
	}

	// Native側の処理を行う
	public static native void reportVideoAdAvailable();
	/**
	 * Implemented in native code through JNI; the call*InGLThread wrappers are the only shown
	 * callers, so these run on the GL thread.
	 */
	public static native void reportVideoAdClosed();
	public static native void didVideoAdShowFinish( boolean success );

}
