/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * DownloadListResultSync: the result of a download list, reported to the camera.
 */
package com.melsatra.onecamera.camerarequest;

public class DownloadListResultSync {
}
