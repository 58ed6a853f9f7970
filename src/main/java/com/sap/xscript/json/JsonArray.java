package com.sap.xscript.json;

import org.json.JSONArray;

/**
 * A JSON array, on Android's org.json.
 */
public class JsonArray extends JsonElement {
    JsonArray(JSONArray the_array) {
        super(the_array);
    }

    /**
     * Null for JSON null.
     */
    public JsonElement get(int the_index) {
        return JsonElement.of(((JSONArray) this.my_value).opt(the_index));
    }

    public int length() {
        return ((JSONArray) this.my_value).length();
    }
}
