package com.sap.xscript.data;

/**
 * A date and time at an offset from UTC; the getters give the time at that offset.
 */
public class GlobalDateTime extends DateTimeValue {
    private GlobalDateTime(java.time.OffsetDateTime the_value) {
        super(the_value);
    }

    public static GlobalDateTime of(java.time.OffsetDateTime the_value) {
        return new GlobalDateTime(the_value);
    }

    @Override
    public DataType getDataType() {
        return BasicType.GLOBAL_DATE_TIME;
    }
}
