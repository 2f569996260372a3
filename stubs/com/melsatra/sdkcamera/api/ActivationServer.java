/*
 * Stand-in for the camera maker's activation server, a licence service that can't be reached
 * from here. It refuses every request.
 */
package com.melsatra.sdkcamera.api;

import com.melsatra.sdkcamera.api.bean.SecretInfo;

public final class ActivationServer {
    private ActivationServer() {
    }

    /**
     * Asks the server to activate the app's credentials; returns the server's reason for refusing.
     */
    public static String activate(SecretInfo info) {
        return "Activation refused: no activation server is available to this build";
    }
}
