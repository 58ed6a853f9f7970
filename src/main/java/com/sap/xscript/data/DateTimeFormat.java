package com.sap.xscript.data;

import com.sap.xscript.core.CharBuffer;

/**
 * Writes parts of dates, times and durations.
 */
public abstract class DateTimeFormat {
    /**
     * Appends "." and the nine digits of the_nanos, without trailing zeros: 500000000 gives ".5".
     */
    public static void nanoAppend(CharBuffer the_buffer, int the_nanos) {
        String digits = Integer.toString(1000000000 + the_nanos).substring(1);
        int end = digits.length();
        while (end > 1 && digits.charAt(end - 1) == '0') {
            end--;
        }
        the_buffer.add('.');
        the_buffer.append(digits.substring(0, end));
    }
}
