/*
 * Checks which click path the ad video view's listener logs for each view and template mode,
 * reading the first log line under the view's tag.
 */
package com.mbridge.msdk.video.module;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MBridgeVideoViewClickTest {
    private final MBridgeVideoView view = new MBridgeVideoView(RuntimeEnvironment.getApplication());

    private static String loggedClickPath() {
        return ShadowLog.getLogsForTag("MBridgeVideoView").get(0).msg;
    }

    @Test
    public void textViewClickWithoutTemplateModePlaysWithSourceOne() {
        // No template mode is assigned here, so rewardTemplateMode is still null.
        view.textView.performClick();
        assertEquals("access$66800: video_play_click, click source 1", loggedClickPath());
    }

    @Test
    public void otherViewClickTakesThePathOfItsTemplateMode() {
        view.videoView.rewardTemplateMode = new MBridgeVideoView.TemplateMode(902);
        view.otherView.performClick();
        assertEquals("access$66700: click source 2", loggedClickPath());

        // loggedClickPath reads only the first entry, so the previous click's line is cleared
        // before the second mode is tried.
        ShadowLog.clear();
        view.videoView.rewardTemplateMode = new MBridgeVideoView.TemplateMode(904);
        view.otherView.performClick();
        assertEquals("access$66800: video_play_click, click source 2", loggedClickPath());
    }
}
