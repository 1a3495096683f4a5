package com.raltevo.android.vhbuildertools.support;

import android.graphics.Point;
import android.text.TextUtils;

import com.raltevo.android.vhbuildertools.logging.Logger;
import com.raltevo.android.vhbuildertools.logging.LoggerFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility methods to handle json to java specific conversions.
 *
 */
public abstract class JsonUtils {

    public static final Logger LOGGER = LoggerFactory.getLogger(JsonUtils.class);

    /**
     * Get a string value that resides at a certain position in the json structure
     *
     * @param jsonString   json string to be processed
     * @param propertyPath json keys that lead to the value
     * @return the string value or null if none is found
     */
    public static String getStringAtPath(String jsonString, String... propertyPath) {
        // Null or empty JSON, or a null path, gives null. At least one key is needed: with none
        // the last lookup reads index -1 and throws ArrayIndexOutOfBoundsException, which is not
        // caught here.
        if (TextUtils.isEmpty(jsonString) || propertyPath == null) {
            return null;
        }

        try {
            JSONObject root = new JSONObject(jsonString);
            JSONObject currentObj = root;
            // Walks every key but the last as nested objects; a missing or non-object step leaves
            // currentObj null. For example path ("a", "b") on {"a":{"b":"x"}} gives "x".
            for (int i = 0; i < propertyPath.length - 1; i++) {
                String currentKey = propertyPath[i];
                if (currentObj == null) {
                    currentObj = null;
                    break;
                } else {
                    currentObj = currentObj.optJSONObject(currentKey);
                }
            }

            // optString gives "" for a missing last key and the text form of non-string values, so
            // a missing leaf yields "" while a missing parent yields null.
            return (currentObj != null) ? currentObj.optString(propertyPath[propertyPath.length - 1]) : null;
        } catch (JSONException jex) {
            LOGGER.log('e', "Json exception while parsing json string for [%s] property path", TextUtils.join(" > ", propertyPath), jex);
            return null;
        }
    }

    /**
     * Converts json array into list.
     *
     * @param array - Json array to be transformed
     * @return List of objects ({@link java.util.Map}, {@link java.util.List} or
     * plain json values)
     * @throws JSONException - Failure while converting array to list.
     */
    public static List toList(JSONArray array) throws JSONException {
        final List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // Nested arrays and objects become Lists and Maps recursively; JSONObject.NULL and
            // plain values are kept as they are.
            Object first = array.get(i);
            if (first instanceof JSONArray) {
                first = toList((JSONArray) first);

            } else if (first instanceof JSONObject) {
                first = jsonObjectToMap((JSONObject) first);
            }
            list.add(first);
        }
        return list;
    }

    /**
     * @param string - Input stringified json.
     * @return Map, where the values are plain json values / maps / lists.
     * @throws JSONException - Failure while converting json to a map representation.
     */
    public static Map stringToMap(String string) throws JSONException {
        final JSONObject object = new JSONObject(string);
        return jsonObjectToMap(object);
    }

    /**
     * @param point Point to convert to JSONObject
     * @return new JSONObject which fields are equals to point fields x and y.
     */
    public static JSONObject pointToJson(Point point) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("x", point.x);
            jo.put("y", point.y);
        } catch (JSONException jsonEx) {
            LOGGER.logException('e', "Failed creating json point object", jsonEx);
        }
        return jo;
    }

    /**
     * Expand inner objects of type list or map from their corresponding string value.
     * Example: for the map {a:'[1,2,3,4]'} the result after an expansion call will be a map
     * with a single entry: {a:<LIST>} where the list holds integer values 1,2,3,4
     *
     * @param map A json object represented as a map
     */
    public static void expandNestedJson(Map map) {
        // Only values of keys already present are replaced, so the key set being iterated never
        // changes. Only top-level string values are examined.
        final Set<String> mapKeys = map.keySet();
        Object rawValue;

        // Look for json list/map inner objects
        for (String key : mapKeys) {
            if ((rawValue = map.get(key)) instanceof String) {
                try {
                    String stringValue = (String) rawValue;
                    // The check is on the first character with no trimming, so " {...}" stays a
                    // string.
                    if (stringValue.startsWith("{")) {
                        // This is an inner map
                        expandObject(map, key);
                    } else if (stringValue.startsWith("[")) {
                        // This is an inner list
                        expandArray(map, key);
                    }
                } catch (JSONException jex) {
                    // Parsing as json failed, keep raw value
                }
            }
        }
    }

    /**
     * Expand a json array string representation resides in the given map value to array.
     *
     * @param jsonParent The json map that the be updated.
     * @param arrayKey   The key in the map that resolves the value to be expanded.
     * @throws JSONException Failure parsing the json array to memory expandable representation.
     */
    public static void expandArray(Map jsonParent, String arrayKey) throws JSONException {
        final String stringValue = (String) jsonParent.get(arrayKey);
        JSONArray value = new JSONArray(stringValue);
        // The string value is replaced in place by the parsed List; a non-string value throws
        // ClassCastException.
        jsonParent.put(arrayKey, JsonUtils.toList(value));
    }

    /**
     * Put an object to the json object. Nothing is put if the key or value are null.
     * A json exception is logged.
     *
     * @param jsonObject the target object
     * @param key        the key to put
     * @param value      the value to put
     */
    public static void putSafely(JSONObject jsonObject, String key, Object value) {

        // A null key or value is skipped silently; JSONObject.NULL is not null and is put.
        if (key == null || value == null) {
            return;
        }

        try {
            jsonObject.put(key, value);
        } catch (JSONException e) {
            // Logged, not rethrown; the caller cannot tell that the put failed.
            LOGGER.logException('e', "Failed insert value %s for key %s to object %s", e, value, key, jsonObject);
        }
    }

    /**
     * Convert json object representation to hash map.
     *
     * @param jsonObject - Json object to be transformed
     * @return map with all field values (even inner objects)
     * @throws JSONException - Failed to parse json object to map
     */
    public static Map jsonObjectToMap(JSONObject jsonObject) throws JSONException {

        // A HashMap, so the key order of the JSON object is not kept.
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = jsonObject.keys();
        while (keysItr.hasNext()) {
            String key = keysItr.next();
            // get never returns null; JSON null arrives as JSONObject.NULL and is stored
            // unchanged.
            Object value = jsonObject.get(key);

            if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

    /**
     * Expand a json object string representation resides in the given map value to map.
     *
     * @param jsonParent the json map that the be updated
     * @param objectKey  the key in the map that resolves the value to be expanded
     * @throws JSONException Failure parsing the json object to memory expandable representation.
     */
    public static void expandObject(Map jsonParent, String objectKey) throws JSONException {
        final String stringValue = (String) jsonParent.get(objectKey);
        JSONObject value = new JSONObject(stringValue);
        jsonParent.put(objectKey, JsonUtils.jsonObjectToMap(value));
    }

    /**
     * Convert field in the json object to string
     *
     * @param jsonObject the source object
     * @param field      the field to read
     * @return the string representation of the field in the json object or null
     */
    public static String safeGetString(JSONObject jsonObject, String field) {
        String value = null;
        try {
            value = jsonObject.getString(field);
        } catch (JSONException e) {
            // A missing field is logged and null is returned instead of throwing.
            LOGGER.log('e', "JsonUtils.safeGetString exception %s for object : %s; key :%s", e.getMessage(), jsonObject, field);
        }
        return value;
    }
}
