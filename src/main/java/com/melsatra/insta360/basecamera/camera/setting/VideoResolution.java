package com.melsatra.insta360.basecamera.camera.setting;

/**
 * The camera's current video resolution (options video_resolution-fps, -width, -height).
 */
public final class VideoResolution {
    public final int fps;
    public final int width;
    public final int height;

    public VideoResolution(int fps, int width, int height) {
        this.fps = fps;
        this.width = width;
        this.height = height;
    }
}
