package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;

import java.util.List;

/**
 * The single-sensor part of fetchAllTypeOptions: it asks for the modes one after another with the
 * sensor in use (modeIndex holds the one asked for) and is done after the last. Done flags and the
 * first error as in AllOptionsBaseCallback.
 */
final class TypeOptionsSingleSensorCallback implements ICameraController.IGetCameraSingleSensorOptionsCallback {
    private final BaseCameraController controller;
    private final int[] modeIndex;
    private final int[] modes;
    private final int sensorMode;
    private final List<String> optionTags;
    private final boolean[] done;
    private final boolean[] baseDone;
    private final boolean[] photoDone;
    private final boolean[] timelapseDone;
    private final ICameraController.IFetchOptionsListener listener;
    private final boolean[] failed;

    TypeOptionsSingleSensorCallback(BaseCameraController controller, int[] modeIndex, int[] modes, int sensorMode,
            List<String> optionTags, boolean[] done, boolean[] baseDone, boolean[] photoDone,
            boolean[] timelapseDone, ICameraController.IFetchOptionsListener listener, boolean[] failed) {
        this.controller = controller;
        this.modeIndex = modeIndex;
        this.modes = modes;
        this.sensorMode = sensorMode;
        this.optionTags = optionTags;
        this.done = done;
        this.baseDone = baseDone;
        this.photoDone = photoDone;
        this.timelapseDone = timelapseDone;
        this.listener = listener;
        this.failed = failed;
    }

    @Override
    public void onGetCameraSingleSensorOptionsResult(int errorCode, MultiPhotoOptions options) {
        if (errorCode == 0 && ++modeIndex[0] < modes.length) {
            controller.syncSingleSensorOptions(modes[modeIndex[0]], sensorMode, optionTags, this);
            return;
        }
        AllOptionsBaseCallback.report(errorCode, done, baseDone[0] && photoDone[0] && timelapseDone[0], failed, listener);
    }
}
