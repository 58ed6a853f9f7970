/*
 * Wraps a 64-bit long as a data value: of stores it on a new instance, getValue returns it, and
 * getDataType reports BasicType.LONG.
 */
package com.sap.xscript.data;

/**
 * A 64-bit integer value.
 */
public class LongValue extends DataValue {
    private long my_value;

    public static LongValue of(long the_value) {
        LongValue value = new LongValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.LONG;
    }

    public long getValue() {
        return this.my_value;
    }
}
