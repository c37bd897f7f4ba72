/*
 * Gson serializer and deserializer for String; serializing writes null as an empty JSON string,
 * and deserializing returns json.e().f().
 */
package com.calvofen.mylibrary.util.gson;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.internal.bind.TreeTypeAdapter;

public class StringConverter implements JsonSerializer<String>, JsonDeserializer<String> {

    @Override
    public final JsonPrimitive a(String s) {
        // So a null field serializes as "" rather than JSON null.
        if (s == null) {
            return new JsonPrimitive("");
        } else {
            return new JsonPrimitive(s);
        }
    }


    @Override
    public final String b(JsonElement json, TreeTypeAdapter.a_2 context) throws JsonParseException {
        return json.e().f();
    }


}
