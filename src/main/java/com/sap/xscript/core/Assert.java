package com.sap.xscript.core;

/**
 * Checks of conditions that must hold.
 */
public abstract class Assert {
    /**
     * Throws a RuntimeException naming the_where when the_condition is false.
     */
    public static void isTrue(boolean the_condition, String the_where) {
        if (!the_condition) {
            throw new RuntimeException("assertion failed at " + the_where);
        }
    }
}
