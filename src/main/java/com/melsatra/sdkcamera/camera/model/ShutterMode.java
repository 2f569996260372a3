/*
 * Offered per capture mode through CaptureSupportConfig.getSupportShutterModeList, which is empty
 * in the generic config.
 */
package com.melsatra.sdkcamera.camera.model;

/**
 * Shutter behaviour.
 */
public enum ShutterMode {
    AUTO,
    SPORT
}
