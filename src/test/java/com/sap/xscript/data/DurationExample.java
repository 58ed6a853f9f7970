package com.sap.xscript.data;

import java.util.ArrayList;

/**
 * Prints each duration given as an argument as parsed and normalized, then all of them in order.
 */
public class DurationExample {
    public static void main(String[] the_args) {
        ArrayList<DayTimeDuration> durations = new ArrayList<DayTimeDuration>();
        for (String text : the_args) {
            DayTimeDuration duration = DayTimeDuration.parse(text);
            System.out.println(text + ": " + ((duration == null) ? "malformed" : duration + ", normalized " + duration.normalize()));
            if (duration != null) {
                durations.add(duration);
            }
        }
        durations.sort(DayTimeDuration::compare);
        System.out.println("in order: " + durations);
    }
}
