/*
 * Static helpers convert between text, plain Java values and the RequestParams and RequestDataList
 * tree used for JSON. Text is parsed with org.json and rebuilt into that tree by fromOrgJson,
 * while arbitrary objects pass through Gson in toJson. write renders any of these back to compact
 * text recursively, falling back to toJson for types it does not know. Instances render themselves
 * through toJsonString, which toString also uses.
 */
package app.core;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Base of the JSON object and array types: parsing text into them, turning plain values into
 * them, and writing them back as text.
 */
public abstract class JsonUtils {
    private static final Gson GSON = new Gson();

    /**
     * Parses a JSON object; null for null text.
     */
    public static RequestParams parseObject(String text) {
        if (text == null) {
            return null;
        }
        try {
            // A top-level array or scalar fails the cast and is reported as not an object, as is
            // malformed text.
            return (RequestParams) fromOrgJson(new JSONTokener(text).nextValue());
        } catch (JSONException | ClassCastException e) {
            throw new IllegalArgumentException("not a JSON object: " + text, e);
        }
    }

    /**
     * Reads JSON text into an object of the given class.
     */
    public static <T> T fromJson(Class<T> type, String text) {
        return GSON.fromJson(text, type);
    }

    /**
     * Maps become RequestParams, collections and arrays RequestDataList, other objects a
     * RequestParams of their fields; strings, numbers, booleans, dates and null stay as they are.
     */
    public static Object toJson(Object value) {
        // Values already of this family and scalar types are returned untouched, so toJson can be
        // applied to an already converted tree.
        if (value == null || value instanceof JsonUtils || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Character || value instanceof Date
                || value instanceof Enum) {
            return value;
        }
        if (value instanceof Map) {
            RequestParams params = new RequestParams();
            for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
                // Keys are made strings with String.valueOf, so a key 1 becomes "1".
                params.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return params;
        }
        if (value instanceof Collection) {
            RequestDataList list = new RequestDataList();
            for (Object item : (Collection) value) {
                list.add(toJson(item));
            }
            return list;
        }
        if (value.getClass().isArray()) {
            RequestDataList list = new RequestDataList();
            // Array.get boxes primitive elements, so int[] {1, 2} becomes a list of Integer 1 and
            // 2.
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(toJson(Array.get(value, i)));
            }
            return list;
        }
        // Any other object is serialized by Gson and parsed back, so its fields appear as Gson
        // would write them.
        return parseObject(GSON.toJson(value));
    }

    static Object fromOrgJson(Object value) throws JSONException {
        // org.json's NULL marker becomes Java null.
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            RequestParams params = new RequestParams(true);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, fromOrgJson(object.get(key)));
            }
            return params;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            RequestDataList list = new RequestDataList();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromOrgJson(array.get(i)));
            }
            return list;
        }
        return value;
    }

    static void write(StringBuilder out, Object value) {
        if (value == null) {
            out.append("null");
        } else if (value instanceof Map) {
            out.append('{');
            boolean first = true;
            for (Map.Entry entry : (Iterable<Map.Entry>) ((Map) value).entrySet()) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                // Keys are always quoted, even numeric ones: key 1 is written as "1":.
                out.append(JSONObject.quote(String.valueOf(entry.getKey()))).append(':');
                write(out, entry.getValue());
            }
            out.append('}');
        } else if (value instanceof Collection) {
            out.append('[');
            boolean first = true;
            for (Object item : (Collection) value) {
                if (!first) {
                    out.append(',');
                }
                first = false;
                write(out, item);
            }
            out.append(']');
        } else if (value instanceof Number || value instanceof Boolean) {
            // Numbers and booleans are written in their toString form.
            out.append(value);
        } else if (value instanceof Date) {
            // Dates are written as epoch milliseconds, a bare number rather than a string.
            out.append(((Date) value).getTime());
        } else if (value instanceof String || value instanceof Character || value instanceof Enum) {
            out.append(JSONObject.quote(value.toString()));
        } else {
            // Other types are converted by toJson first and written from the result.
            write(out, toJson(value));
        }
    }

    /**
     * A map key that is not a string, as JSON text: 1 for the number 1.
     */
    public static String keyToString(Object key) {
        StringBuilder out = new StringBuilder();
        // Goes through write, so a string key gets JSON quotes and escapes (a becomes "a"), while
        // the number 1 stays 1.
        write(out, key);
        return out.toString();
    }

    public String toJsonString() {
        StringBuilder out = new StringBuilder();
        write(out, this);
        return out.toString();
    }

    @Override
    public String toString() {
        return toJsonString();
    }
}
