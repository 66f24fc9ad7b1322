/*
 * Receives the JSON string UnityAgeSignals builds for each age-check outcome.
 */
package com.braberel.agesignals;

public interface AgeSignalsCallback {
    void onResult(String responseJson);
}
