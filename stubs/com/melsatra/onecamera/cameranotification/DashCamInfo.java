/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * DashCamInfo: the dash-cam storage figures, in bytes.
 */
package com.melsatra.onecamera.cameranotification;

public class DashCamInfo {
    private long dashCamFileSpace;
    private long dashCamLoopSpace;
    private long diskFreeSize;
    private long diskTotalSpace;

    public long getDashCamFileSpace() {
        return dashCamFileSpace;
    }

    public void setDashCamFileSpace(long dashCamFileSpace) {
        this.dashCamFileSpace = dashCamFileSpace;
    }

    public long getDashCamLoopSpace() {
        return dashCamLoopSpace;
    }

    public void setDashCamLoopSpace(long dashCamLoopSpace) {
        this.dashCamLoopSpace = dashCamLoopSpace;
    }

    public long getDiskFreeSize() {
        return diskFreeSize;
    }

    public void setDiskFreeSize(long diskFreeSize) {
        this.diskFreeSize = diskFreeSize;
    }

    public long getDiskTotalSpace() {
        return diskTotalSpace;
    }

    public void setDiskTotalSpace(long diskTotalSpace) {
        this.diskTotalSpace = diskTotalSpace;
    }

    @Override
    public String toString() {
        return "DashCamInfo{fileSpace=" + dashCamFileSpace + ", loopSpace=" + dashCamLoopSpace
                + ", diskFree=" + diskFreeSize + ", diskTotal=" + diskTotalSpace + "}";
    }
}
