/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * DownLoadInfo: the phone's download progress, reported to the camera.
 */
package com.melsatra.onecamera.camerarequest;

public class DownLoadInfo {
}
