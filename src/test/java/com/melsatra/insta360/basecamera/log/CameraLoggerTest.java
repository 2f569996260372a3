/*
 * Checks that CameraLogger sends each line to the static logger callback set on CameraModule, with
 * the flags that each logger method sets. Once that callback is cleared, the logger falls back to
 * android.util.Log, which the test reads through Robolectric's ShadowLog. The @After hook clears
 * the callback because it is static and would otherwise carry over into other tests.
 */
package com.melsatra.insta360.basecamera.log;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import com.melsatra.insta360.basecamera.CameraModule;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CameraLoggerTest {

    @After
    public void clearCallback() {
        CameraModule.setLoggerCallback(null);
    }

    @Test
    public void linesReachTheRegisteredCallbackWithFlagsAndFallBackToLogOnceCleared() {
        List<String> lines = new ArrayList<>();
        // Each method records the level letter, tag, message (or the throwable's message) and its
        // flags run together, so one string compares everything the logger passed.
        CameraModule.setLoggerCallback(new CameraModule.ILoggerCallback() {
            public void onLogV(String tag, String msg, boolean f1, boolean f2) { lines.add("V " + tag + " " + msg + " " + f1 + f2); }
            public void onLogD(String tag, String msg, boolean f1, boolean f2) { lines.add("D " + tag + " " + msg + " " + f1 + f2); }
            public void onLogI(String tag, String msg, boolean f1, boolean f2) { lines.add("I " + tag + " " + msg + " " + f1 + f2); }
            public void onLogW(String tag, String msg, boolean f1, boolean f2) { lines.add("W " + tag + " " + msg + " " + f1 + f2); }
            public void onLogE(String tag, String msg, boolean f0, boolean f1, boolean f2) { lines.add("E " + tag + " " + msg + " " + f0 + f1 + f2); }
            public void onLogT(String tag, Throwable tr, boolean f1, boolean f2) { lines.add("T " + tag + " " + tr.getMessage() + " " + f1 + f2); }
        });
        CameraLogger logger = CameraLogger.getLogger(CameraLoggerTest.class);
        logger.d("a");
        logger.sd("b");
        logger.se("c");
        logger.st(new RuntimeException("d"));
        // The tag is Logger- plus the simple class name. d passes false,false; the s-prefixed sd
        // and st set the first flag (true,false); se reaches onLogE as false,true,false.
        assertEquals(List.of("D Logger-CameraLoggerTest a falsefalse", "D Logger-CameraLoggerTest b truefalse",
                "E Logger-CameraLoggerTest c falsetruefalse", "T Logger-CameraLoggerTest d truefalse"), lines);

        CameraModule.setLoggerCallback(null);
        // Drops earlier captured output, so the single WARN item asserted below covers only the
        // two calls that follow; the sd line is expected not to appear under the tag.
        ShadowLog.clear();
        logger.sd("dropped");
        logger.sw("e");
        List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("Logger-CameraLoggerTest");
        assertEquals(1, logged.size());
        assertEquals(Log.WARN, logged.get(0).type);
        assertEquals("e", logged.get(0).msg);
        // Still four, so nothing reached the old callback after it was cleared.
        assertEquals(4, lines.size());
    }
}
