/*
 * Wraps a double as a data value: the static of factory sets the field on a new instance, getValue
 * returns it, and getDataType reports BasicType.DOUBLE.
 */
package com.sap.xscript.data;

/**
 * A double-precision floating-point value.
 */
public class DoubleValue extends DataValue {
    private double my_value;

    public static DoubleValue of(double the_value) {
        DoubleValue value = new DoubleValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.DOUBLE;
    }

    public double getValue() {
        return this.my_value;
    }
}
