package com.sap.xscript.core;

/**
 * Drops values that a caller deliberately does not use.
 */
public abstract class Ignore {
    public static void valueOf_error(RuntimeException the_error) {
    }
}
