package com.melsatra.sdkcamera.camera.model;

/**
 * Raw photo output.
 */
public enum RawType {
    OFF,
    DNG
}
