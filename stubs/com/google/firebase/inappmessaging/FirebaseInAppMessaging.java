// Stand-in for Firebase In-App Messaging, which no registry here serves: only the members that the
// project calls, plus addCampaign, click and failDisplay in place of the console and the display.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging instance = new FirebaseInAppMessaging();

    private final List<FirebaseInAppMessagingClickListener> clickListeners = new ArrayList<>();
    private final List<FirebaseInAppMessagingDisplayErrorListener> displayErrorListeners = new ArrayList<>();
    private final Map<String, InAppMessage> campaigns = new HashMap<>();
    private boolean messagesSuppressed;
    private InAppMessage displayedMessage;

    public static FirebaseInAppMessaging getInstance() {
        return instance;
    }

    public void addClickListener(FirebaseInAppMessagingClickListener listener) {
        clickListeners.add(listener);
    }

    public void addDisplayErrorListener(FirebaseInAppMessagingDisplayErrorListener listener) {
        displayErrorListeners.add(listener);
    }

    public void setMessagesSuppressed(Boolean suppressed) {
        messagesSuppressed = suppressed;
    }

    /** Puts the campaign's message for this event on display, unless messages are suppressed. */
    public void triggerEvent(String eventName) {
        InAppMessage message = campaigns.get(eventName);
        if (message != null && !messagesSuppressed) {
            displayedMessage = message;
        }
    }

    /** In place of the console: a campaign whose message the event triggers. */
    public void addCampaign(String eventName, InAppMessage message) {
        campaigns.put(eventName, message);
    }

    /** In place of the display: the message on display is clicked, which dismisses it. */
    public void click(Action action) {
        InAppMessage message = displayedMessage;
        displayedMessage = null;
        if (message != null) {
            for (FirebaseInAppMessagingClickListener listener : clickListeners) {
                listener.messageClicked(message, action);
            }
        }
    }

    /** In place of the display: the message on display fails to render, which dismisses it. */
    public void failDisplay(FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason reason) {
        InAppMessage message = displayedMessage;
        displayedMessage = null;
        if (message != null) {
            for (FirebaseInAppMessagingDisplayErrorListener listener : displayErrorListeners) {
                listener.displayErrorEncountered(message, reason);
            }
        }
    }
}
