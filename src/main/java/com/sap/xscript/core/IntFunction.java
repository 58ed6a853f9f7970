package com.sap.xscript.core;

/**
 * Functions of int values.
 */
public abstract class IntFunction {
    public static String toString(int the_value) {
        return Integer.toString(the_value);
    }
}
