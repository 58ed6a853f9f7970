/*
 * Wraps a java.time.LocalDate through DateTimeValue, so its date getters work while hour, minute,
 * second and nano throw; the private constructor leaves of as the entry.
 */
package com.sap.xscript.data;

/**
 * A date without a time zone.
 */
public class LocalDate extends DateTimeValue {
    private LocalDate(java.time.LocalDate the_value) {
        super(the_value);
    }

    public static LocalDate of(java.time.LocalDate the_value) {
        return new LocalDate(the_value);
    }

    @Override
    public DataType getDataType() {
        return BasicType.LOCAL_DATE;
    }
}
