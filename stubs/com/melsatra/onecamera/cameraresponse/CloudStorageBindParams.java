/*
 * Stand-in for a response class of the camera protocol library, which no registry serves.
 * CloudStorageBindParams: cloud binding parameters.
 */
package com.melsatra.onecamera.cameraresponse;

public class CloudStorageBindParams {
}
