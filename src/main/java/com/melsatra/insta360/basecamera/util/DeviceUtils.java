package com.melsatra.insta360.basecamera.util;

import android.os.Build;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Identifies this phone to a camera.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /**
     * The id the camera authorizes this phone by: a name-based UUID of the phone's build
     * (maker, model and build fingerprint), the same on every call.
     */
    public static String getCustomizedDeviceID() {
        String build = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.FINGERPRINT;
        return UUID.nameUUIDFromBytes(build.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
