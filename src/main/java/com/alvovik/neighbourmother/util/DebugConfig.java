/*
 * Global mutable switches: a debug flag, off by default, and a tag string.
 */
package com.alvovik.neighbourmother.util;

public class DebugConfig {

    public static boolean debugEnabled = false;
    public static String label = "sampletag";
}
