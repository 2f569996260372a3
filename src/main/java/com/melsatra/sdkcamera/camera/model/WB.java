package com.melsatra.sdkcamera.camera.model;

/**
 * White balance: automatic or a fixed colour temperature.
 */
public enum WB {
    WB_AUTO,
    WB_2700K,
    WB_4000K,
    WB_5000K,
    WB_6500K,
    WB_7500K
}
