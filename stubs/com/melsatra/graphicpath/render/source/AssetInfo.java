/*
 * Stand-in for the renderer's asset description (graphicpath): how a captured file is to be
 * converted, with the fields the capture configs fill in.
 */
package com.melsatra.graphicpath.render.source;

public class AssetInfo {
    public boolean isVideo;
    public boolean isInsFormat;
    public String captureCameraName;
    public String offset;
    public boolean isSelfie;
    public int cropWindowSrcWidth;
    public int cropWindowSrcHeight;
    public int cropWindowDstWidth;
    public int cropWindowDstHeight;
    public int cameraLensCount;
    public int cameraLensType;
}
