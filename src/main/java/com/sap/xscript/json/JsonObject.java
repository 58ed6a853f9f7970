package com.sap.xscript.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A JSON object, on Android's org.json.
 */
public class JsonObject extends JsonElement {
    JsonObject(JSONObject the_object) {
        super(the_object);
    }

    /**
     * Null for a missing name or JSON null.
     */
    public JsonElement get(String the_name) {
        return JsonElement.of(((JSONObject) this.my_value).opt(the_name));
    }

    /**
     * Null unless the value is an object.
     */
    public JsonObject getObject(String the_name) {
        JsonElement value = this.get(the_name);
        return (value instanceof JsonObject) ? (JsonObject) value : null;
    }

    /**
     * Null unless the value is an array.
     */
    public JsonArray getArray(String the_name) {
        JsonElement value = this.get(the_name);
        return (value instanceof JsonArray) ? (JsonArray) value : null;
    }

    /**
     * A null array removes the name.
     */
    public void setArray(String the_name, JsonArray the_array) {
        try {
            ((JSONObject) this.my_value).put(the_name, (the_array == null) ? null : the_array.my_value);
        }
        catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
}
