/*
 * Loads the native game library and supplies a GL surface that has a stencil buffer. It also
 * exposes a static switch that decides which of the three ad layouts is visible. showIconAd posts
 * its view changes to the UI thread through me, so it can be called from any thread once the
 * layouts exist.
 */
package jp.telratia.CarBlock;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class CarBlock extends RectAdActivity {
    private static final String TAG = "CarBlock";

    static {
        // Runs when the class is first loaded, so the native library is present before onCreate.
        System.loadLibrary("cocos2dcpp");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }    
    
    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

        // CarBlock should create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView;
    }

    public static void showIconAd(int scene){
        Log.d(TAG, "showIconAd");
        // Exactly one layout ends up visible. Scene 1 shows the banner, 2 the ending rectangle and
        // 3 the pause rectangle; any other value, such as 0 or 4, acts like 1.
        switch (scene){
            case 1:
                Log.d(TAG, "Case 1");
                me.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerAdLayout.setVisibility(View.VISIBLE);
                        rectAdLayout.setVisibility(View.GONE);
                        pauseRectAdLayout.setVisibility(View.GONE);
                    }
                });
                break;
            case 2:
                Log.d(TAG, "Case 2");
                me.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerAdLayout.setVisibility(View.GONE);
                        rectAdLayout.setVisibility(View.VISIBLE);
                        pauseRectAdLayout.setVisibility(View.GONE);
                    }
                });
                break;
            case 3:
                Log.d(TAG, "Case 3");
                me.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerAdLayout.setVisibility(View.GONE);
                        rectAdLayout.setVisibility(View.GONE);
                        pauseRectAdLayout.setVisibility(View.VISIBLE);
                    }
                });
                break;
            default:
                Log.d(TAG, "Case default");
                me.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bannerAdLayout.setVisibility(View.VISIBLE);
                        rectAdLayout.setVisibility(View.GONE);
                        pauseRectAdLayout.setVisibility(View.GONE);
                    }
                });
                break;

        }
    }
}
