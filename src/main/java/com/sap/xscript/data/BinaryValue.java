/*
 * Wraps a byte array as a value of the binary type.
 */
package com.sap.xscript.data;

/**
 * A binary value.
 */
public class BinaryValue extends DataValue {
    private byte[] my_value;

    public static BinaryValue of(byte[] the_value) {
        BinaryValue value = new BinaryValue();
        // Stores the caller's array itself, and getValue hands back that same array.
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.BINARY;
    }

    public byte[] getValue() {
        return this.my_value;
    }
}
