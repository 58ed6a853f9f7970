/*
 * Wraps a 16-bit short as a data value: of stores it on a new instance, getValue returns it, and
 * getDataType always reports BasicType.SHORT.
 */
package com.sap.xscript.data;

/**
 * A 16-bit integer value.
 */
public class ShortValue extends DataValue {
    private short my_value;

    public static ShortValue of(short the_value) {
        ShortValue value = new ShortValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.SHORT;
    }

    public short getValue() {
        return this.my_value;
    }
}
