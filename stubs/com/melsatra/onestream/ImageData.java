/*
 * Stand-in for a class of the camera stream library, which no registry serves.
 * ImageData: one image handed to the preview in place of the camera's frames.
 */
package com.melsatra.onestream;

public class ImageData {
}
