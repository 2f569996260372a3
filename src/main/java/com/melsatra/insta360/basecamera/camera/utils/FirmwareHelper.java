package com.melsatra.insta360.basecamera.camera.utils;

/**
 * Firmware version strings such as "1.2.10".
 */
public final class FirmwareHelper {

    private FirmwareHelper() {
    }

    /**
     * Compares two dotted versions part by part as numbers ("1.10" is newer than "1.9"); a
     * missing part counts as 0 and a part that is not a number as 0. Returns a negative number,
     * 0 or a positive number as v1 is older than, equal to or newer than v2.
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int c = Integer.compare(part(a, i), part(b, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[i].replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
