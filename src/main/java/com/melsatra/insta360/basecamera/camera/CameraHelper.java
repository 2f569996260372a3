package com.melsatra.insta360.basecamera.camera;

import java.util.HashMap;
import java.util.Map;

/**
 * Sessions shared by the controllers of one camera name.
 */
final class CameraHelper {

    private CameraHelper() {
    }

    /**
     * The session entries by camera name; destroy() releases its controller's reference.
     */
    static final class SessionCounter {
        static SessionCounter instance;
        final Map<String, SessionEntry> entries = new HashMap<>();
    }

    static final class SessionEntry {
        int refCount;
    }
}
