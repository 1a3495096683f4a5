/*
 * Room type converter that stores a List<ApiResponse> as a JSON string, using Gson through the
 * GsonInstrumentation wrapper.
 */
package com.raltevo.android.vhbuildertools.mapping

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.mivazo.frequentflyer.common.model.ApiResponse

class ApiResponseListConverter {
    @TypeConverter
    fun toJson(listObj: List<ApiResponse>?): String? {
        // A null list stores null, but an empty list is written as a JSON array.
        return if(listObj==null) null
        else GsonInstrumentation.toJson(Gson(), listObj, ApiResponseListEncodeType().type)
    }

    @TypeConverter
    fun fromJson(json: String?) : List<ApiResponse>? {
        // Only null or an empty string reads back as null, so a stored empty array gives an empty
        // list.
        return if(json.isNullOrEmpty()) null
        else GsonInstrumentation.fromJson(Gson(), json, ApiResponseListDecodeType().type)
    }
}
