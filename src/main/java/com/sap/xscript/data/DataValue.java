package com.sap.xscript.data;

/**
 * A value of some data type.
 */
public abstract class DataValue {
    public abstract DataType getDataType();
}
