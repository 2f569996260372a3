package com.melsatra.insta360.basecamera.camera.setting;

/**
 * The options of one timelapse mode: how long it records, the interval between frames and the
 * speed-up.
 */
public final class TimelapseParams {
    public final int mDurationS;
    public final int mIntervalMs;
    public final int mAccelerateFequency;

    public TimelapseParams(int durationS, int intervalMs, int accelerateFequency) {
        mDurationS = durationS;
        mIntervalMs = intervalMs;
        mAccelerateFequency = accelerateFequency;
    }
}
