/*
 * Wraps a StringBuilder: add appends one char, append appends a whole string.
 */
package com.sap.xscript.core;

/**
 * A growing buffer of characters.
 */
public class CharBuffer {
    private StringBuilder my_buffer = new StringBuilder();

    public void add(char the_value) {
        this.my_buffer.append(the_value);
    }

    /**
     * A null string appends the text "null", as StringBuilder does.
     */
    public void append(String the_value) {
        this.my_buffer.append(the_value);
    }

    @Override
    public String toString() {
        return this.my_buffer.toString();
    }
}
