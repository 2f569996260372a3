package com.melsatra.sdkcamera.camera.config;

import com.melsatra.insta360.basecamera.camera.BaseCamera;
import com.melsatra.sdkcamera.camera.model.CaptureMode;
import com.melsatra.sdkcamera.camera.model.Exposure;

/**
 * Maps the camera's exposure settings to the model types.
 */
public final class ExposureMapper {
    private ExposureMapper() {
    }

    public static final class ShutterExposureHelper {
        private ShutterExposureHelper() {
        }

        /**
         * The exposure program the camera has set for the function mode nativeMode: the video
         * program for video modes, the still program for photo modes. Null when the camera has none
         * set or reports a program not listed in Exposure.
         */
        public static Exposure resolveExposure(CaptureMode captureMode, BaseCamera camera, int nativeMode) {
            boolean isVideo = switch (captureMode) {
                case CAPTURE_NORMAL, HDR_CAPTURE, INTERVAL_SHOOTING, BURST -> false;
                default -> true;
            };
            int program = camera.getExposureMode(nativeMode, isVideo);
            for (Exposure exposure : Exposure.values()) {
                if (exposure.nativeValue == program) {
                    return exposure;
                }
            }
            return null;
        }
    }
}
