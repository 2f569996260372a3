package com.melsatra.insta360.basecamera.camera.check;

import com.melsatra.insta360.basecamera.camera.BaseCamera;

/**
 * One step of the camera check that runs while a connected camera is in CHECKING (the host hands
 * the list to setCheckActivationList).
 */
public interface ICameraCheck {

    /**
     * Returns true when the camera passes this step. On false the check waits until the host
     * calls continueCameraCheck, which goes on with the next step.
     */
    boolean check(BaseCamera camera);
}
