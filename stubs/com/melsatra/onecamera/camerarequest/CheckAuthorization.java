/*
 * Stand-in for a request class of the camera protocol library, which no registry serves.
 * CheckAuthorization: asks whether the phone with this id may use the camera.
 */
package com.melsatra.onecamera.camerarequest;

public class CheckAuthorization {
    public String uniqueId;
}
