/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * InfoUpdateListener: receives everything the camera sends, answers and notifications alike: the
 * message type (53 SET_OPTIONS, 54 GET_OPTIONS, 77 CAMERA_STATUS_NOTIFY, 8 RECORD_STOPPED, ...),
 * the error code (0 on success) and the message object (an answer carries its request id).
 */
package com.melsatra.onecamera;

public interface InfoUpdateListener {
    void onInfoUpdate(int type, int errorCode, Object data);
}
