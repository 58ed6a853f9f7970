package com.sap.xscript.data;

/**
 * A date and time without a time zone.
 */
public class LocalDateTime extends DataValue {
    private java.time.LocalDateTime my_value;

    public static LocalDateTime of(java.time.LocalDateTime the_value) {
        LocalDateTime value = new LocalDateTime();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.LOCAL_DATE_TIME;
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
