/*
 * Wraps a signed byte, from -128 to 127, as a value of the byte type.
 */
package com.sap.xscript.data;

/**
 * A signed byte value.
 */
public class ByteValue extends DataValue {
    private byte my_value;

    public static ByteValue of(byte the_value) {
        ByteValue value = new ByteValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        // Every value reports the shared BYTE constant.
        return BasicType.BYTE;
    }

    public byte getValue() {
        return this.my_value;
    }
}
