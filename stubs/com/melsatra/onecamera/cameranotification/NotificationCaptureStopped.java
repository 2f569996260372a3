/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotificationCaptureStopped: a capture stopped: err_code (0 normal stop) and the file it made.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificationCaptureStopped {
    public int err_code;
    public Video mVideo;

    /**
     * The file a capture made: its uri on the camera and its size in bytes.
     */
    public static class Video {
        public String uri;
        public long file_size;
    }
}
