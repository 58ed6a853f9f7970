package com.sap.xscript.data;

/**
 * A time of day without a time zone.
 */
public class LocalTime extends DataValue {
    private java.time.LocalTime my_value;

    public static LocalTime of(java.time.LocalTime the_value) {
        LocalTime value = new LocalTime();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.LOCAL_TIME;
    }

    public int getHour() {
        return this.my_value.getHour();
    }

    public int getMinute() {
        return this.my_value.getMinute();
    }

    public int getSecond() {
        return this.my_value.getSecond();
    }

    public int getNano() {
        return this.my_value.getNano();
    }
}
