/*
 * Wraps a java.time.LocalDateTime through DateTimeValue, so both its date and its time getters
 * work; of is the entry, since the constructor is private.
 */
package com.sap.xscript.data;

/**
 * A date and time without a time zone.
 */
public class LocalDateTime extends DateTimeValue {
    private LocalDateTime(java.time.LocalDateTime the_value) {
        super(the_value);
    }

    public static LocalDateTime of(java.time.LocalDateTime the_value) {
        return new LocalDateTime(the_value);
    }

    @Override
    public DataType getDataType() {
        return BasicType.LOCAL_DATE_TIME;
    }
}
