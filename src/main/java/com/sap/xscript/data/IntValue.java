/*
 * Wraps a 32-bit int as a data value: of stores it on a new instance, getValue returns it, and
 * getDataType reports BasicType.INT.
 */
package com.sap.xscript.data;

/**
 * A 32-bit integer value.
 */
public class IntValue extends DataValue {
    private int my_value;

    public static IntValue of(int the_value) {
        IntValue value = new IntValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.INT;
    }

    public int getValue() {
        return this.my_value;
    }
}
