/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * RenderMethod: how a stream's image is rendered: stitched from both fisheye lenses to a plane, or
 * kept planar as the camera sends it.
 */
package com.melsatra.onecamera.render;

public enum RenderMethod {
    DualFishEyeStitchingPlanar,
    PlanarKeep
}
