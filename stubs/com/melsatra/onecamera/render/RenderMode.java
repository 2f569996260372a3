/*
 * Stand-in for a class of the camera protocol library, which no registry serves.
 * RenderMode: a render method run on the GL renderer.
 */
package com.melsatra.onecamera.render;

public final class RenderMode {
    private final RenderMethod method;

    private RenderMode(RenderMethod method) {
        this.method = method;
    }

    public static RenderMode withGlRenderer(RenderMethod method) {
        return new RenderMode(method);
    }

    @Override
    public String toString() {
        return "RenderMode{glRenderer, " + method + "}";
    }
}
