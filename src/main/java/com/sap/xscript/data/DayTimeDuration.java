/*
 * Represents a signed day-time duration as a sign byte plus non-negative day, hour, minute, second
 * and nanosecond counts, with newInstance as the one path to the private constructor. of validates
 * the parts, parse turns ISO 8601 style text such as -P1DT2H3.5S into a value, and toString writes
 * that form back. Stored parts are not carried into larger units, so comparison, equality and
 * hashing all work on the result of normalize, which makes PT90M and PT1H30M equal. The static
 * helpers mirror the instance comparisons, and only equal and static_notEqual accept null.
 */
package com.sap.xscript.data;

import com.sap.xscript.core.Assert;
import com.sap.xscript.core.CharBuffer;
import com.sap.xscript.core.Ignore;
import com.sap.xscript.core.IntFunction;
import com.sap.xscript.core.PearsonHashing;
import com.sap.xscript.core.StringOperator;

/**
 * A data duration of time.
 */
public class DayTimeDuration extends DataValue {
    /**
     * Delegates to Any_asNullable_data_DayTimeDuration.cast, while castRequired below delegates to
     * Any_as_data_DayTimeDuration.cast.
     */
    static public DayTimeDuration castOptional(DataValue the_value) {
        return Any_asNullable_data_DayTimeDuration.cast(the_value);
    }

    static public DayTimeDuration castRequired(DataValue the_value) {
        return Any_as_data_DayTimeDuration.cast(the_value);
    }

    /**
     * Gives the same result as the_lhs.compareTo(the_rhs), so the_lhs must be non-null.
     */
    static public int compare(DayTimeDuration the_lhs, DayTimeDuration the_rhs) {
        return the_lhs.compareTo(the_rhs);
    }

    /**
     * The parameter order differs from both of and the field order, so callers must pass hours
     * first, then days, sign, seconds and nanos, with minutes last.
     */
    static private DayTimeDuration newInstance(int hours_, int days_, byte sign_, int seconds_, int nanos_, int minutes_) {
        DayTimeDuration duration = new DayTimeDuration();
        duration.my_hours = hours_;
        duration.my_days = days_;
        duration.my_sign = sign_;
        duration.my_seconds = seconds_;
        duration.my_nanos = nanos_;
        duration.my_minutes = minutes_;
        return duration;
    }

    public static boolean equal(DayTimeDuration lhs, DayTimeDuration rhs) {
        // Two nulls are equal and null never equals a non-null value; otherwise compareTo decides,
        // so different spellings of the same length match.
        return (lhs == null || rhs == null) ? ((lhs == null) == (rhs == null)) : (0 == lhs.compareTo(rhs));
    }

    public static DayTimeDuration of(int sign, int days, int hours, int minutes, int seconds, int nanos) {
        // Sign must be -1, 0 or 1, and it is forced to 0 below when every part is zero, so of(-1,
        // 0, 0, 0, 0, 0) yields sign 0.
        Assert.isTrue(sign >= -1 && sign <= 1, "/data/home/devuser/xMDP/workspace/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2660:9");
        if (days == 0 && hours == 0 && minutes == 0 && seconds == 0 && nanos == 0) {
            sign = 0;
        }
        // Parts are only checked to be non-negative, not checked against unit ranges, so of(1, 0,
        // 25, 0, 0, 0) keeps 25 hours; only nanos is capped at 999999999.
        Assert.isTrue(days >= 0, "/data/home/devuser/xMDP/workspace/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2669:9");
        Assert.isTrue(hours >= 0, "/data/home/devuser/xMDP/workspace/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2670:9");
        Assert.isTrue(minutes >= 0, "/data/home/devuser/xMDP/workspace/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2671:9");
        Assert.isTrue(seconds >= 0, "/data/home/devuser/xMDP/workspace/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2672:9");
        Assert.isTrue(nanos >= 0 && nanos <= 999999999, "/data/home/devuser/xMDP/workspace/NAAS-Mobile-com.sap.odata.core.framework-OD-darwinintel64_ent_indirectshipment-darwinintel64_ent/src/main/xs/data/CalendarTypes.xs:2673:9");
        // The arguments are reordered to fit newInstance's hours, days, sign, seconds, nanos,
        // minutes order.
        return DayTimeDuration.newInstance(hours, days, (byte) sign, seconds, nanos, minutes);
    }

    /**
     * Any RuntimeException from the parser or from the checks in of goes to Ignore.valueOf_error,
     * and the method then returns null, so malformed text yields null rather than an exception.
     */
    public static DayTimeDuration parse(String the_source) {
        try {
            DateTimeParser parser = DateTimeParser.getInstance("DayTimeDuration", the_source);
            // The sign defaults to 1 when there is no leading minus, but of resets it to 0 for a
            // zero value, so -PT0S gets sign 0.
            int sign = (parser.lookingAt('-')) ? -1 : 1;
            parser.assertNext('P');
            int days = 0;
            boolean have_d = false;
            // Without a 'T' right after 'P', a day count and 'D' must follow, as in P3D; when 'T'
            // is present it is consumed and the time branch runs with days 0.
            if (!parser.lookingAt('T')) {
                days = parser.nextNumberP();
                parser.assertNext('D');
                have_d = true;
            }
            // The time part is read when no day part was given, or when a 'T' follows the days, as
            // in P1DT2H.
            if (!have_d || parser.lookingAt('T')) {
                // The first number is taken as hours; if 'H' does not follow, it shifts down to
                // minutes, and if 'M' does not follow, down to seconds, so in PT90M the 90 lands
                // in minutes and parsing returns at the 'M' check.
                int hours = parser.nextNumberP();
                int minutes = 0;
                int seconds = 0;
                if (parser.lookingAt('H')) {
                    // Text that ends right after a unit letter returns early with the later parts
                    // zero, so PT2H gives 2 hours.
                    if (!parser.hasMore()) {
                        return of(sign, days, hours, 0, 0, 0);
                    }
                    minutes = parser.nextNumberP();
                } else {
                    minutes = hours;
                    hours = 0;
                }
                if (parser.lookingAt('M')) {
                    if (!parser.hasMore()) {
                        return of(sign, days, hours, minutes, 0, 0);
                    }
                    seconds = parser.nextNumberP();
                } else {
                    seconds = minutes;
                    minutes = 0;
                }
                if (parser.lookingAt('S')) {
                    parser.assertDone();
                    return of(sign, days, hours, minutes, seconds, 0);
                }
                // If 'S' does not follow the seconds, a fraction must: nextNumberN supplies the
                // nanos, and then 'S' must end the text.
                parser.assertNext('.');
                int nanos = parser.nextNumberN();
                parser.assertNext('S');
                parser.assertDone();
                return of(sign, days, hours, minutes, seconds, nanos);
            }
            // Reached only with a day part and no 'T', so any trailing text fails assertDone.
            parser.assertDone();
            return of(sign, days, 0, 0, 0, 0);
        }
        catch (RuntimeException e) {
            Ignore.valueOf_error(e);
            return null;
        }
    }

    /**
     * Both arguments must be non-null because compareTo reads fields of each, and the same holds
     * for the other static_ comparisons except static_notEqual.
     */
    public static boolean static_greaterEqual(DayTimeDuration lhs, DayTimeDuration rhs) {
        return 0 <= lhs.compareTo(rhs);
    }

    public static boolean static_greaterThan(DayTimeDuration lhs, DayTimeDuration rhs) {
        return 0 < lhs.compareTo(rhs);
    }

    public static boolean static_lessEqual(DayTimeDuration lhs, DayTimeDuration rhs) {
        return 0 >= lhs.compareTo(rhs);
    }

    public static boolean static_lessThan(DayTimeDuration lhs, DayTimeDuration rhs) {
        return 0 > lhs.compareTo(rhs);
    }

    public static boolean static_notEqual(DayTimeDuration lhs, DayTimeDuration rhs) {
        return (lhs == null || rhs == null) ? ((lhs == null) != (rhs == null)) : (0 != lhs.compareTo(rhs));
    }

    /**
     * Sign is -1, 0 or 1, and the parts are non-negative but may exceed their unit range, such as
     * 90 minutes, until normalize carries them.
     */
    private byte my_sign;
    private int my_days;
    private int my_hours;
    private int my_minutes;
    private int my_seconds;
    private int my_nanos;

    /**
     * All zero parts with sign 0 match how of represents an empty duration, and newInstance
     * overwrites every field anyway.
     */
    private DayTimeDuration() {
        this.my_sign = 0;
        this.my_days = 0;
        this.my_hours = 0;
        this.my_minutes = 0;
        this.my_seconds = 0;
        this.my_nanos = 0;
    }

    /**
     * Only the sign of the result is meaningful. Signs are compared first (the difference lies
     * between -2 and 2), so every negative value ranks below zero and zero below every positive
     * value. When signs match, both sides are normalized and compared from days down to nanos.
     */
    public int compareTo(DayTimeDuration rhs) {
        int sign_cmp = this.my_sign - rhs.my_sign;
        if (0 != sign_cmp) return sign_cmp;
        // for negative durations the larger magnitude is the smaller value
        DayTimeDuration lhs_norm = (this.my_sign < 0 ? rhs : this).normalize();
        DayTimeDuration rhs_norm = (this.my_sign < 0 ? this : rhs).normalize();
        int cmp = lhs_norm.my_days - rhs_norm.my_days;
        if (0 != cmp) return cmp;
        cmp = lhs_norm.my_hours - rhs_norm.my_hours;
        if (0 != cmp) return cmp;
        cmp = lhs_norm.my_minutes - rhs_norm.my_minutes;
        if (0 != cmp) return cmp;
        cmp = lhs_norm.my_seconds - rhs_norm.my_seconds;
        if (0 != cmp) return cmp;
        return lhs_norm.my_nanos - rhs_norm.my_nanos;
    }

    @Override
    public boolean equals(Object the_other) {
        // null or any other type gives false; otherwise this is value equality as in compareTo,
        // which keeps it consistent with hashCode.
        return (the_other instanceof DayTimeDuration) ? (0 == this.compareTo((DayTimeDuration) the_other)) : false;
    }

    @Override
    public DataType getDataType() {
        return BasicType.DAY_TIME_DURATION;
    }

    public int getDays() {
        return this.my_days;
    }

    public int getHours() {
        return this.my_hours;
    }

    public int getMinutes() {
        return this.my_minutes;
    }

    public int getNanos() {
        return this.my_nanos;
    }

    public int getSeconds() {
        return this.my_seconds;
    }

    public int getSign() {
        return this.my_sign;
    }

    public boolean greaterEqual(DayTimeDuration rhs) {
        return 0 <= this.compareTo(rhs);
    }

    public boolean greaterThan(DayTimeDuration rhs) {
        return 0 < this.compareTo(rhs);
    }

    @Override
    public int hashCode() {
        // Hashing the normalized text lets equal values hash alike: PT90M and PT1H30M both hash
        // the string PT1H30M.
        return PearsonHashing.hashString(this.normalize().toString());
    }

    public boolean lessEqual(DayTimeDuration rhs) {
        return 0 >= this.compareTo(rhs);
    }

    public boolean lessThan(DayTimeDuration rhs) {
        return 0 > this.compareTo(rhs);
    }

    /**
     * Carries each part into the next larger unit and leaves days unbounded: 3725 seconds gives 62
     * minutes and 5 seconds, then 1 hour and 2 minutes. The new instance is built through of and
     * keeps the sign.
     */
    public DayTimeDuration normalize() {
        int nanos = this.my_nanos;
        int seconds = this.my_seconds + (int) (nanos / 1000000000L);
        nanos = (int) (nanos % 1000000000L);
        int minutes = this.my_minutes + seconds / 60;
        seconds = (seconds % 60);
        int hours = this.my_hours + minutes / 60;
        minutes = (minutes % 60);
        int days = this.my_days + hours / 24;
        hours = (hours % 24);
        return DayTimeDuration.of(this.my_sign, days, hours, minutes, seconds, nanos);
    }

    public boolean notEqual(DayTimeDuration rhs) {
        return 0 != this.compareTo(rhs);
    }

    @Override
    public String toString() {
        // Writes the parts as stored, without normalizing, and skips zero parts, so days 1 with
        // seconds 5 gives P1DT5S and 90 stored minutes gives PT90M.
        CharBuffer buffer = new CharBuffer();
        if (this.my_sign == -1) {
            buffer.add('-');
        }
        buffer.add('P');
        if (this.my_days != 0) {
            buffer.append(IntFunction.toString(this.my_days));
            buffer.add('D');
        }
        if (this.my_hours != 0 || this.my_minutes != 0 || this.my_seconds != 0 || this.my_nanos != 0) {
            buffer.add('T');
            if (this.my_hours != 0) {
                buffer.append(IntFunction.toString(this.my_hours));
                buffer.add('H');
            }
            if (this.my_minutes != 0) {
                buffer.append(IntFunction.toString(this.my_minutes));
                buffer.add('M');
            }
            // Seconds are written even when zero if a fraction exists, and nanoAppend adds the
            // fractional digits before 'S'.
            if (this.my_seconds != 0 || this.my_nanos != 0) {
                buffer.append(IntFunction.toString(this.my_seconds));
                if (this.my_nanos != 0) {
                    DateTimeFormat.nanoAppend(buffer, this.my_nanos);
                }
                buffer.add('S');
            }
        }
        String text = buffer.toString();
        // A value with every part zero would print as just P or -P, so PT0S is returned instead.
        return (StringOperator.equal(text, "P") || StringOperator.equal(text, "-P")) ? "PT0S" : text;
    }
}
