package com.melsatra.insta360.basecamera.camera;

/**
 * Ends the camera check: the sync goes on only if the controller is still in CHECKING, so a check
 * that finishes after destroy, an error or a timeout changes nothing.
 */
final class CameraCheckCallback implements ICameraController.INormalCallback {
    private final BaseCameraController controller;
    private final ICameraController.INormalCallback next;

    CameraCheckCallback(BaseCameraController controller, ICameraController.INormalCallback next) {
        this.controller = controller;
        this.next = next;
    }

    @Override
    public void onCallback() {
        if (controller.syncStatus == BaseCamera.CameraSyncStatus.CHECKING) {
            next.onCallback();
        }
    }
}
