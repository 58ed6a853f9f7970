package com.sap.xscript.data;

/**
 * A date and time at an offset from UTC; the getters give the time at that offset.
 */
public class GlobalDateTime extends DataValue {
    private java.time.OffsetDateTime my_value;

    public static GlobalDateTime of(java.time.OffsetDateTime the_value) {
        GlobalDateTime value = new GlobalDateTime();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.GLOBAL_DATE_TIME;
    }

    public int getYear() {
        return this.my_value.getYear();
    }

    /**
     * 1 to 12.
     */
    public int getMonth() {
        return this.my_value.getMonthValue();
    }

    public int getDay() {
        return this.my_value.getDayOfMonth();
    }

    /**
     * 1 (Monday) to 7 (Sunday).
     */
    public int getDayOfWeek() {
        return this.my_value.getDayOfWeek().getValue();
    }

    public int getDayOfYear() {
        return this.my_value.getDayOfYear();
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
