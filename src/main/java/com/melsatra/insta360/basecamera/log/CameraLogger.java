/*
 * Routes tagged log messages either to a logger callback registered with CameraModule or, when
 * none is set, to android.util.Log. Each instance holds an enabled flag fixed at construction, and
 * a disabled logger drops every message. The callback is looked up again on each call, so
 * registering or clearing it later affects loggers that already exist. The s-prefixed methods pass
 * a true flag to the callback. Of these, sv and sd log nothing when no callback is registered,
 * while the others fall back to Log.
 */
package com.melsatra.insta360.basecamera.log;

import android.util.Log;

import com.melsatra.insta360.basecamera.CameraModule;

public class CameraLogger {

    /**
     * When false, every method returns without logging anything.
     */
    private boolean mEnabled;
    /**
     * The tag used by both outputs; each factory adds the "Logger-" prefix, so getLogger("Ble")
     * logs under "Logger-Ble".
     */
    private String mName;

    private CameraLogger(String tag, boolean enabled) {
        mName = tag;
        mEnabled = enabled;
    }

    /**
     * The factories without a flag create enabled loggers, and each call returns a new instance.
     */
    public static CameraLogger getLogger(String tag) {
        return new CameraLogger("Logger-" + tag, true);
    }

    /**
     * The tag uses getSimpleName, so an anonymous class, whose simple name is empty, gives the tag
     * "Logger-".
     */
    public static CameraLogger getLogger(Class clazz) {
        return new CameraLogger("Logger-" + clazz.getSimpleName(), true);
    }

    public static CameraLogger getLogger(String tag, boolean enabled) {
        return new CameraLogger("Logger-" + tag, enabled);
    }

    public static CameraLogger getLogger(Class clazz, boolean enabled) {
        return new CameraLogger("Logger-" + clazz.getSimpleName(), enabled);
    }

    public void v(String msg) {
        if (mEnabled) {
            // Reading the callback on each call, instead of caching it, lets a callback registered
            // after the logger was made take effect at once.
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                callback.onLogV(mName, msg, false, false);
            } else {
                Log.v(mName, msg);
            }
        }
    }

    public void d(String msg) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                callback.onLogD(mName, msg, false, false);
            } else {
                Log.d(mName, msg);
            }
        }
    }

    public void i(String msg) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                callback.onLogI(mName, msg, false, false);
            } else {
                Log.i(mName, msg);
            }
        }
    }

    public void w(String msg) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                callback.onLogW(mName, msg, false, false);
            } else {
                Log.w(mName, msg);
            }
        }
    }

    public void e(String msg) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                // onLogE takes three flags where the other levels take two; plain e passes false
                // for all of them.
                callback.onLogE(mName, msg, false, false, false);
            } else {
                Log.e(mName, msg);
            }
        }
    }

    /**
     * Without a callback, only the stack frames reach Log.e, one entry per frame; the throwable's
     * message and cause are not written.
     */
    public void t(Throwable tr) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                callback.onLogT(mName, tr, false, false);
            } else {
                for (StackTraceElement element : tr.getStackTrace()) {
                    Log.e(mName, element.toString());
                }
            }
        }
    }

    /**
     * Unlike v, this has no Log fallback, so with no callback the message is dropped; sd behaves
     * the same way.
     */
    public void sv(String msg) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                callback.onLogV(mName, msg, true, false);
            }
        }
    }

    public void sd(String msg) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                callback.onLogD(mName, msg, true, false);
            }
        }
    }

    public void si(String msg) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                callback.onLogI(mName, msg, true, false);
            } else {
                Log.i(mName, msg);
            }
        }
    }

    public void sw(String msg) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                callback.onLogW(mName, msg, true, false);
            } else {
                Log.w(mName, msg);
            }
        }
    }

    public void se(String msg) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                // Here the true flag is the second of onLogE's three, while the other s-methods
                // set their first flag.
                callback.onLogE(mName, msg, false, true, false);
            } else {
                Log.e(mName, msg);
            }
        }
    }

    public void st(Throwable tr) {
        if (mEnabled) {
            CameraModule.ILoggerCallback callback = CameraModule.getLoggerCallback();
            if (callback != null) {
                // Same as t except for the true flag given to the callback; the fallback prints
                // stack frames only.
                callback.onLogT(mName, tr, true, false);
            } else {
                for (StackTraceElement element : tr.getStackTrace()) {
                    Log.e(mName, element.toString());
                }
            }
        }
    }
}
