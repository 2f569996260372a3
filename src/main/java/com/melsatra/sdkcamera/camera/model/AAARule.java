package com.melsatra.sdkcamera.camera.model;

/**
 * The camera's auto exposure, white balance and focus (3A) rule.
 */
public final class AAARule {
    private AAARule() {
    }

    public enum Type {
        OLD
    }
}
