/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * IntervalRecInfo: the settings of a running interval recording.
 */
package com.melsatra.onecamera.cameranotification;

public class IntervalRecInfo {
}
