package com.sap.xscript.core;

/**
 * Operators on strings.
 */
public abstract class StringOperator {
    /**
     * Two nulls are equal; a null and a non-null are unequal.
     */
    public static boolean equal(String the_lhs, String the_rhs) {
        return (the_lhs == null) ? (the_rhs == null) : the_lhs.equals(the_rhs);
    }
}
