/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * StartCaptureWithoutStorage: a live stream request; the stream goes to path (an RTMP address) in
 * format, at width x height, fps and bitrate (bit/s), and is not stored on the camera.
 */
package com.melsatra.onecamera;

import com.melsatra.onecamera.render.RenderMode;

public class StartCaptureWithoutStorage {
    public RecordType mRecordType;
    public int width;
    public int height;
    public int fps;
    public int bitrate;
    public String path;
    public String format;
    public int cameraLiveRenderMode;
    public boolean enableX264Encoder;
    public String x264Preset;
    public long networkId;
    public RenderMode renderMode;
    public boolean isSpherical;
    public boolean mPreviewToLive;
    public int rtmpTcpTimeoutUs;
}
