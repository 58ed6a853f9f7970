package com.sap.xscript.json;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A JSON value: a JsonObject, a JsonArray, or a scalar whose text toString gives.
 */
public class JsonElement {
    Object my_value;

    JsonElement(Object the_value) {
        this.my_value = the_value;
    }

    /**
     * Null for a missing value or JSON null.
     */
    static JsonElement of(Object the_value) {
        if (the_value instanceof JSONObject) {
            return new JsonObject((JSONObject) the_value);
        }
        if (the_value instanceof JSONArray) {
            return new JsonArray((JSONArray) the_value);
        }
        return (the_value == null || the_value == JSONObject.NULL) ? null : new JsonElement(the_value);
    }

    @Override
    public String toString() {
        return this.my_value.toString();
    }
}
