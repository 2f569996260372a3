package com.melsatra.sdkcamera.camera.callback;

/**
 * The capture's phases, its files, its error and its running time in milliseconds.
 */
public interface ICaptureStatusListener {
    void onCaptureStarting();

    void onCaptureWorking();

    void onCaptureStopping();

    void onCaptureFinish(String[] files);

    void onCaptureError(int errorCode);

    void onCaptureTimeChanged(long recordTime);
}
