// Stand-in for Firebase In-App Messaging, which no registry here serves.
package com.google.firebase.inappmessaging;

import com.google.firebase.inappmessaging.model.InAppMessage;

public interface FirebaseInAppMessagingDisplayErrorListener {
    void displayErrorEncountered(InAppMessage inAppMessage,
                                 FirebaseInAppMessagingDisplayCallbacks.InAppMessagingErrorReason errorReason);
}
