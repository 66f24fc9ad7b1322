/*
 * Drives the plug-ins on Robolectric's Android the way the game's C# calls them. It runs three
 * age-signals checks: one with a queued result, one with a queued error and one after the plain
 * initialize. It then triggers and clicks an in-app message, and clicks both child views of the ad
 * video view. Nothing is asserted; each step prints or logs what it produces, so the run is read
 * from its output.
 */
package com.braberel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.braberel.agesignals.AgeSignalsCallback;
import com.braberel.agesignals.UnityAgeSignals;
import com.braberel.firebaseinappmessaging.InAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;
import com.mbridge.msdk.video.module.MBridgeVideoView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the Unity game's part on Robolectric's Android, calling the plug-ins as the
 * game's C# does. Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Echoes every android.util.Log call to standard output, so the plug-ins' logs appear
        // beside the printed replies.
        ShadowLog.stream = System.out;
        Application context = RuntimeEnvironment.getApplication();
        AgeSignalsCallback callback = json -> System.out.println("AgeSignalsCallback: " + json);

        UnityAgeSignals.initialize(context, true);
        UnityAgeSignals.setNextAgeSignalsResult(1, 13, 15, "2025-01-02T03:04:05Z");
        UnityAgeSignals.checkAgeSignals(callback);
        // Runs the main looper's queued tasks so this check's reply is printed before the next
        // value is queued.
        shadowOf(Looper.getMainLooper()).idle();
        UnityAgeSignals.setNextAgeSignalsException(-1);
        UnityAgeSignals.checkAgeSignals(callback);
        shadowOf(Looper.getMainLooper()).idle();
        // Without the second argument the queued values go unused, as the tests expect, so this
        // check prints whatever the environment itself answers.
        UnityAgeSignals.initialize(context);
        UnityAgeSignals.checkAgeSignals(callback);
        shadowOf(Looper.getMainLooper()).idle();

        InAppMessaging.initialize();
        FirebaseInAppMessaging.getInstance().addCampaign("level_up",
                new InAppMessage(Collections.singletonMap("reward", "gems")));
        InAppMessaging.triggerEvent("level_up");
        FirebaseInAppMessaging.getInstance().click(new Action());

        MBridgeVideoView videoView = new MBridgeVideoView(context);
        // Child 0 is the text view and child 1 the other view, added in that order by the
        // constructor and given one shared click listener.
        videoView.getChildAt(0).performClick();
        videoView.getChildAt(1).performClick();
    }
}
