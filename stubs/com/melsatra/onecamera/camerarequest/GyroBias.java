/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * GyroBias: gyro and accelerometer bias values to write into the camera.
 */
package com.melsatra.onecamera.camerarequest;

public class GyroBias {
    private boolean needWrite;
    private String v6AccBiasX;
    private String v6AccBiasY;
    private String v6AccBiasZ;
    private String v6GyroBiasX;
    private String v6GyroBiasY;
    private String v6GyroBiasZ;

    public void setNeedWrite(boolean needWrite) {
        this.needWrite = needWrite;
    }

    public void setV6AccBiasX(String v6AccBiasX) {
        this.v6AccBiasX = v6AccBiasX;
    }

    public void setV6AccBiasY(String v6AccBiasY) {
        this.v6AccBiasY = v6AccBiasY;
    }

    public void setV6AccBiasZ(String v6AccBiasZ) {
        this.v6AccBiasZ = v6AccBiasZ;
    }

    public void setV6GyroBiasX(String v6GyroBiasX) {
        this.v6GyroBiasX = v6GyroBiasX;
    }

    public void setV6GyroBiasY(String v6GyroBiasY) {
        this.v6GyroBiasY = v6GyroBiasY;
    }

    public void setV6GyroBiasZ(String v6GyroBiasZ) {
        this.v6GyroBiasZ = v6GyroBiasZ;
    }
}
