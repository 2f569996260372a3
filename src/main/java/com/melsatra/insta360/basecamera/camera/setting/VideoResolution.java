package com.melsatra.insta360.basecamera.camera.setting;

/**
 * The camera's current video resolution (options video_resolution-fps, -width, -height).
 */
public final class VideoResolution {
    public final int mFps;
    public final int mWidth;
    public final int mHeight;

    public VideoResolution(int fps, int width, int height) {
        mFps = fps;
        mWidth = width;
        mHeight = height;
    }
}
