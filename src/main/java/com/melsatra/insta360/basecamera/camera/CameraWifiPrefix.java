package com.melsatra.insta360.basecamera.camera;

import java.util.Locale;

/**
 * The camera type read from a camera's wifi name: a camera names its network after its model, so
 * the SSID begins with the camera type ("GO3S 1A2B3C" is a GO3S).
 */
final class CameraWifiPrefix {
    private final String cameraType;

    private CameraWifiPrefix(String cameraType) {
        this.cameraType = cameraType;
    }

    /**
     * The longest camera type the name begins with (spaces and case ignored), or an empty type
     * when the name is empty or names no known camera.
     */
    static CameraWifiPrefix getCameraWifiPrefixByName(String ssid) {
        String name = ssid == null ? "" : ssid.replace(" ", "").toUpperCase(Locale.ROOT);
        String found = "";
        for (CameraType type : CameraType.values()) {
            if (name.startsWith(type.type) && type.type.length() > found.length()) {
                found = type.type;
            }
        }
        return new CameraWifiPrefix(found);
    }

    String getCameraType() {
        return cameraType;
    }
}
