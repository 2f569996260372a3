package com.melsatra.sdkcamera.camera.preview;

import com.melsatra.insta360.basecamera.camera.setting.StreamResolution;

/**
 * The preview streams to open: the main stream, the secondary stream, and a flag that
 * OneX2CaptureSupportConfig.getPreviewParams sets to 1 only on its z2-without-z path.
 */
public class PreviewParams {
    public final StreamResolution mainStreamResolution;
    public final StreamResolution secondStreamResolution;
    public final int flag;

    public PreviewParams(StreamResolution mainStreamResolution, StreamResolution secondStreamResolution, int flag) {
        this.mainStreamResolution = mainStreamResolution;
        this.secondStreamResolution = secondStreamResolution;
        this.flag = flag;
    }
}
