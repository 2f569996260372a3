/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * WifiConnectionInfo: a Wi-Fi network the camera should join.
 */
package com.melsatra.onecamera.camerarequest;

public class WifiConnectionInfo {
}
