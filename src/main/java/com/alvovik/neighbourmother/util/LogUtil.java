/*
 * Writes debug lines to logcat only while the debug flag is on; debug is another name for D.
 */
package com.alvovik.neighbourmother.util;

import android.util.Log;

/**
 * 日志工具，只在 DebugConfig.debugEnabled 为 true 时输出，标签为 DebugConfig.label。
 */
public class LogUtil {

    public static void D(String msg) {
        if (DebugConfig.debugEnabled) {
            // String.valueOf turns a null message into the text "null".
            Log.d(DebugConfig.label, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        D(msg);
    }
}
