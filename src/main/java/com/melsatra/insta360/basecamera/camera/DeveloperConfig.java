package com.melsatra.insta360.basecamera.camera;

/**
 * Developer settings of a camera session.
 */
public final class DeveloperConfig {

    private DeveloperConfig() {
    }

    /**
     * Hands developer settings to a controller (setDeveloperConfigProvider, which takes none).
     */
    public interface Provider {
    }
}
