/*
 * Wraps a boolean as a value of the boolean type.
 */
package com.sap.xscript.data;

/**
 * A boolean value.
 */
public class BooleanValue extends DataValue {
    private boolean my_value;

    /**
     * Each call builds a new object, so two equal values are distinct instances.
     */
    public static BooleanValue of(boolean the_value) {
        BooleanValue value = new BooleanValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.BOOLEAN;
    }

    public boolean getValue() {
        return this.my_value;
    }
}
