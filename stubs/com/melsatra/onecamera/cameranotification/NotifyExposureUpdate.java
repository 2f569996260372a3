/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyExposureUpdate: the exposure of a function mode changed.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyExposureUpdate {
    private final int functionMode;
    private final int stillExposureOptionProgram;
    private final int stillExposureOptionISO;
    private final double stillExposureOptionShutter;
    private final int videoExposureOptionProgram;
    private final int videoExposureOptionISO;
    private final double videoExposureOptionShutter;

    public NotifyExposureUpdate(int functionMode, int stillExposureOptionProgram,
            int stillExposureOptionISO, double stillExposureOptionShutter,
            int videoExposureOptionProgram, int videoExposureOptionISO,
            double videoExposureOptionShutter) {
        this.functionMode = functionMode;
        this.stillExposureOptionProgram = stillExposureOptionProgram;
        this.stillExposureOptionISO = stillExposureOptionISO;
        this.stillExposureOptionShutter = stillExposureOptionShutter;
        this.videoExposureOptionProgram = videoExposureOptionProgram;
        this.videoExposureOptionISO = videoExposureOptionISO;
        this.videoExposureOptionShutter = videoExposureOptionShutter;
    }

    public int getFunctionMode() {
        return functionMode;
    }

    public int getStillExposureOptionProgram() {
        return stillExposureOptionProgram;
    }

    public int getStillExposureOptionISO() {
        return stillExposureOptionISO;
    }

    public double getStillExposureOptionShutter() {
        return stillExposureOptionShutter;
    }

    public int getVideoExposureOptionProgram() {
        return videoExposureOptionProgram;
    }

    public int getVideoExposureOptionISO() {
        return videoExposureOptionISO;
    }

    public double getVideoExposureOptionShutter() {
        return videoExposureOptionShutter;
    }
}
