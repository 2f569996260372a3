/*
 * Stand-in for a class of the camera connection library, which no registry serves.
 * ICameraLiveStateListener: hears the state of a live stream.
 */
package com.melsatra.camera.listener;

public interface ICameraLiveStateListener {
    void onLivePushStarted();

    void onLivePushFinished();
}
