package com.melsatra.insta360.basecamera;

/**
 * Holds the logger callback that CameraLogger hands its lines to. The slot is volatile and read on
 * every log call, so registering or clearing it takes effect at once.
 */
public class CameraModule {

    /**
     * Receives CameraLogger's lines. The first flag of V/D/I/W/T, and the second of E, is true for
     * the s-variants (sv, sd, si, sw, se, st).
     */
    public interface ILoggerCallback {
        void onLogV(String tag, String msg, boolean f1, boolean f2);

        void onLogD(String tag, String msg, boolean f1, boolean f2);

        void onLogI(String tag, String msg, boolean f1, boolean f2);

        void onLogW(String tag, String msg, boolean f1, boolean f2);

        void onLogE(String tag, String msg, boolean f0, boolean f1, boolean f2);

        void onLogT(String tag, Throwable tr, boolean f1, boolean f2);
    }

    private static volatile ILoggerCallback sLoggerCallback;

    /**
     * Registers the callback, or clears it with null; CameraLogger then writes to android.util.Log.
     */
    public static void setLoggerCallback(ILoggerCallback callback) {
        sLoggerCallback = callback;
    }

    public static ILoggerCallback getLoggerCallback() {
        return sLoggerCallback;
    }
}
