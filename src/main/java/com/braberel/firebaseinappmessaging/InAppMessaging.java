/*
 * Wraps the Firebase In-App Messaging singleton behind static methods: initialize fetches the
 * instance and registers a click listener that logs message data and a display-error listener that
 * logs the failure reason. The suppression and trigger methods use the stored instance, so
 * initialize must run first or they throw NullPointerException.
 */
package com.braberel.firebaseinappmessaging;

import android.util.Log;

import com.google.firebase.inappmessaging.FirebaseInAppMessaging;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayCallbacks;
import com.google.firebase.inappmessaging.FirebaseInAppMessagingDisplayErrorListener;
import com.google.firebase.inappmessaging.model.InAppMessage;

public class InAppMessaging {
    private static final String TAG = "KuuInAppMessaging";

    /**
     * Set only by initialize; null until then.
     */
    private static FirebaseInAppMessaging fiamInstance;

    public static void initialize() {
        fiamInstance = FirebaseInAppMessaging.getInstance();
        fiamInstance.addClickListener(new ClickListener());
        fiamInstance.addDisplayErrorListener(new FirebaseInAppMessagingDisplayErrorListener() {
            @Override
            public void displayErrorEncountered(InAppMessage inAppMessage,
                                                FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason) {
                Log.d(TAG, String.format("Display error: %s", errorReason.toString()));
            }
        });
    }

    public static void setMessagesSuppressed(boolean suppressed) {
        fiamInstance.setMessagesSuppressed(suppressed);
    }

    public static void triggerEvent(String eventName) {
        fiamInstance.triggerEvent(eventName);
    }
}
