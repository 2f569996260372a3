/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyLiveStreamParamsUpdate: the preview stream's parameters changed.
 */
package com.melsatra.onecamera.cameranotification;

import com.melsatra.onecamera.camerarequest.WindowCropInfo;

public class NotifyLiveStreamParamsUpdate {
    private final int resWidth;
    private final int resHeight;
    private final int resFps;
    private final int videoEncodeType;
    private final boolean flowStateEnable;
    private final WindowCropInfo windowCropInfo;
    private final WindowCropInfo halfWindowCropInfo;

    public NotifyLiveStreamParamsUpdate(int resWidth, int resHeight, int resFps,
            int videoEncodeType, boolean flowStateEnable, WindowCropInfo windowCropInfo,
            WindowCropInfo halfWindowCropInfo) {
        this.resWidth = resWidth;
        this.resHeight = resHeight;
        this.resFps = resFps;
        this.videoEncodeType = videoEncodeType;
        this.flowStateEnable = flowStateEnable;
        this.windowCropInfo = windowCropInfo;
        this.halfWindowCropInfo = halfWindowCropInfo;
    }

    public int getResWidth() {
        return resWidth;
    }

    public int getResHeight() {
        return resHeight;
    }

    public int getResFps() {
        return resFps;
    }

    public int getVideoEncodeType() {
        return videoEncodeType;
    }

    public boolean isFlowStateEnable() {
        return flowStateEnable;
    }

    public WindowCropInfo getWindowCropInfo() {
        return windowCropInfo;
    }

    public WindowCropInfo getHalfWindowCropInfo() {
        return halfWindowCropInfo;
    }
}
