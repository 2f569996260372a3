/*
 * Wraps the callback of a single-sensor options read so the controller's multiPhotoOptions map is
 * updated first; the wrapped callback then gets the same error code and options object it would
 * have got directly.
 */
package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.MultiPhotoOptions;

import java.util.List;

/**
 * syncSingleSensorOptions's answer: single-sensor options read without error go into the cache
 * under their mode before the caller hears of them.
 */
final class SingleSensorOptionsFetchCallback implements ICameraController.IGetCameraSingleSensorOptionsCallback {
    private final BaseCameraController controller;
    private final int mode;
    private final ICameraController.IGetCameraSingleSensorOptionsCallback callback;

    SingleSensorOptionsFetchCallback(BaseCameraController controller, int mode, List<String> checkItems,
            ICameraController.IGetCameraSingleSensorOptionsCallback callback) {
        this.controller = controller;
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public void onGetCameraSingleSensorOptionsResult(int errorCode, MultiPhotoOptions options) {
        // The map is written only when the read succeeded, returned options and the controller has
        // a cameraOptions object; a later read for the same mode replaces the earlier entry.
        if (errorCode == 0 && options != null && controller.cameraOptions != null) {
            controller.cameraOptions.multiPhotoOptions.put(mode, options);
        }
        // The caller hears of every outcome, errors included, and only after any cache write, so
        // the map already holds the new options for the mode when it is called.
        if (callback != null) {
            callback.onGetCameraSingleSensorOptionsResult(errorCode, options);
        }
    }
}
