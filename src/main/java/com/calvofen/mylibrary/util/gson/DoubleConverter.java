/*
 * Gson serializer and deserializer for Double that wraps values in a JsonPrimitive and reads them
 * leniently.
 */
package com.calvofen.mylibrary.util.gson;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.TreeTypeAdapter;

public class DoubleConverter implements JsonSerializer<Double>, JsonDeserializer<Double> {

    @Override
    public final JsonPrimitive a(Double aDouble) {
        return new JsonPrimitive(aDouble);
    }


    @Override
    public final Double b(JsonElement json, TreeTypeAdapter.a_2 context) throws JsonParseException {
        try {
            // Returns 0.0 when json.f() equals "" or "null"; any exception from this check is
            // swallowed and parsing falls through to json.c().
            if (json.f().equals("") || json.f().equals("null")) {
                return (double) 0;
            }
        } catch (Exception e) {
        }
        try {
            return json.c();
        } catch (NumberFormatException e) {
            throw new JsonSyntaxException(e);
        }
    }

}
