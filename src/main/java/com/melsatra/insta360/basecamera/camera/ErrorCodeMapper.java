package com.melsatra.insta360.basecamera.camera;

/**
 * Turns the error code a camera answered with into the code the sync reports with ERROR.
 */
final class ErrorCodeMapper {
    static final ErrorCodeMapper mapper = new ErrorCodeMapper();

    private ErrorCodeMapper() {
    }

    /**
     * The SDK's own codes (4xxx) are the controller's: a sync timeout is 4103, an unauthorized or
     * busy BLE link 4203/4204, a camera that never started its wifi 4404/4501. A camera's own code
     * has no SDK counterpart, so it is reported as it came.
     */
    int map(int cameraErrorCode) {
        return cameraErrorCode;
    }
}
