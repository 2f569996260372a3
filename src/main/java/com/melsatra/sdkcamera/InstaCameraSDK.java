package com.melsatra.sdkcamera;

import android.app.Application;
import android.content.Context;

/**
 * The camera SDK's entry point: init runs once at the app's start, before any camera call.
 */
public final class InstaCameraSDK {
    private static Context sContext;

    private InstaCameraSDK() {
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }
}
