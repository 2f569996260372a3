/*
 * Listed per capture mode by CaptureSupportConfig.getSupportGammaModeList, with
 * getDefaultGammaMode choosing one.
 */
package com.melsatra.sdkcamera.camera.model;

/**
 * Colour profile.
 */
public enum GammaMode {
    STAND,
    VIVID,
    LOG
}
