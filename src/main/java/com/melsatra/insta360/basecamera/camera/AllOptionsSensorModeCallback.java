package com.melsatra.insta360.basecamera.camera;

/**
 * The sensor-mode part of a fetch of all options (syncCameraSensorMode already stored the mode).
 * Done flags and the first error as in AllOptionsBaseCallback.
 */
final class AllOptionsSensorModeCallback implements ICameraController.IGetCameraSensorModeCallback {
    private final boolean[] done;
    private final boolean[] baseDone;
    private final boolean[] photoDone;
    private final boolean[] timelapseDone;
    private final ICameraController.IFetchOptionsListener listener;
    private final boolean[] failed;

    AllOptionsSensorModeCallback(BaseCameraController controller, boolean[] done, boolean[] baseDone,
            boolean[] photoDone, boolean[] timelapseDone, ICameraController.IFetchOptionsListener listener,
            boolean[] failed) {
        this.done = done;
        this.baseDone = baseDone;
        this.photoDone = photoDone;
        this.timelapseDone = timelapseDone;
        this.listener = listener;
        this.failed = failed;
    }

    @Override
    public void onGetCameraSensorModeResult(int errorCode, int sensorMode) {
        AllOptionsBaseCallback.report(errorCode, done, baseDone[0] && photoDone[0] && timelapseDone[0], failed, listener);
    }
}
