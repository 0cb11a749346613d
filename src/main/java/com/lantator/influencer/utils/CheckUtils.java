package com.lantator.influencer.utils;

/**
 * Null and empty checks.
 */
public class CheckUtils {

    /**
     * True for null and for an empty text. Any other object counts as present.
     */
    public static boolean isNullOrEmpty(Object o) {
        return o == null || (o instanceof CharSequence && ((CharSequence) o).length() == 0);
    }
}
