/*
 * Stand-in for a class of the camera stream library, which no registry serves.
 * ICameraPreviewPipeline: the pipeline that renders the camera's preview frames.
 */
package com.melsatra.onestream.pipeline;

public interface ICameraPreviewPipeline {
}
