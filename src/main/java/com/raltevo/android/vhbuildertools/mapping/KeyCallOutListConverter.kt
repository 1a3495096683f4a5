/*
 * Room type converter that stores a List<KeyCallOut> as a JSON string, using Gson through the
 * GsonInstrumentation wrapper.
 */
package com.raltevo.android.vhbuildertools.mapping

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.mivazo.frequentflyer.common.model.KeyCallOut

class KeyCallOutListConverter {
    @TypeConverter
    fun toJson(listObj: List<KeyCallOut>?): String? {
        // An empty list is stored as null, so it reads back as null and not as an empty list.
        return if (listObj.isNullOrEmpty()) null
        else GsonInstrumentation.toJson(Gson(), listObj, KeyCallOutListEncodeType().type)
    }

    @TypeConverter
    fun fromJson(json: String?) : List<KeyCallOut>? {
        return if(json.isNullOrEmpty()) null
        else GsonInstrumentation.fromJson(Gson(), json, KeyCallOutListDecodeType().type)
    }
}
