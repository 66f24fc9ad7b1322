/*
 * Checks the JSON reply that checkAgeSignals hands its callback in several setups. After
 * initialize with true, a queued result or error code is answered. After the plain initialize,
 * queued values are ignored. When the callback itself throws, a second reply carries the failure.
 * Each test initializes, queues and then calls check, which drains the main looper and parses the
 * single reply.
 */
package com.braberel.agesignals;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UnityAgeSignalsTest {
    /**
     * Collects every reply into a list and runs the main looper's pending tasks so the answer
     * arrives. It fails unless exactly one reply came, so a doubled or lost callback is caught
     * here.
     */
    private JSONObject check() throws Exception {
        List<String> json = new ArrayList<>();
        UnityAgeSignals.checkAgeSignals(json::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, json.size());
        return new JSONObject(json.get(0));
    }

    @Test
    public void fakeManagerAnswersTheQueuedResultWithItsDate() throws Exception {
        UnityAgeSignals.initialize(RuntimeEnvironment.getApplication(), true);
        UnityAgeSignals.setNextAgeSignalsResult(1, 13, 15, "2025-01-02T03:04:05Z");
        JSONObject reply = check();

        assertTrue(reply.getBoolean("isSuccess"));
        JSONObject success = reply.getJSONObject("success");
        assertEquals(1, success.getInt("userStatus"));
        assertEquals(13, success.getInt("ageLower"));
        assertEquals(15, success.getInt("ageUpper"));
        assertEquals("fake_install_id", success.getString("installId"));
        // Date.toString renders in the default time zone, so the expected text is built through
        // Date the same way instead of being written out.
        assertEquals(Date.from(Instant.parse("2025-01-02T03:04:05Z")).toString(),
                success.getString("mostRecentApprovalDate"));
        assertTrue(reply.isNull("error"));
        assertTrue(reply.isNull("transportError"));
    }

    @Test
    public void unparseableDateStillQueuesTheResultWithoutADate() throws Exception {
        UnityAgeSignals.initialize(RuntimeEnvironment.getApplication(), true);
        // With a date that has no time part, the test expects the other values to arrive and the
        // mostRecentApprovalDate key to be left out.
        UnityAgeSignals.setNextAgeSignalsResult(2, 0, 12, "2025-01-02");
        JSONObject success = check().getJSONObject("success");

        assertEquals(2, success.getInt("userStatus"));
        assertFalse(success.has("mostRecentApprovalDate"));
    }

    @Test
    public void fakeManagerAnswersTheQueuedErrorCode() throws Exception {
        UnityAgeSignals.initialize(RuntimeEnvironment.getApplication(), true);
        UnityAgeSignals.setNextAgeSignalsException(-3);
        JSONObject reply = check();

        assertFalse(reply.getBoolean("isSuccess"));
        assertTrue(reply.isNull("success"));
        assertEquals(-3, reply.getJSONObject("error").getInt("errorCode"));
    }

    @Test
    public void realManagerAnswersWithoutPlayStoreAndIgnoresQueuedResults() throws Exception {
        UnityAgeSignals.initialize(RuntimeEnvironment.getApplication());
        UnityAgeSignals.setNextAgeSignalsResult(1, 13, 15, "2025-01-02T03:04:05Z");
        // Both a result and an error are queued, yet the reply is expected to be error -2 either
        // way, showing neither reached it.
        UnityAgeSignals.setNextAgeSignalsException(-3);
        JSONObject reply = check();

        assertFalse(reply.getBoolean("isSuccess"));
        assertEquals(-2, reply.getJSONObject("error").getInt("errorCode"));
    }

    @Test
    public void callbackThatThrowsIsCalledAgainWithTransportError() throws Exception {
        UnityAgeSignals.initialize(RuntimeEnvironment.getApplication(), true);
        UnityAgeSignals.setNextAgeSignalsException(-1);
        List<String> json = new ArrayList<>();
        // Only the first delivery throws. The test then expects exactly one more call, carrying
        // the exception's message under transportError, with error null even though an error code
        // was queued.
        UnityAgeSignals.checkAgeSignals(reply -> {
            json.add(reply);
            if (json.size() == 1) {
                throw new IllegalStateException("C# side failed");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, json.size());
        JSONObject reply = new JSONObject(json.get(1));
        assertEquals("C# side failed", reply.getJSONObject("transportError").getString("message"));
        assertTrue(reply.isNull("error"));
    }
}
