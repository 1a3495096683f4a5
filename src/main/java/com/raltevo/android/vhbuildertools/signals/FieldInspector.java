/*
 * Static helpers that sort values and reflected fields by JSON shape: plain scalars, nested
 * objects flagged by SerializableField.complex, and lists, sets or maps by declared type.
 */
package com.raltevo.android.vhbuildertools.signals;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * How JsonConverter sees a field or a value.
 */
public abstract class FieldInspector {

    /**
     * Null counts as plain, as do boxed primitives and Character.
     */
    public static boolean isPlainValue(Object value) {
        return value == null || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character;
    }

    public static String getFieldName(Field field) {
        return field.getName();
    }

    public static boolean isNestedObject(Field field) {
        SerializableField annotation = field.getAnnotation(SerializableField.class);
        return annotation != null && annotation.complex();
    }

    /**
     * Only the declared type is checked, so a field typed Collection or Object is neither list,
     * set nor map.
     */
    public static boolean isList(Field field) {
        return List.class.isAssignableFrom(field.getType());
    }

    public static boolean isSet(Field field) {
        return Set.class.isAssignableFrom(field.getType());
    }

    public static boolean isMap(Field field) {
        return Map.class.isAssignableFrom(field.getType());
    }
}
