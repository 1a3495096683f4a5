/*
 * Converts a string list to JSON text and back with Gson; an empty list becomes an empty string,
 * and an empty string becomes an empty list.
 */
package com.raltevo.android.vhbuildertools.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

class ListJsonConverter {
    /**
     * Subclassing keeps the full List<String> type for Gson, which a plain class literal would
     * erase.
     */
    private class ListTypeToken : TypeToken<List<String>>()

    fun toJsonString(list: List<String>): String {
        return if (list.isEmpty()) "" else GsonInstrumentation.toJson(Gson(), list)
    }

    fun fromJsonList(value: String): List<String> {
        return if (value.isEmpty()) {
            emptyList()
        } else {
            GsonInstrumentation.fromJson(Gson(), value, ListTypeToken().type)
        }
    }
}
