package com.melsatra.sdkcamera.camera.model;

/**
 * Exposure compensation, in half-stop steps from -4 to +4.
 */
public enum EV {
    EV_MINUS_4,
    EV_MINUS_3P5,
    EV_MINUS_3,
    EV_MINUS_2P5,
    EV_MINUS_2,
    EV_MINUS_1P5,
    EV_MINUS_1,
    EV_MINUS_0P5,
    EV_0,
    EV_0P5,
    EV_1,
    EV_1P5,
    EV_2,
    EV_2P5,
    EV_3,
    EV_3P5,
    EV_4
}
