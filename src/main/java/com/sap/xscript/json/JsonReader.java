/*
 * Parses the first JSON value in the text with org.json's JSONTokener and wraps it through
 * JsonElement.of, so a top-level null gives null; a JSONException becomes a RuntimeException.
 */
package com.sap.xscript.json;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Reads JSON text.
 */
public abstract class JsonReader {
    /**
     * Malformed text throws a RuntimeException.
     */
    public static JsonElement read(String the_text) {
        try {
            return JsonElement.of(new JSONTokener(the_text).nextValue());
        }
        catch (JSONException e) {
            throw new RuntimeException("invalid JSON: " + e.getMessage(), e);
        }
    }
}
