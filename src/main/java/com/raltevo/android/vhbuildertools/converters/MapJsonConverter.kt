package com.raltevo.android.vhbuildertools.converters

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation

class MapJsonConverter {
    private class MapTypeToken : TypeToken<Map<String, String>>()

    /**
     * Unlike the list converter, a null or empty map becomes null, and null or empty input reads back as
     * null.
     */
    fun toJsonString(map: Map<String, String>?): String? {
        return if (map.isNullOrEmpty()) null else GsonInstrumentation.toJson(Gson(), map)
    }

    fun fromJsonMap(value: String?): Map<String, String>? {
        return if (value.isNullOrEmpty()) null else GsonInstrumentation.fromJson(Gson(), value, MapTypeToken().type)
    }
}
