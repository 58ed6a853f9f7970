package com.sap.xscript.data;

abstract class Any_asNullable_data_DayTimeDuration {

    /**
     * Null stays null; any other value must be a DayTimeDuration or the cast fails.
     */
    public static DayTimeDuration cast(DataValue the_value) {
        return (DayTimeDuration) the_value;
    }
}
