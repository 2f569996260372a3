package com.melsatra.insta360.basecamera.camera;

import com.melsatra.insta360.basecamera.log.CameraLogger;

/**
 * Logging for failed camera requests.
 */
final class CameraResultHelper {

    private CameraResultHelper() {
    }

    static final class ErrorLogUtil {

        private ErrorLogUtil() {
        }

        /**
         * Logs msg followed by the error code, e.g. "setMute failed, errorCode: -1".
         */
        static void logError(String msg, int errorCode, CameraLogger logger) {
            logger.sw(msg + errorCode);
        }

        /**
         * Logs a request refused in the wrong state: msg already holds the sync status, the
         * capture status is appended.
         */
        static void logError(StringBuilder msg, BaseCamera.CaptureStatus captureStatus, CameraLogger logger) {
            logger.sw(msg.append(captureStatus).toString());
        }
    }
}
