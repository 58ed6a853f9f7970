package com.sap.xscript.data;

/**
 * A date without a time zone.
 */
public class LocalDate extends DataValue {
    private java.time.LocalDate my_value;

    public static LocalDate of(java.time.LocalDate the_value) {
        LocalDate value = new LocalDate();
        value.my_value = the_value;
        return value;
    }

    @Override
    public DataType getDataType() {
        return BasicType.LOCAL_DATE;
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
}
