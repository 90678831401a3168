/*
 * Checks the screen the launcher intent builds: a CarBlock whose content holds the Cocos2d-x GL
 * view inside a group, then the banner, rectangle and pause containers in that order. Only the
 * banner is shown, music is the volume stream, the window is immersive full screen, and the native
 * side hears of a ready video.
 */
package jp.telratia.CarBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherIntentStartsCarBlockOverItsGlView() throws Exception {
        Activity activity = CarBlockStart.launch().get();

        assertTrue(activity instanceof CarBlock);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        // Later children of the content view are drawn on top, so the ad containers sit above the
        // game.
        assertSame(RepActivity.bannerAdLayout, content.getChildAt(1));
        assertSame(RepActivity.rectAdLayout, content.getChildAt(2));
        assertSame(RepActivity.pauseRectAdLayout, content.getChildAt(3));
        assertEquals(View.VISIBLE, RepActivity.bannerAdLayout.getVisibility());
        assertEquals(View.GONE, RepActivity.rectAdLayout.getVisibility());
        assertEquals(View.GONE, RepActivity.pauseRectAdLayout.getVisibility());
        assertEquals(AudioManager.STREAM_MUSIC, activity.getVolumeControlStream());
        int immersive = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Only the three immersive bits are compared, and any other bits the system sets are
        // masked off.
        assertEquals(immersive, activity.getWindow().getDecorView().getSystemUiVisibility() & immersive);
        assertTrue(CarBlockStart.runMainLooper(5000, () -> CarBlockStart.logged("cocos2dcpp", "reportVideoAdAvailable()")));
    }
}
