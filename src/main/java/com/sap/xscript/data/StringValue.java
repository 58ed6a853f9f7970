/*
 * Wraps a Java String as a data value: of stores it on a new instance, getValue returns it, and
 * getDataType always reports BasicType.STRING.
 */
package com.sap.xscript.data;

/**
 * A string value.
 */
public class StringValue extends DataValue {
    private String my_value;

    public static StringValue of(String the_value) {
        StringValue value = new StringValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.STRING;
    }

    public String getValue() {
        return this.my_value;
    }
}
