/*
 * Wraps a float as a data value: of fills a new instance, getValue returns the stored number, and
 * getDataType always reports BasicType.FLOAT.
 */
package com.sap.xscript.data;

/**
 * A single-precision floating-point value.
 */
public class FloatValue extends DataValue {
    private float my_value;

    public static FloatValue of(float the_value) {
        FloatValue value = new FloatValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.FLOAT;
    }

    public float getValue() {
        return this.my_value;
    }
}
