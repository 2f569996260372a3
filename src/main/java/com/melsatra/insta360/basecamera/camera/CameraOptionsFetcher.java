package com.melsatra.insta360.basecamera.camera;

/**
 * The state a fetch of a camera's options shares between its four parts (preview, mode, settings
 * and single-sensor options): each part's done flag, the failed flag that lets only the first
 * error through, and the listener told once. SingleSensorOptionsCallback is its single-sensor
 * part.
 */
final class CameraOptionsFetcher {
    final ICameraController controller;
    final boolean[] previewDone = {false};
    final boolean[] modeDone = {false};
    final boolean[] settingsDone = {false};
    final boolean[] singleSensorDone = {false};
    final boolean[] failed = {false};
    final ICameraController.IFetchOptionsListener listener;

    CameraOptionsFetcher(ICameraController controller, ICameraController.IFetchOptionsListener listener) {
        this.controller = controller;
        this.listener = listener;
    }
}
