/*
 * Stand-in for a notification class of the camera protocol library, which no registry serves.
 * NotifySwitchWifiChannelResult: the camera switched its Wi-Fi channel.
 */
package com.melsatra.onecamera.cameranotification;

public class NotifySwitchWifiChannelResult {
}
