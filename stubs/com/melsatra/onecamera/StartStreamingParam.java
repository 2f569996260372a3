/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * StartStreamingParam: a preview stream request: the main and second video streams, audio, gyro
 * and the number of previews.
 */
package com.melsatra.onecamera;

import com.melsatra.onecamera.camerarequest.AudioParam;
import com.melsatra.onecamera.camerarequest.VideoParam;
import com.melsatra.onestream.Gyro;

public class StartStreamingParam {
    private VideoParam firstVideoParam;
    private VideoParam secVideoParam;
    private boolean dualStream;
    private AudioParam audioParam;
    private int previewNum;
    private Gyro.GyroType gyroType;
    private boolean rotateEnabled;
    private boolean isForLive;
    private boolean recordOriginH264;
    private boolean recordOriginGyro;

    public void setFirstVideoParam(VideoParam firstVideoParam) {
        this.firstVideoParam = firstVideoParam;
    }

    public void setSecVideoParam(VideoParam secVideoParam) {
        this.secVideoParam = secVideoParam;
    }

    public void setDualStream(boolean dualStream) {
        this.dualStream = dualStream;
    }

    public void setAudioParam(AudioParam audioParam) {
        this.audioParam = audioParam;
    }

    public void setPreviewNum(int previewNum) {
        this.previewNum = previewNum;
    }

    public void setGyroType(Gyro.GyroType gyroType) {
        this.gyroType = gyroType;
    }

    public void setRotateEnabled(boolean rotateEnabled) {
        this.rotateEnabled = rotateEnabled;
    }

    public void setIsForLive(boolean isForLive) {
        this.isForLive = isForLive;
    }

    public void setRecordOriginH264(boolean recordOriginH264) {
        this.recordOriginH264 = recordOriginH264;
    }

    public void setmRecordOriginGyro(boolean recordOriginGyro) {
        this.recordOriginGyro = recordOriginGyro;
    }
}
