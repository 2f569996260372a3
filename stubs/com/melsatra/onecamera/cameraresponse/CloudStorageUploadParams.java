/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * CloudStorageUploadParams: cloud upload parameters.
 */
package com.melsatra.onecamera.cameraresponse;

public class CloudStorageUploadParams {
}
