package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.PhotoOptions;

import java.util.List;

/**
 * The photo-options part of a fetch of all options: it asks for the modes one after another
 * (modeIndex holds the one asked for) and is done after the last. Done flags and the first error
 * as in AllOptionsBaseCallback.
 */
final class AllOptionsPhotoCallback implements ICameraController.IGetPhotoOptionsCallback {
    private final BaseCameraController controller;
    private final int[] modeIndex;
    private final int[] modes;
    private final List<String> optionTags;
    private final boolean[] done;
    private final boolean[] baseDone;
    private final boolean[] timelapseDone;
    private final boolean[] sensorDone;
    private final ICameraController.IFetchOptionsListener listener;
    private final boolean[] failed;

    AllOptionsPhotoCallback(BaseCameraController controller, int[] modeIndex, int[] modes, List<String> optionTags,
            boolean[] done, boolean[] baseDone, boolean[] timelapseDone, boolean[] sensorDone,
            ICameraController.IFetchOptionsListener listener, boolean[] failed) {
        this.controller = controller;
        this.modeIndex = modeIndex;
        this.modes = modes;
        this.optionTags = optionTags;
        this.done = done;
        this.baseDone = baseDone;
        this.timelapseDone = timelapseDone;
        this.sensorDone = sensorDone;
        this.listener = listener;
        this.failed = failed;
    }

    @Override
    public void onGetPhotoOptionsResult(int errorCode, PhotoOptions photoOptions) {
        if (errorCode == 0 && ++modeIndex[0] < modes.length) {
            controller.syncPhotoOptions(modes[modeIndex[0]], optionTags, this);
            return;
        }
        AllOptionsBaseCallback.report(errorCode, done, baseDone[0] && timelapseDone[0] && sensorDone[0], failed, listener);
    }
}
