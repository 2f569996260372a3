package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;
import com.melsatra.onecamera.PhotoOptions;
import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The controller's cache of the camera's options.
 */
final class CameraOptionsContainer {

    private CameraOptionsContainer() {
    }

    /**
     * What the camera last reported, and what the setters wrote since: option values by key
     * ("battery_status-battery_level", "wifi_ssid", ...), and the photo, single-sensor and
     * timelapse options by mode.
     */
    static final class OptionsSnapshot {
        final Map<String, Object> values = new HashMap<>();
        final Map<Integer, PhotoOptions> photoOptions = new HashMap<>();
        final Map<Integer, MultiPhotoOptions> multiPhotoOptions = new HashMap<>();
        final Map<Integer, TimelapseOptionsInfo> timelapseOptions = new HashMap<>();
    }
}
