/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifyP2pTransStatus: the camera's peer-to-peer transfer state changed.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifyP2pTransStatus {
}
