// Stand-in for simple-facebook's Logger (its debug switch), not served by any registry.
package com.sromku.simple.fb.utils;

public class Logger {
    public static boolean DEBUG_WITH_STACKTRACE = false;
}
