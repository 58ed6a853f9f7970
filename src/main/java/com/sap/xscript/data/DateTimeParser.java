package com.sap.xscript.data;

/**
 * Reads the text of a date, time or duration from left to right. Every failure throws a
 * RuntimeException naming the type and the text.
 */
public class DateTimeParser {
    private String my_typeName;
    private String my_source;
    private int my_index;

    public static DateTimeParser getInstance(String the_typeName, String the_source) {
        DateTimeParser parser = new DateTimeParser();
        parser.my_typeName = the_typeName;
        parser.my_source = the_source;
        parser.my_index = 0;
        return parser;
    }

    /**
     * Consumes the_char when it is next, and tells whether it was.
     */
    public boolean lookingAt(char the_char) {
        if (this.hasMore() && this.my_source.charAt(this.my_index) == the_char) {
            this.my_index++;
            return true;
        }
        return false;
    }

    public void assertNext(char the_char) {
        if (!this.lookingAt(the_char)) {
            throw this.error("expected '" + the_char + "'");
        }
    }

    public void assertDone() {
        if (this.hasMore()) {
            throw this.error("unexpected text");
        }
    }

    public boolean hasMore() {
        return this.my_index < this.my_source.length();
    }

    /**
     * Reads one or more digits as a non-negative number.
     */
    public int nextNumberP() {
        int start = this.my_index;
        while (this.hasMore() && Character.isDigit(this.my_source.charAt(this.my_index))) {
            this.my_index++;
        }
        if (start == this.my_index) {
            throw this.error("expected a number");
        }
        try {
            return Integer.parseInt(this.my_source.substring(start, this.my_index));
        }
        catch (NumberFormatException e) {
            throw this.error("number too large");
        }
    }

    /**
     * Reads the digits of a fraction of a second, at most nine, as nanoseconds: "5" gives 500000000.
     */
    public int nextNumberN() {
        int start = this.my_index;
        int nanos = this.nextNumberP();
        int digits = this.my_index - start;
        if (digits > 9) {
            throw this.error("more than nine digits of a fraction");
        }
        for (; digits < 9; digits++) {
            nanos *= 10;
        }
        return nanos;
    }

    private RuntimeException error(String the_message) {
        return new RuntimeException("invalid " + this.my_typeName + " \"" + this.my_source + "\": " + the_message + " at " + this.my_index);
    }
}
