package com.melsatra.sdkcamera.camera.model;

/**
 * Kind of a record resolution: PLUS entries repeat a NORMAL size and fps under their own native value.
 */
public enum ResolutionType {
    NORMAL,
    PLUS
}
