package com.mivazo.frequentflyer.common.utils

import com.raltevo.android.vhbuildertools.app.RequiredField
import timber.log.Timber
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

import java.lang.reflect.Field
import java.lang.reflect.Type

/*
* Deserializer to skip the deserialization of the item of list it mal formed items are there not able to serialize through Gson
* */
class IgnoreMalFormedItemDeserializer<T : Any> : JsonDeserializer<T> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): T? {
        // A fresh Gson has no registered adapters, so this nested parse cannot recurse back into
        // this deserializer.
        val gson = Gson()
        try {
            val res: Any = gson.fromJson(json, typeOfT)
            val list: List<Field> = collectNullFields(res, arrayListOf())
            // An annotated field left null at any depth rejects the whole item, and null is
            // returned instead of a partial object.
            if (list.isEmpty()) {
                return res as T
            }
        } catch (e: Throwable) {
            e.message?.let {
                Timber.e(it)
            }
        }
        return null
    }

    private fun collectNullFields(res: Any, arrayList: MutableList<Field>): MutableList<Field> {
        val fields = res.javaClass.declaredFields
        for (field in fields) {
            // Only fields annotated with RequiredField are checked. Non-null values are walked through their
            // own declared fields.
            if (field.getAnnotation(RequiredField::class.java) != null) {
                field.isAccessible = true
                val obj = field[res]
                field.isAccessible = false
                if (obj == null) {
                    arrayList.add(field)
                } else {
                    collectNullFields(obj, arrayList)
                }
            }
        }
        return arrayList
    }
}
