/*
 * Builds an object back from JSON text by reflection: readObject parses the text, readValue
 * recurses through arrays, objects and numbers, and readFields fills a new instance from the
 * object's keys. A field's element class, from its SerializableField value, reaches only one level
 * down; deeper values are read as Object.
 */
package com.raltevo.android.vhbuildertools.signals;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads JSON text back into objects field by field, the reverse of JsonConverter. Collections and
 * maps take their element class from SerializableField.value.
 */
public class JsonReader implements Closeable {
    private final String json;

    public JsonReader(String json) {
        this.json = json;
    }

    /**
     * The text must be a JSON object; an array, malformed text or any reflection failure is logged
     * and gives null.
     */
    public Object readObject(Class cls, Class elementClass) {
        try {
            return readValue(new JSONObject(json), cls, elementClass);
        } catch (Exception e) {
            Logger2.logWarning(e, "Failed to read json");
            return null;
        }
    }

    private Object readValue(Object value, Class cls, Class elementClass) throws Exception {
        if (value == null || value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONArray) {
            // Set targets get a HashSet; any other class, Object included, gets an ArrayList.
            Collection collection = java.util.Set.class.isAssignableFrom(cls) ? new HashSet() : new ArrayList();
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                collection.add(readValue(array.get(i), elementClass, Object.class));
            }
            return collection;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            // Object as the target also yields a map, so an untyped value holding a JSON object
            // comes back as a HashMap.
            if (Map.class.isAssignableFrom(cls) || Object.class.equals(cls)) {
                Map map = new HashMap();
                Iterator keys = object.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    map.put(key, readValue(object.get(key), elementClass, Object.class));
                }
                return map;
            }
            return readFields(object, cls);
        }
        // Narrows to the target type, e.g. 3 read for an int field becomes Integer 3; for other
        // classes the parser's Number passes through, as do strings and booleans.
        if (value instanceof Number) {
            Number number = (Number) value;
            if (cls == Long.class || cls == long.class) return number.longValue();
            if (cls == Integer.class || cls == int.class) return number.intValue();
            if (cls == Double.class || cls == double.class) return number.doubleValue();
            if (cls == Float.class || cls == float.class) return number.floatValue();
        }
        return value;
    }

    private Object readFields(JSONObject object, Class cls) throws Exception {
        // Needs a no-argument constructor of any visibility; without one the exception reaches
        // readObject, which returns null.
        Constructor constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object result = constructor.newInstance();
        for (Class c = cls; c != null && !Object.class.equals(c); c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String name = FieldInspector.getFieldName(field);
                // Static fields and keys absent from the JSON are skipped, so those fields keep
                // their constructor values.
                if (Modifier.isStatic(field.getModifiers()) || !object.has(name)) {
                    continue;
                }
                SerializableField annotation = field.getAnnotation(SerializableField.class);
                Class elementClass = annotation != null ? annotation.value() : Object.class;
                field.setAccessible(true);
                field.set(result, readValue(object.get(name), field.getType(), elementClass));
            }
        }
        return result;
    }

    @Override
    public void close() throws java.io.IOException {
    }
}
