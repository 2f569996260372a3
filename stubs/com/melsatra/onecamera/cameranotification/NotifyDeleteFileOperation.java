/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyDeleteFileOperation: files were deleted on the camera.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyDeleteFileOperation {
}
