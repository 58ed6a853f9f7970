package com.sap.xscript.data;

/**
 * A time of day without a time zone.
 */
public class LocalTime extends DateTimeValue {
    private LocalTime(java.time.LocalTime the_value) {
        super(the_value);
    }

    public static LocalTime of(java.time.LocalTime the_value) {
        return new LocalTime(the_value);
    }

    @Override
    public DataType getDataType() {
        return BasicType.LOCAL_TIME;
    }
}
