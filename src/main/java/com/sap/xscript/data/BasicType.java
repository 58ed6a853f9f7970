/*
 * Defines the fixed set of primitive types as constants and converts payload text into values of
 * them. parseValue switches on the type's code. The date and time-stamp types first try the
 * "/Date(...)/" form through fromMillis and fall back to ISO text.
 */
package com.sap.xscript.data;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The primitive data types.
 */
public class BasicType extends DataType {
    public static final BasicType STRING = new BasicType(1, "string");
    public static final BasicType BINARY = new BasicType(2, "binary");
    public static final BasicType BOOLEAN = new BasicType(3, "boolean");
    public static final BasicType CHAR = new BasicType(4, "char");
    public static final BasicType BYTE = new BasicType(5, "byte");
    public static final BasicType SHORT = new BasicType(6, "short");
    public static final BasicType INT = new BasicType(7, "int");
    public static final BasicType LONG = new BasicType(8, "long");
    public static final BasicType INTEGER = new BasicType(9, "integer");
    public static final BasicType DECIMAL = new BasicType(10, "decimal");
    public static final BasicType FLOAT = new BasicType(11, "float");
    public static final BasicType DOUBLE = new BasicType(12, "double");
    public static final BasicType UNSIGNED_BYTE = new BasicType(13, "unsignedByte");
    public static final BasicType LOCAL_DATE = new BasicType(22, "localDate");
    public static final BasicType LOCAL_TIME = new BasicType(23, "localTime");
    public static final BasicType LOCAL_DATE_TIME = new BasicType(24, "localDateTime");
    public static final BasicType GLOBAL_DATE_TIME = new BasicType(25, "globalDateTime");
    public static final BasicType DAY_TIME_DURATION = new BasicType(26, "dayTimeDuration");

    // "/Date(milliseconds since 1970 UTC)/", optionally followed by an offset in minutes
    private static final Pattern MILLIS = Pattern.compile("/Date\\((-?\\d+)([+-]\\d+)?\\)/");

    /**
     * Private, so the constants are the only instances and each code identifies exactly one type.
     */
    private BasicType(int the_code, String the_name) {
        super(the_code, the_name);
    }

    /**
     * Converts the text that an Atom or JSON payload sends for a value of this type. Binary text is
     * base64; dates and times may also come as "/Date(milliseconds)/". A malformed text throws a
     * RuntimeException, except a duration, which gives null.
     */
    public DataValue parseValue(String the_text) {
        switch (this.getCode()) {
            case 1: return StringValue.of(the_text);
            // The basic Base64 decoder throws IllegalArgumentException on any character outside
            // its alphabet, line breaks included.
            case 2: return BinaryValue.of(Base64.getDecoder().decode(the_text));
            // parseBoolean never throws: "true" in any letter case gives true, and every other
            // text gives false.
            case 3: return BooleanValue.of(Boolean.parseBoolean(the_text));
            // Out-of-range text throws NumberFormatException; for example "200" fails, since a
            // byte runs from -128 to 127.
            case 5: return ByteValue.of(Byte.parseByte(the_text));
            case 6: return ShortValue.of(Short.parseShort(the_text));
            case 7: return IntValue.of(Integer.parseInt(the_text));
            case 8: return LongValue.of(Long.parseLong(the_text));
            // BigDecimal keeps the scale of the text and accepts exponent forms such as "1.5E3".
            case 10: return DecimalValue.of(new BigDecimal(the_text));
            case 11: return FloatValue.of(Float.parseFloat(the_text));
            case 12: return DoubleValue.of(Double.parseDouble(the_text));
            case 22: {
                OffsetDateTime millis = BasicType.fromMillis(the_text);
                // A milliseconds form is cut to the date in its own offset, not in UTC.
                return LocalDate.of((millis != null) ? millis.toLocalDate() : java.time.LocalDate.parse(the_text));
            }
            // Only ISO text is accepted here; a time of day has no milliseconds form.
            case 23: return LocalTime.of(java.time.LocalTime.parse(the_text));
            case 24: {
                OffsetDateTime millis = BasicType.fromMillis(the_text);
                return LocalDateTime.of((millis != null) ? millis.toLocalDateTime() : java.time.LocalDateTime.parse(the_text));
            }
            case 25: {
                OffsetDateTime millis = BasicType.fromMillis(the_text);
                // ISO text must carry an offset, such as a trailing "Z" or "+02:00", and the
                // offset is kept.
                return GlobalDateTime.of((millis != null) ? millis : OffsetDateTime.parse(the_text));
            }
            case 26: return DayTimeDuration.parse(the_text);
            // CHAR, INTEGER and UNSIGNED_BYTE have no case and end up here.
            default: throw new RuntimeException("no text form for type " + this.getName());
        }
    }

    /**
     * Null unless the_text has the form "/Date(milliseconds)/".
     */
    private static OffsetDateTime fromMillis(String the_text) {
        // matches requires the whole text to fit, so surrounding spaces send it to the ISO parse
        // instead.
        Matcher matcher = MILLIS.matcher(the_text);
        if (!matcher.matches()) {
            return null;
        }
        // Integer.parseInt accepts the leading sign, so "+60" gives 60 and "-90" gives -90.
        int minutes = (matcher.group(2) == null) ? 0 : Integer.parseInt(matcher.group(2));
        // For example, "/Date(86400000+60)/" is one day after the epoch shown at offset +01:00, so
        // its local time reads 01:00. An offset beyond 18 hours makes ZoneOffset throw.
        return Instant.ofEpochMilli(Long.parseLong(matcher.group(1))).atOffset(ZoneOffset.ofTotalSeconds(minutes * 60));
    }
}
