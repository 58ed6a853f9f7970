package com.sap.xscript.data;

import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;

/**
 * A date, a time of day, or both. Each getter reads a field of the value; a field that the value
 * lacks, such as the hour of a date, throws.
 */
public abstract class DateTimeValue extends DataValue {
    private TemporalAccessor my_value;

    protected DateTimeValue(TemporalAccessor the_value) {
        this.my_value = the_value;
    }

    public int getYear() {
        return this.my_value.get(ChronoField.YEAR);
    }

    /**
     * 1 to 12.
     */
    public int getMonth() {
        return this.my_value.get(ChronoField.MONTH_OF_YEAR);
    }

    public int getDay() {
        return this.my_value.get(ChronoField.DAY_OF_MONTH);
    }

    /**
     * 1 (Monday) to 7 (Sunday).
     */
    public int getDayOfWeek() {
        return this.my_value.get(ChronoField.DAY_OF_WEEK);
    }

    public int getDayOfYear() {
        return this.my_value.get(ChronoField.DAY_OF_YEAR);
    }

    public int getHour() {
        return this.my_value.get(ChronoField.HOUR_OF_DAY);
    }

    public int getMinute() {
        return this.my_value.get(ChronoField.MINUTE_OF_HOUR);
    }

    public int getSecond() {
        return this.my_value.get(ChronoField.SECOND_OF_MINUTE);
    }

    public int getNano() {
        return this.my_value.get(ChronoField.NANO_OF_SECOND);
    }
}
