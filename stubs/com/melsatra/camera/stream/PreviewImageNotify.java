/*
 * Stand-in for a class of the camera connection library, which no registry serves.
 * PreviewImageNotify: receives the preview's images.
 */
package com.melsatra.camera.stream;

public interface PreviewImageNotify {
}
