package com.melsatra.insta360.basecamera.camera;

import com.melsatra.onecamera.InfoUpdateListener;

/**
 * Hands everything the camera sends, answers and notifications alike, to the controller's
 * onCameraInfoNotify, and then to the info listener the host gave with setCameraLiveListener.
 */
final class InfoUpdateForwarder implements InfoUpdateListener {
    private final BaseCameraController controller;

    InfoUpdateForwarder(BaseCameraController controller) {
        this.controller = controller;
    }

    @Override
    public void onInfoUpdate(int type, int errorCode, Object data) {
        controller.onCameraInfoNotify(type, errorCode, data);
        InfoUpdateListener hostListener = controller.infoUpdateListener;
        if (hostListener != null) {
            hostListener.onInfoUpdate(type, errorCode, data);
        }
    }
}
