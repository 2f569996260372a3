/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * ButtonFollowOptions: what the camera's buttons do, one action code per press kind.
 */
package com.melsatra.onecamera.camerarequest;

public class ButtonFollowOptions {
    private int click;
    private int doubleClick;
    private int tripleClick;
    private int longPress;
    private int shutdownClick;
    private int shutdownDoubleClick;
    private int shutdownTripleClick;
    private int shutdownLongPress;

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }

    public int getDoubleClick() {
        return doubleClick;
    }

    public void setDoubleClick(int doubleClick) {
        this.doubleClick = doubleClick;
    }

    public int getTripleClick() {
        return tripleClick;
    }

    public void setTripleClick(int tripleClick) {
        this.tripleClick = tripleClick;
    }

    public int getLongPress() {
        return longPress;
    }

    public void setLongPress(int longPress) {
        this.longPress = longPress;
    }

    public int getShutdownClick() {
        return shutdownClick;
    }

    public void setShutdownClick(int shutdownClick) {
        this.shutdownClick = shutdownClick;
    }

    public int getShutdownDoubleClick() {
        return shutdownDoubleClick;
    }

    public void setShutdownDoubleClick(int shutdownDoubleClick) {
        this.shutdownDoubleClick = shutdownDoubleClick;
    }

    public int getShutdownTripleClick() {
        return shutdownTripleClick;
    }

    public void setShutdownTripleClick(int shutdownTripleClick) {
        this.shutdownTripleClick = shutdownTripleClick;
    }

    public int getShutdownLongPress() {
        return shutdownLongPress;
    }

    public void setShutdownLongPress(int shutdownLongPress) {
        this.shutdownLongPress = shutdownLongPress;
    }
}
