/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * FileInfo: one camera file.
 */
package com.melsatra.onecamera.cameraresponse;

public class FileInfo {
    public String mUrl;
}
