package com.melsatra.sdkcamera.camera.model;

/**
 * The exposure step between the shots of a bracketed (AEB) capture.
 */
public enum EVInterval {
    EV_INTERVAL_3,
    EV_INTERVAL_6,
    EV_INTERVAL_10,
    EV_INTERVAL_13,
    EV_INTERVAL_16,
    EV_INTERVAL_20,
    EV_INTERVAL_23,
    EV_INTERVAL_26,
    EV_INTERVAL_30,
    EV_INTERVAL_33,
    EV_INTERVAL_36,
    EV_INTERVAL_40
}
