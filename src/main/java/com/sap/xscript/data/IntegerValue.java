/*
 * Wraps a BigInteger as a data value of unbounded size: of stores the given number on a new
 * instance, getValue returns it, and getDataType reports BasicType.INTEGER.
 */
package com.sap.xscript.data;

/**
 * An integer value of any size.
 */
public class IntegerValue extends DataValue {
    private java.math.BigInteger my_value;

    public static IntegerValue of(java.math.BigInteger the_value) {
        IntegerValue value = new IntegerValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.INTEGER;
    }

    public java.math.BigInteger getValue() {
        return this.my_value;
    }
}
