/*
 * Logs the custom data map of every clicked in-app message at debug level, formatted as a
 * JSON-like block of quoted key/value lines between braces.
 */
package com.braberel.firebaseinappmessaging;

import android.util.Log;

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener;
import com.google.firebase.inappmessaging.model.Action;
import com.google.firebase.inappmessaging.model.InAppMessage;

import java.util.Map;

public class ClickListener implements FirebaseInAppMessagingClickListener {
    @Override
    public void messageClicked(InAppMessage inAppMessage, Action action) {
        StringBuilder dataDebugString = new StringBuilder("{\n");
        Map<String, String> data = inAppMessage.getData();
        // A null data map still logs an empty pair of braces.
        if (data != null) {
            for (String key : data.keySet()) {
                String value = data.get(key);
                // Keys and values are inserted unescaped, and each line ends in a comma.
                dataDebugString.append(String.format("\"%s\": \"%s\",\n", key, value));
            }
        }
        dataDebugString.append("}");
        Log.d("KUU-IAM", String.format("Message clicked:\n%s", dataDebugString.toString()));
    }
}
