package com.sap.xscript.data;

/**
 * A list of complex types.
 */
public class ComplexTypeList {
    public static final ComplexTypeList empty = new ComplexTypeList();
}
