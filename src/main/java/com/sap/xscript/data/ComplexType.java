package com.sap.xscript.data;

/**
 * A complex type, named with its namespace.
 */
public class ComplexType extends StructureType {
    public ComplexType(String the_name) {
        super(51, the_name);
    }
}
