/*
 * Provides the base Cocos2d-x activity that stores itself in the static field me, so static
 * helpers called from game code can open URLs, share text or an image, open the store page and
 * vibrate. onCreate must run before any of those helpers, because each one uses me as its Context.
 * onCreate also records whether the display is in a portrait-like rotation, sends volume keys to
 * the media stream and hides the system bars. The ad ID constants and layout fields are protected
 * so that subclasses can reach them.
 */
package jp.telratia.CarBlock;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RepActivity extends Cocos2dxActivity {
    private static final String TAG = "RepActivity";
    /**
     * Set in onCreate and replaced by each newer instance; the static helpers below dereference
     * it, so calling them before any onCreate throws a NullPointerException.
     */
    protected static Cocos2dxActivity me;
    
    // 広告用の変数
    protected final String NEND_API_KEY 							= "YOUR_NEND_API_KEY";
    protected final String NEND_INTERSTITIAL_API_KEY				= "YOUR_NEND_INTERSTITIAL_API_KEY";
    protected final String NEND_INTERSTITIAL_START_API_KEY			= "YOUR_NEND_INTERSTITIAL_START_API_KEY";
    protected final String NEND_RECT_API_KEY 						= "YOUR_NEND_RECT_API_KEY";
    protected static final int NEND_SPOT_ID                         = 0;
    protected static final int NEND_RECT_SPOT_ID                    = 0;
    protected static final int NEND_INTERSTITIAL_SPOT_ID            = 0;
    protected static final int NEND_INTERSTITIAL_START_SPOT_ID      = 0;

    protected final String IMOBILE_PUBLISHER_ID 					= "YOUR_IMOBILE_PUBLISHER_ID";
    protected final String IMOBILE_MEDIA_ID 						= "YOUR_IMOBILE_MEDIA_ID";
    protected final String IMOBILE_SPOT_ID_BANNER 					= "YOUR_IMOBILE_SPOT_ID_BANNER";
    protected final String IMOBILE_SPOT_ID_RECTANGLE 				= "YOUR_IMOBILE_SPOT_ID_RECTANGLE";
    protected static final String IMOBILE_SPOT_ID_INTERSTITIAL      = "YOUR_IMOBILE_SPOT_ID_INTERSTITIAL";

    protected final String MAIO_MEDIA_ID 						    = "YOUR_MAIO_MEDIA_ID";
    
    protected final String GOOGLE_AD_BANNER_UNIT_ID                     = "YOUR_GOOGLE_AD_BANNER_UNIT_ID";
    protected final String GOOGLE_AD_RECTANGLE_UNIT_ID                  = "YOUR_GOOGLE_AD_RECTANGLE_UNIT_ID";
    protected final String GOOGLE_AD_INTERSTITIAL_UNIT_ID               = "YOUR_GOOGLE_AD_INTERSTITIAL_UNIT_ID";
    protected final String GOOGLE_AD_INTERSTITIAL_START_UNIT_ID         = "YOUR_GOOGLE_AD_INTERSTITIAL_START_UNIT_ID";

    protected final String ADGENERATION_RECTANGLE_LOCATION_ID           = "YOUR_ADGENERATION_RECTANGLE_LOCATION_ID";

    /**
     * Derived only from display rotation relative to the device's natural orientation, so a device
     * whose natural orientation is landscape still reports true at ROTATION_0.
     */
    protected static Boolean isPortrait							= true;

	protected static FrameLayout bannerAdLayout = null;
	protected static FrameLayout rectAdLayout = null;
	protected static FrameLayout pauseRectAdLayout = null;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Assigned after super.onCreate so that me always points at a fully created activity.
		me = this;
		
	    // 端末の向き判定
	    WindowManager wm = this.getWindowManager();
	    Display disp = wm.getDefaultDisplay();
	    DisplayMetrics dm = new DisplayMetrics();
	    disp.getMetrics(dm);
	    Log.d(TAG, "Rotation:" + disp.getRotation());
	
	    // Rotations 0 and 180 map to true and 90 and 270 to false; for example, a phone turned
	    // sideways reports ROTATION_90, which gives false. Any other value leaves the previous
	    // static value in place.
	    if (disp.getRotation() == Surface.ROTATION_0) {
	        // 回転なし（本来の向き）
	        Log.d(TAG, "Rotation constant: 0 degree rotation (natural orientation)");
	        isPortrait = true;
	    } else if (disp.getRotation() == Surface.ROTATION_90) {
	        // 本来の向きから90度回転されている状態
	        Log.d(TAG, "Rotation constant: 90 degree rotation");
	        isPortrait = false;
	    } else if (disp.getRotation() == Surface.ROTATION_180) {
	        // 本来の向きから180度回転されている状態
	        Log.d(TAG, "Rotation constant: 180 degree rotation");
	        isPortrait = true;
	    } else if (disp.getRotation() == Surface.ROTATION_270) {
	        // 本来の向きから270度回転されている状態
	        Log.d(TAG, "Rotation constant: 270 degree rotation");
	        isPortrait = false;
	    }
	
	    // 音量キーでメディア音量を調整する
	    setVolumeControlStream(AudioManager.STREAM_MUSIC);
	    
	    // ナビゲーションバーを隠す
	    hideNavigationBar();
	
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
		super.onDestroy();
	}


	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * Any URL string is parsed without checks; if no installed app handles the VIEW intent,
	 * startActivity throws, and this method does not catch it.
	 */
	public static void launchUrl(final String url){
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		me.startActivity(i);
	}

	/**
	 * Sends plain text through a generic ACTION_SEND, so any app that accepts text/plain can
	 * receive it; if the launch fails, the failure is only logged.
	 */
	public static void launchTwitter(final String str){
		try {
		    Intent intent = new Intent(Intent.ACTION_SEND);
		    intent.setAction(Intent.ACTION_SEND);
		    intent.setType("text/plain");
		    intent.putExtra(Intent.EXTRA_TEXT, str);
		    me.startActivity(intent);
		} catch (Exception e) {
			Log.d("fail to launch Twitter", "Error");
		}
	}

	public static void launchTwitterWithImage(final String tweetMessage, final String path) {
		Log.d("debug", "launchTwitterWithImage");
		// Posted to the UI thread, so the file read, the file write and the share intent all run
		// there, in that order.
		me.runOnUiThread(new Runnable() {
			@Override
			public void run() {

			    // byte配列
			    byte[] data;
			    try {
			        // If the source file can't be read, the method logs and returns before
			        // anything is written or shared.
			        data = readFileToByte(path);
			    } catch (Exception e) {
			        Log.e("Debug", e.getMessage());
			        return;
			    }

			    // Always uses the same file name in the public Pictures folder, so each call
			    // overwrites the image saved by the previous call.
			    File savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			    File saveFile = new File(savePath, "bestshot.jpeg");

			    // Only the last folder level is created, and only when the target file is missing;
			    // the result of mkdir is ignored.
			    if (!saveFile.exists()) {
			        savePath.mkdir();
			    }

			    // ファイル保存
			    FileOutputStream fos = null;
			    try {
			        fos = new FileOutputStream(saveFile);
			        fos.write(data);
			        fos.close();
			    } catch (Exception e) {
			        Log.e("Debug", e.getMessage());
			        // The stream is closed again here because the write may have failed before the
			        // close in the try block ran.
			        try { if (fos != null) fos.close(); } catch (Exception ignored) { }
			        return;
			    }

			    Uri uri = Uri.fromFile(saveFile);

                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, tweetMessage);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // The MIME type is fixed as JPEG whatever format the source file actually has.
                    share.setType("image/jpeg");
                    me.startActivity(share);
                } catch (Exception e) {
                    Log.d("fail to launch Twitter", "Error");
                }

			}
		});
	}

	/**
	 * Reads one byte per call into a one-byte buffer; read returns -1 at end of file, which ends
	 * the loop. An empty file gives an empty array.
	 */
	private static byte[] readFileToByte(String filePath) throws Exception {
	    byte[] b = new byte[1];
	    FileInputStream fis = new FileInputStream(filePath);
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    while (fis.read(b) > 0) {
	        baos.write(b);
	    }
	    baos.close();
	    fis.close();
	    return baos.toByteArray();
	}

	/**
	 * Builds the store page URL from this app's package name with the hl=ja language parameter,
	 * then opens it like launchUrl.
	 */
	public static void launchReview() {
		String packageName = Cocos2dxActivity.getContext().getPackageName();
	    String url = String.format("https://play.google.com/store/apps/details?id=%s&hl=ja", packageName);
	    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	    me.startActivity(i);
	}

	public static void showAd(){
		
	}

	public static void vibrate(){
		// Vibrates once for 100 ms; the Vibrator service requires the app to hold the VIBRATE
		// permission.
		Vibrator vibrator = (Vibrator) me.getSystemService(Context.VIBRATOR_SERVICE);
		vibrator.vibrate(100);
	}
	/**
	 * Returns the density bucket value, for example 480 on an xxhdpi screen.
	 */
	protected int getDpi(){
		DisplayMetrics metrics = new DisplayMetrics();
	    getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    return metrics.densityDpi;
	}

	/**
	 * Locale.JAPAN is language ja with country JP, so a default locale of plain ja, with no
	 * country, returns false.
	 */
	static protected boolean isLocaleJPN(){
		boolean isLocaleJPN = false;
		if (Locale.getDefault().equals(Locale.JAPAN)){
			isLocaleJPN = true;
		}
        return isLocaleJPN;
	}

    /**
     * Picks the flags by API level: KitKat and later add sticky immersive mode, Jelly Bean adds
     * full screen, and older versions only hide the navigation bar. The flags are applied to the
     * window's decor view.
     */
    protected void hideNavigationBar(){
        // ナビゲーションバーを隠す（タップイベントが発生すると再び表示される）
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    // スワイプで一時表示した後も再び隠す
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // ステータスバーを隠す
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    ;
        }
        else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            flag =   View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    ;
        }else{
            flag = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(flag);

    }

}
