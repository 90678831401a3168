// Stand-in for the cocos2d-x engine's Cocos2dxActivity (not served from any registry): it hosts the
// game's GL view and a "GL thread" for runnables, with no renderer or game loop behind them.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/**
 * Shows onCreateView's view in a FrameLayout and stores itself as the static context, which is
 * null until onCreate runs.
 */
public class Cocos2dxActivity extends Activity {
    private static Context sContext = null;
    private final Handler mGLThreadHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(onCreateView());
        setContentView(frameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public static Context getContext() {
        return sContext;
    }

    // No renderer thread is rebuilt: the runnable runs on the main looper.
    public void runOnGLThread(Runnable runnable) {
        mGLThreadHandler.post(runnable);
    }
}
