package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;

import java.util.List;

/**
 * fetchCameraSingleSensorOptions: asks for the modes one after another with the controller's
 * sensor mode (modeIndex holds the one asked for); the listener gets 0 after the last, or the
 * first error, which ends the chain.
 */
final class SingleSensorFetchCallback implements ICameraController.IGetCameraSingleSensorOptionsCallback {
    private final BaseCameraController controller;
    private final int[] modeIndex;
    private final int[] modes;
    private final List<String> optionTags;
    private final ICameraController.IFetchOptionsListener listener;

    SingleSensorFetchCallback(BaseCameraController controller, int[] modeIndex, int[] modes, List<String> optionTags,
            ICameraController.IFetchOptionsListener listener) {
        this.controller = controller;
        this.modeIndex = modeIndex;
        this.modes = modes;
        this.optionTags = optionTags;
        this.listener = listener;
    }

    @Override
    public void onGetCameraSingleSensorOptionsResult(int errorCode, MultiPhotoOptions options) {
        if (errorCode == 0) {
            modeIndex[0]++;
            if (modeIndex[0] < modes.length) {
                controller.syncSingleSensorOptions(modes[modeIndex[0]], controller.sensorMode, optionTags, this);
                return;
            }
        }
        if (listener != null) {
            listener.onFetchOptionsResult(errorCode);
        }
    }
}
