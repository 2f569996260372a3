/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * WifiInfo: the camera's own Wi-Fi settings; a null field is not part of the value.
 */
package com.melsatra.onecamera.camerarequest;

public class WifiInfo {
    private String ssid;
    private String pwd;
    private Integer mode;
    private Integer channel;
    private Integer state;
    private Integer pwdVersion;
    private Boolean busy;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getPwdVersion() {
        return pwdVersion;
    }

    public void setPwdVersion(Integer pwdVersion) {
        this.pwdVersion = pwdVersion;
    }

    public Boolean getBusy() {
        return busy;
    }

    public void setBusy(Boolean busy) {
        this.busy = busy;
    }
}
