/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * CameraLiveOptions: a set of the camera's live-streaming options, key to value in getValues().
 */
package com.melsatra.onecamera;

import java.util.HashMap;
import java.util.Map;

public class CameraLiveOptions {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * The options this set carries, key to value.
     */
    public Map<String, Object> getValues() {
        return values;
    }
}
