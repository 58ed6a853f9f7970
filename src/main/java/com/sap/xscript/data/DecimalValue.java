/*
 * Wraps a BigDecimal as a data value: of stores the given number on a fresh instance, getValue
 * returns it, and getDataType always reports BasicType.DECIMAL.
 */
package com.sap.xscript.data;

/**
 * A decimal value.
 */
public class DecimalValue extends DataValue {
    private java.math.BigDecimal my_value;

    public static DecimalValue of(java.math.BigDecimal the_value) {
        DecimalValue value = new DecimalValue();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.DECIMAL;
    }

    public java.math.BigDecimal getValue() {
        return this.my_value;
    }
}
