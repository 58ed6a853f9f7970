package com.sap.xscript.data;

/**
 * A list of complex values, of a complex list type (code 62).
 */
public class ComplexValueList extends DataValueList<ComplexValue> {
    public ComplexValueList(DataType the_type) {
        super(the_type);
    }
}
