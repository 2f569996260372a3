/*
 * Walks the timelapse modes one request at a time. Each answer without error moves the shared
 * index forward and asks for the next mode, with this object as the callback again. The answer to
 * the last mode, or the first error, goes to AllOptionsBaseCallback.report together with the other
 * three parts' done flags.
 */
package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.camerarequest.TimelapseOptionsInfo;

/**
 * The timelapse-options part of a fetch of all options, mode after mode as in
 * AllOptionsPhotoCallback.
 */
final class AllOptionsTimelapseCallback implements ICameraController.IGetTimelapseOptionsCallback {
    private final BaseCameraController controller;
    private final int[] modeIndex;
    private final int[] modes;
    private final boolean[] done;
    private final boolean[] baseDone;
    private final boolean[] photoDone;
    private final boolean[] sensorDone;
    private final ICameraController.IFetchOptionsListener listener;
    private final boolean[] failed;

    AllOptionsTimelapseCallback(BaseCameraController controller, int[] modeIndex, int[] modes, boolean[] done,
            boolean[] baseDone, boolean[] photoDone, boolean[] sensorDone,
            ICameraController.IFetchOptionsListener listener, boolean[] failed) {
        this.controller = controller;
        this.modeIndex = modeIndex;
        this.modes = modes;
        this.done = done;
        this.baseDone = baseDone;
        this.photoDone = photoDone;
        this.sensorDone = sensorDone;
        this.listener = listener;
        this.failed = failed;
    }

    @Override
    public void onGetTimelapseOptionsResult(int errorCode, TimelapseOptionsInfo timelapseOptionsInfo) {
        // An error short-circuits before the increment. Otherwise the index, which points at the
        // mode just answered, moves first. With modes {2, 8} starting at index 0, the first answer
        // raises it to 1 and asks for mode 8; the second raises it to 2 and falls through to
        // report.
        if (errorCode == 0 && ++modeIndex[0] < modes.length) {
            controller.syncTimelapseOptions(modes[modeIndex[0]], this);
            return;
        }
        AllOptionsBaseCallback.report(errorCode, done, baseDone[0] && photoDone[0] && sensorDone[0], failed, listener);
    }
}
