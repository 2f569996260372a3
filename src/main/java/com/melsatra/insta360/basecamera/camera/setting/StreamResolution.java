package com.melsatra.insta360.basecamera.camera.setting;

/**
 * Preview stream resolutions. cameraValue is the camera's resolution id, the same numbering as the
 * record resolutions; the small secondary streams have none.
 */
public enum StreamResolution {
    STREAM_368_368_30FPS(368, 368, 30, null),
    STREAM_640_360_30FPS(640, 360, 30, null),
    STREAM_360_640_30FPS(360, 640, 30, null),
    STREAM_1152_1152_30FPS(1152, 1152, 30, 74),
    STREAM_1280_720_30FPS(1280, 720, 30, 43),
    STREAM_720_1280_30FPS(720, 1280, 30, 72),
    STREAM_1920_1080_30FPS(1920, 1080, 30, 29),
    STREAM_2560_1440_30FPS(2560, 1440, 30, 60);

    public final int width;
    public final int height;
    public final int fps;
    private final Integer cameraValue;

    StreamResolution(int width, int height, int fps, Integer cameraValue) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.cameraValue = cameraValue;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    /**
     * The bit rate the stream is encoded at, in bits per second: a tenth of a bit per pixel and
     * frame (1920x1080 at 30 fps is about 6.2 Mbit/s).
     */
    public int getBitrate() {
        return width * height * fps / 10;
    }

    /**
     * The stream with this camera resolution id, or null.
     */
    public static StreamResolution getFromCameraValue(int cameraValue) {
        for (StreamResolution e : values()) {
            if (e.cameraValue != null && e.cameraValue == cameraValue) {
                return e;
            }
        }
        return null;
    }

    /**
     * The stream with this size and frame rate, or null.
     */
    public static StreamResolution getFromResolution(int width, int height, int fps) {
        for (StreamResolution e : values()) {
            if (e.width == width && e.height == height && e.fps == fps) {
                return e;
            }
        }
        return null;
    }
}
