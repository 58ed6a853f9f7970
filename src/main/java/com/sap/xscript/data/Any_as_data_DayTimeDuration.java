package com.sap.xscript.data;

import java.util.Objects;

abstract class Any_as_data_DayTimeDuration {

    /**
     * the_value must be a DayTimeDuration; null or another type fails.
     */
    public static DayTimeDuration cast(DataValue the_value) {
        return (DayTimeDuration) Objects.requireNonNull(the_value);
    }
}
