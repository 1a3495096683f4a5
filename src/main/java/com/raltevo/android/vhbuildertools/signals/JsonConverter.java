/*
 * Converts between objects and org.json by reflection. toJsonObject walks the non-static,
 * non-transient fields of a class and its superclasses and writes the non-null values, recursing
 * into nested objects and turning lists, sets and maps into JSON arrays and objects. toMap copies
 * a JSONObject's top level into a HashMap, and fromJson delegates to JsonReader. FieldInspector
 * decides each field's name and which branch it takes.
 */
package com.raltevo.android.vhbuildertools.signals;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonConverter {

    /**
     * Collection elements and map values that are plain values are kept as they are; anything else
     * becomes a nested JSONObject by reflection.
     */
    private static Object toJsonValue(Object value) {
        return FieldInspector.isPlainValue(value) ? value : toJsonObject(value);
    }

    /**
     * The reader is closed in finally, and an IOException from close is ignored so it cannot
     * replace the result or the read's own exception.
     */
    public static Object fromJson(String json, Class cls) {
        JsonReader reader = null;
        try {
            reader = new JsonReader(json);
            return reader.readObject(cls, null);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Copies only top-level keys, so nested values stay as JSONObject or JSONArray. If a lookup
     * fails, the failure is logged at debug level and the keys copied so far are returned.
     */
    public static Map toMap(JSONObject object) {
        Map map = new HashMap();
        try {
            Iterator keys = object.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                map.put(key, object.get(key));
            }
        } catch (Exception e) {
            Logger2.logDebug("Failed to convert json object to map");
        }
        return map;
    }

    public static String toJsonString(Object o) {
        JSONObject json = toJsonObject(o);
        return !(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json);
    }

    /**
     * Fields are gathered from the class upward, stopping before Object, subclass first. When
     * FieldInspector gives a superclass field the same name, it is put later and JSONObject.put
     * replaces the subclass value. A null argument fails at getClass().
     */
    public static JSONObject toJsonObject(Object o) {
        Object value;
        Class<?> cls = o.getClass();
        List fields = new ArrayList();
        while (cls != null && !Object.class.equals(cls)) {
            fields.addAll(Arrays.asList(cls.getDeclaredFields()));
            cls = cls.getSuperclass();
        }
        JSONObject result = new JSONObject();
        Iterator fieldIterator = fields.iterator();
        while (fieldIterator.hasNext()) {
            Field field = (Field) fieldIterator.next();
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                // A field whose access or put throws one of the caught exceptions is skipped
                // silently, and the remaining fields are still written.
                try {
                    field.setAccessible(true);
                    // Null fields are left out entirely rather than written as JSON null.
                    if (field.get(o) != null) {
                        String name = FieldInspector.getFieldName(field);
                        if (FieldInspector.isNestedObject(field)) {
                            value = toJsonObject(field.get(o));
                        } else if (FieldInspector.isList(field)) {
                            JSONArray listArray = new JSONArray();
                            Iterator listIterator = ((List) field.get(o)).iterator();
                            while (listIterator.hasNext()) {
                                listArray.put(toJsonValue(listIterator.next()));
                            }
                            value = listArray;
                        } else if (FieldInspector.isSet(field)) {
                            JSONArray setArray = new JSONArray();
                            Iterator setIterator = ((Set) field.get(o)).iterator();
                            while (setIterator.hasNext()) {
                                setArray.put(toJsonValue(setIterator.next()));
                            }
                            value = setArray;
                        } else if (FieldInspector.isMap(field)) {
                            JSONObject mapObject = new JSONObject();
                            Iterator entryIterator = ((Set) ((Map) field.get(o)).entrySet()).iterator();
                            while (entryIterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) entryIterator.next();
                                mapObject.put(entry.getKey().toString(), toJsonValue(entry.getValue()));
                            }
                            value = mapObject;
                        } else {
                            value = field.get(o);
                        }
                        result.put(name, value);
                    }
                } catch (IllegalArgumentException | JSONException | IllegalAccessException e) {
                }
            }
        }
        return result;
    }
}
