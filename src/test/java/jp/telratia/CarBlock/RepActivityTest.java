/*
 * Checks RepActivity's static helpers against a launched CarBlock: key handling, share intents
 * with and without an image, the review and URL pages, vibration, orientation, dpi and the
 * Japanese-locale test. The static calls act through the launched activity, so their intents are
 * read from its shadow, whose getNextStartedActivity hands each started intent out once.
 */
package jp.telratia.CarBlock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Surface;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RepActivityTest {

    @Test
    public void keysReportHandledButVolume() throws Exception {
        Activity activity = CarBlockStart.launch().get();
        // Back is consumed and shows the exit ad, which SplashAdActivity logs.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(CarBlockStart.logged("SplashAdActivity", "showExitAd"));
        // Volume keys return false so that the system still changes the volume, while any other
        // key, such as A, is consumed.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
    }

    @Test
    public void launchTwitterSharesText() throws Exception {
        Activity activity = CarBlockStart.launch().get();
        RepActivity.launchTwitter("my score");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("my score", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void launchTwitterWithImageSharesACopyAndSkipsAnUnreadablePath() throws Exception {
        Activity activity = CarBlockStart.launch().get();
        // Four known bytes let the copy be compared with the source byte for byte.
        File shot = File.createTempFile("shot", ".jpeg");
        Files.write(shot.toPath(), new byte[] {1, 2, 3, 4});
        RepActivity.launchTwitterWithImage("my score", shot.getPath());
        CarBlockStart.runMainLooper(0, () -> true);

        // The share uses a copy named bestshot.jpeg in the public Pictures directory, and
        // EXTRA_STREAM points at that copy rather than at the temp file.
        File copy = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "bestshot.jpeg");
        assertArrayEquals(new byte[] {1, 2, 3, 4}, Files.readAllBytes(copy.toPath()));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/jpeg", intent.getType());
        assertEquals("my score", intent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(Uri.fromFile(copy), intent.getParcelableExtra(Intent.EXTRA_STREAM));

        // The first intent was already taken, so null below means the missing file started
        // nothing; its failure shows as an entry under the Debug tag.
        RepActivity.launchTwitterWithImage("my score", new File(shot.getParent(), "missing.jpeg").getPath());
        CarBlockStart.runMainLooper(0, () -> true);
        assertFalse(ShadowLog.getLogsForTag("Debug").isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void launchReviewAndLaunchUrlViewTheirPages() throws Exception {
        Activity activity = CarBlockStart.launch().get();
        RepActivity.launchReview();
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        // The store page carries the package id and hl=ja.
        assertEquals("https://play.google.com/store/apps/details?id=jp.telratia.CarBlock&hl=ja", review.getDataString());

        RepActivity.launchUrl("https://example.com/ranking");
        Intent url = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals("https://example.com/ranking", url.getDataString());
    }

    @Test
    public void vibrateVibrates() throws Exception {
        Activity activity = CarBlockStart.launch().get();
        RepActivity.vibrate();
        assertTrue(shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void deviceFacts() throws Exception {
        // The display is turned 90 degrees before launch, so isPortrait comes out false, and the
        // xxhdpi qualifier gives a density of 480 dpi.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        CarBlock activity = (CarBlock) CarBlockStart.launch().get();
        assertFalse(RepActivity.isPortrait);
        assertEquals(480, activity.getDpi());

        // Locale.setDefault changes the default for the whole JVM, so the old default is restored
        // in finally for the tests that run later.
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.JAPAN);
            assertTrue(RepActivity.isLocaleJPN());
            // ja_JP passes while ja without a country fails, so the country must be JP.
            Locale.setDefault(Locale.JAPANESE);
            assertFalse(RepActivity.isLocaleJPN());
            Locale.setDefault(Locale.US);
            assertFalse(RepActivity.isLocaleJPN());
        } finally {
            Locale.setDefault(locale);
        }
    }
}
