/*
 * Exercises the in-app messaging plug-in against the shared FirebaseInAppMessaging instance. setUp
 * initializes the plug-in and registers a level_up campaign. Each test then triggers an event and
 * calls click or failDisplay in place of the user or the renderer. click and failDisplay notify
 * listeners only while a message is on display, so an empty log means nothing was shown.
 */
package com.braberel.firebaseinappmessaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InAppMessagingTest {
    /**
     * getInstance returns one static object, so campaigns, listeners and the suppression flag
     * carry over from test to test.
     */
    private final FirebaseInAppMessaging firebase = FirebaseInAppMessaging.getInstance();

    @Before
    public void setUp() {
        InAppMessaging.initialize();
        firebase.addCampaign("level_up", new InAppMessage(Collections.singletonMap("reward", "gems")));
    }

    private static List<ShadowLog.LogItem> clicks() {
        return ShadowLog.getLogsForTag("KUU-IAM");
    }

    @Test
    public void clickOnTriggeredMessageLogsItsData() {
        InAppMessaging.triggerEvent("level_up");
        firebase.click(new Action());

        // Each initialize registers one more listener on the shared instance, so count none.
        assertFalse(clicks().isEmpty());
        assertTrue(clicks().get(0).msg.startsWith("Message clicked:"));
        assertTrue(clicks().get(0).msg.contains("\"reward\": \"gems\""));
    }

    @Test
    public void suppressedOrUnknownEventsShowNothing() {
        InAppMessaging.setMessagesSuppressed(true);
        InAppMessaging.triggerEvent("level_up");
        firebase.click(new Action());
        assertTrue(clicks().isEmpty());

        // Suppression is switched off again here, since the flag lives on the shared instance and
        // would otherwise hide the last step's message and later tests'.
        InAppMessaging.setMessagesSuppressed(false);
        // An event with no campaign puts nothing on display, so the next click notifies nobody.
        InAppMessaging.triggerEvent("no_campaign");
        firebase.click(new Action());
        assertTrue(clicks().isEmpty());

        InAppMessaging.triggerEvent("level_up");
        firebase.click(new Action());
        assertFalse(clicks().isEmpty());
    }

    @Test
    public void displayErrorIsLoggedWithItsReason() {
        InAppMessaging.triggerEvent("level_up");
        // Fails the displayed message's rendering, which dismisses it and passes the reason to
        // each display error listener.
        firebase.failDisplay(InAppMessagingErrorReason.IMAGE_FETCH_ERROR);

        List<ShadowLog.LogItem> errors = ShadowLog.getLogsForTag("KuuInAppMessaging");
        assertFalse(errors.isEmpty());
        assertEquals("Display error: IMAGE_FETCH_ERROR", errors.get(0).msg);
    }
}
