/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * MultiPhotoOptions: the options of one sensor in a function mode ("dimension_type", "flow_state",
 * "resolution", "vision_type"), kept in getValues() under those keys. A getter reads what its
 * setter stored; an option the set does not carry reads as 0 or false.
 */
package com.melsatra.onecamera;

import java.util.HashMap;
import java.util.Map;

public class MultiPhotoOptions {
    private final Map<String, Object> values = new HashMap<>();

    /**
     * The options this set carries, key to value.
     */
    public Map<String, Object> getValues() {
        return values;
    }

    public int getDimensionType() {
        Object value = values.get("dimension_type");
        return value == null ? 0 : (Integer) value;
    }

    public void setDimensionType(int dimensionType) {
        values.put("dimension_type", dimensionType);
    }

    public boolean getFlowState() {
        Object value = values.get("flow_state");
        return value != null && (Boolean) value;
    }

    public void enableFlowState(boolean enable) {
        values.put("flow_state", enable);
    }

    public int getResolution() {
        Object value = values.get("resolution");
        return value == null ? 0 : (Integer) value;
    }

    public void setResolution(int resolution) {
        values.put("resolution", resolution);
    }

    public int getVisionType() {
        Object value = values.get("vision_type");
        return value == null ? 0 : (Integer) value;
    }

    public void setVisionType(int visionType) {
        values.put("vision_type", visionType);
    }
}
