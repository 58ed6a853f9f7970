/*
 * Wraps one UTF-16 char as a value of the char type.
 */
package com.sap.xscript.data;

/**
 * A character value.
 */
public class CharValue extends DataValue {
    private char my_value;

    public static CharValue of(char the_value) {
        CharValue value = new CharValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        // BasicType.parseValue has no case for this type, so it never produces one.
        return BasicType.CHAR;
    }

    public char getValue() {
        return this.my_value;
    }
}
