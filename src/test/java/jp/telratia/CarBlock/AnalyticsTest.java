/*
 * Checks that two launches in one process send a single LAUNCH screen view. It also checks that
 * the start and clear calls each send one event, with the stage as action and GAME_START or
 * GAME_CLEAR as category, by reading the hits logged under GAv4.
 */
package jp.telratia.CarBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void launchScreenOncePerProcessAndStageEvents() throws Exception {
        CarBlockStart.launch();
        CarBlockStart.launch();
        AnalyticsActivity.sendStartTracking(3);
        AnalyticsActivity.sendClearTracking(5);

        assertTrue(CarBlockStart.runMainLooper(10000, () -> hits("t=event").size() == 2));
        assertEquals(1, hits("t=screenview").size());
        assertTrue(hits("t=screenview").get(0).contains("cd=LAUNCH,"));
        // The hit passes with ea and ec in either order.
        assertTrue(hits("t=event").get(0).matches(".*ea=STAGE_3.*ec=GAME_START.*|.*ec=GAME_START.*ea=STAGE_3.*"));
        assertTrue(hits("t=event").get(1).matches(".*ea=STAGE_5.*ec=GAME_CLEAR.*|.*ec=GAME_CLEAR.*ea=STAGE_5.*"));
    }

    /**
     * Keeps only delivery messages that hold the parameter followed by a comma, so "t=event"
     * matches "t=event," but not a longer value.
     */
    private static java.util.List<String> hits(String parameter) {
        return ShadowLog.getLogsForTag("GAv4").stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith("Hit delivery requested: ") && msg.contains(parameter + ",")).toList();
    }
}
