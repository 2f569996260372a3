package com.melsatra.insta360.basecamera.camera;

/**
 * The connected camera. Each getter reads the connected camera's options for a function mode (the
 * CaptureMode nativeValue); until a camera is connected they answer as a camera with no options.
 */
public class BaseCamera {

    public boolean getFlowstateEnable(int optionsId) {
        return false;
    }

    public int getCameraSingleSensorDimensionType(int sensorId) {
        return -1;
    }

    public int getAEBCaptureNum(int captureMode) {
        return -1;
    }

    public boolean isSelfie() {
        return false;
    }

    public String getMediaOffset() {
        return null;
    }

    /** The record resolution id (a RecordResolution nativeValue) set for the function mode. */
    public int getVideoResolutionId(int streamType) {
        return -1;
    }

    /** The video or still exposure program set for the function mode. */
    public int getExposureMode(int captureMode, boolean isVideo) {
        return -1;
    }
}
