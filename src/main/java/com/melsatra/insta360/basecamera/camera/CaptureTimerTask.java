package com.melsatra.insta360.basecamera.camera;

/**
 * Counts the capture time while a capture is working: each tick adds the time since the last tick
 * (the controller's lastTickMillis holds that moment) to captureTimeMillis, which getCaptureTime
 * returns, and posts the next tick.
 */
final class CaptureTimerTask implements Runnable {
    private static final long TICK_MS = 1000;
    private final BaseCameraController controller;

    CaptureTimerTask(BaseCameraController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        controller.captureTimeMillis += now - controller.lastTickMillis;
        controller.lastTickMillis = now;
        controller.mainHandler.postDelayed(this, TICK_MS);
    }
}
