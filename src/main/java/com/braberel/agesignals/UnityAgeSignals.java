package com.braberel.agesignals;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.agesignals.AgeSignalsException;
import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.AgeSignalsRequest;
import com.google.android.play.agesignals.AgeSignalsResult;
import com.google.android.play.agesignals.testing.FakeAgeSignalsManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityAgeSignals {
    /**
     * Null until initialize runs, so checkAgeSignals must not be called before initialize.
     */
    private static AgeSignalsManager ageSignalsManager;

    /**
     * Initialize the AgeSignalsManager with the real API.
     * @param context Context
     */
    public static void initialize(Context context) {
        initialize(context, false);
    }

    /**
     * Initialize the AgeSignalsManager. Set isFakeManager to true or false depending
     * on which environment is in use.
     *  - production: isFakeManager = false (uses the real API)
     *  - development: isFakeManager = true (uses the mock API)
     * @param context Context
     * @param isFakeManager whether to use the mock manager
     */
    public static void initialize(Context context, boolean isFakeManager) {
        // A later call replaces the current manager, dropping any result or exception queued on an
        // earlier fake one.
        if (isFakeManager) {
            // Use the mock manager for development/testing
            ageSignalsManager = new FakeAgeSignalsManager();
        } else {
            // Use the real manager for production
            ageSignalsManager = AgeSignalsManagerFactory.create(context);
        }
    }

    /**
     * Call the Age Signals API to check the user's age range.
     * @param callback Callback with result (see below)
     *   Returns a JSON string with the following structure:
     *   {
     *     "isSuccess": true | false,
     *     "success": { // null on error
     *       "userStatus": Int,
     *       "ageLower": Int,
     *       "ageUpper": Int,
     *       "installId": String,
     *       "mostRecentApprovalDate": the approval date or null
     *     },
     *     "error": { // null on success
     *       "errorCode": Int,
     *     },
     *     "transportError": null | { "message": String } // null (happy case) or message on transport error
     *   }
     */
    public static void checkAgeSignals(final AgeSignalsCallback callback) {
        // A default request with no options set.
        AgeSignalsRequest ageSignalsRequest = AgeSignalsRequest.builder().build();
        ageSignalsManager.checkAgeSignals(ageSignalsRequest)
                .addOnSuccessListener(new OnSuccessListener<AgeSignalsResult>() {
                    @Override
                    public void onSuccess(AgeSignalsResult ageSignalsResult) {
                        // A JSON failure is reported as a transport error so the callback still
                        // gets a reply.
                        try {
                            JSONObject root = new JSONObject();
                            root.put("isSuccess", true);

                            JSONObject success = new JSONObject();
                            success.put("userStatus", ageSignalsResult.userStatus());
                            success.put("ageLower", ageSignalsResult.ageLower());
                            success.put("ageUpper", ageSignalsResult.ageUpper());
                            success.put("installId", ageSignalsResult.installId());
                            // With org.json, putting a null value removes the key, so a missing
                            // date leaves the field absent rather than null.
                            success.put("mostRecentApprovalDate", ageSignalsResult.mostRecentApprovalDate());
                            root.put("success", success);
                            // JSONObject.NULL keeps these keys present as null, which matches the
                            // documented shape.
                            root.put("error", JSONObject.NULL);
                            root.put("transportError", JSONObject.NULL);

                            callback.onResult(root.toString());
                        } catch (JSONException e) {
                            sendTransportError(callback, e.getMessage());
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        // If callback.onResult itself throws, the catch below calls the callback
                        // again with a transport error.
                        try {
                            // Only AgeSignalsException carries an error code; any other failure is
                            // reported under transportError with its message.
                            if (e instanceof AgeSignalsException) {
                                JSONObject root = new JSONObject();
                                root.put("isSuccess", false);

                                AgeSignalsException ageSignalsException = (AgeSignalsException) e;

                                JSONObject error = new JSONObject();
                                error.put("errorCode", ageSignalsException.getErrorCode());

                                root.put("success", JSONObject.NULL);
                                root.put("error", error);
                                root.put("transportError", JSONObject.NULL);

                                callback.onResult(root.toString());
                            } else {
                                sendTransportError(callback, e.getMessage());
                            }
                        } catch (Exception ex) {
                            sendTransportError(callback, ex.getMessage());
                        }
                    }
                });
    }

    /**
     * String.valueOf turns a null message into the text "null", so the message is the string
     * "null", not JSON null.
     */
    private static void sendTransportError(AgeSignalsCallback callback, String error) {
        // The message is quoted and escaped so the result stays valid JSON
        String json = String.format(
                Locale.getDefault(),
                "{\"isSuccess\":false,\"success\":null,\"error\":null,\"transportError\":{\"message\":%s}}",
                JSONObject.quote(String.valueOf(error))
        );
        callback.onResult(json);
    }

    // Testing

    /**
     * Sets the exception that will be returned by the mocked AgeSignalsManager for testing
     * purposes.
     * @param errorCode the exception's error code
     */
    public static void setNextAgeSignalsException(int errorCode) {
        // Does nothing unless initialize was called with isFakeManager true, including when
        // initialize never ran.
        if (!(ageSignalsManager instanceof FakeAgeSignalsManager)) {
            return;
        }

        AgeSignalsException ageSignalsException = new AgeSignalsException(errorCode);

        ((FakeAgeSignalsManager) ageSignalsManager)
                .setNextAgeSignalsException(ageSignalsException);
    }

    /**
     * Sets the age signals result that will be returned by the mocked AgeSignalsManager for
     * testing purposes.
     * @param userStatus the user status code
     * @param ageLower the lower age range
     * @param ageUpper the upper age range
     * @param mostRecentApprovalDate the date of the user's most recent approval (ISO 8601 format);
     *                               the result's approval date is null when it does not parse
     */
    public static void setNextAgeSignalsResult(
            Integer userStatus,
            Integer ageLower,
            Integer ageUpper,
            String mostRecentApprovalDate
    ) {
        // Does nothing unless initialize was called with isFakeManager true, including when
        // initialize never ran.
        if (!(ageSignalsManager instanceof FakeAgeSignalsManager)) {
            return;
        }

        // Any failure here, including one from build, is only logged, and no result is queued.
        try {
            // Needs seconds and an ISO 8601 offset such as Z; fractional seconds do not match the
            // pattern.
            SimpleDateFormat parser = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ssX",
                    Locale.getDefault()
            );
            Date parsedDate = null;
            try {
                // A null string throws NullPointerException, skips to the outer catch and queues
                // nothing.
                parsedDate = parser.parse(mostRecentApprovalDate);
            } catch (ParseException e) {
                Log.w("UnityAgeSignals", "Parsing date failed, defaulting to null");
            }

            AgeSignalsResult ageSignalsResult = AgeSignalsResult.builder()
                    .setUserStatus(userStatus)
                    .setAgeLower(ageLower)
                    .setAgeUpper(ageUpper)
                    .setMostRecentApprovalDate(parsedDate)
                    .setInstallId("fake_install_id")
                    .build();

            ((FakeAgeSignalsManager) ageSignalsManager).setNextAgeSignalsResult(ageSignalsResult);
        } catch (Exception e) {
            Log.e("UnityAgeSignals", e.toString());
        }
    }
}
