/*
 * Keeps an unsigned byte in an int, because Java's byte is signed and stops at 127; of stores the
 * given int, getValue returns it, getDataType reports BasicType.UNSIGNED_BYTE.
 */
package com.sap.xscript.data;

/**
 * An unsigned byte value, 0 to 255.
 */
public class UnsignedByte extends DataValue {
    private int my_value;

    public static UnsignedByte of(int the_value) {
        UnsignedByte value = new UnsignedByte();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.UNSIGNED_BYTE;
    }

    public int getValue() {
        return this.my_value;
    }
}
