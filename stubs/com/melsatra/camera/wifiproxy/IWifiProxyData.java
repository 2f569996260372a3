/*
 * Stand-in for a class of the camera connection library, which no registry serves.
 * IWifiProxyData: data the phone relays to the camera on behalf of its Wi-Fi.
 */
package com.melsatra.camera.wifiproxy;

public interface IWifiProxyData {
}
