package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.Options;

/**
 * The base-options part of a fetch of all options (the batches already stored the options in the
 * cache). Each part of the fetch sets its own done flag; the part that finds all four set tells
 * the listener 0. The first error is told once, through the shared failed flag, and leaves the
 * part's flag unset.
 */
final class AllOptionsBaseCallback implements ICameraController.IGetOptionsCallback {
    private final boolean[] done;
    private final boolean[] photoDone;
    private final boolean[] timelapseDone;
    private final boolean[] sensorDone;
    private final ICameraController.IFetchOptionsListener listener;
    private final boolean[] failed;

    AllOptionsBaseCallback(boolean[] done, boolean[] photoDone, boolean[] timelapseDone, boolean[] sensorDone,
            ICameraController.IFetchOptionsListener listener, boolean[] failed) {
        this.done = done;
        this.photoDone = photoDone;
        this.timelapseDone = timelapseDone;
        this.sensorDone = sensorDone;
        this.listener = listener;
        this.failed = failed;
    }

    @Override
    public void onGetOptionsResult(int errorCode, Options options) {
        report(errorCode, done, photoDone[0] && timelapseDone[0] && sensorDone[0], failed, listener);
    }

    /**
     * Reports one part's answer: a part answered without error is done, and the listener gets 0
     * once the other parts are done too; only the first error reaches the listener.
     */
    static void report(int errorCode, boolean[] done, boolean othersDone, boolean[] failed,
            ICameraController.IFetchOptionsListener listener) {
        if (errorCode == 0) {
            done[0] = true;
            if (othersDone && listener != null) {
                listener.onFetchOptionsResult(0);
            }
        } else if (!failed[0]) {
            failed[0] = true;
            if (listener != null) {
                listener.onFetchOptionsResult(errorCode);
            }
        }
    }
}
