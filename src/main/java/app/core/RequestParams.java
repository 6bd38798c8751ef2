/*
 * Implements Map by forwarding every call to one inner map, chosen at construction as
 * insertion-ordered or hash-ordered. The typed getters convert a stored value when it is read: a
 * string is parsed as a JSON object, and any other value goes through toJson. The converted result
 * is never written back to the map.
 */
package app.core;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object: names to values, where a value is a string, number, boolean, null, another
 * object or an array. Ordered keeps the names in the order they were put.
 */
public class RequestParams extends JsonUtils implements Map {
    /**
     * Holds all the entries, so equality and hashing depend only on its contents.
     */
    public final Map map;

    public RequestParams() {
        this(false);
    }

    public RequestParams(boolean ordered) {
        // A LinkedHashMap iterates in put order, while a HashMap promises no order.
        this.map = ordered ? new LinkedHashMap() : new HashMap();
    }

    /**
     * Puts the value under the key and returns this object.
     */
    public RequestParams putValue(Object value, String key) {
        // The arguments come as value then key, the reverse of put.
        this.map.put(key, value);
        return this;
    }

    public String getString(String key) {
        Object value = this.map.get(key);
        // Any non-null value becomes text through toString, so the number 5 gives "5". A missing
        // key and a stored null both give null.
        return value == null ? null : value.toString();
    }

    public RequestParams getParams(String key) {
        Object value = this.map.get(key);
        if (value == null || value instanceof RequestParams) {
            return (RequestParams) value;
        }
        if (value instanceof String) {
            // A string is parsed again on every call, and the result is not stored, so changes to
            // it don't reach this map.
            return parseObject((String) value);
        }
        return (RequestParams) toJson(value);
    }

    public RequestDataList getList(String key) {
        Object value = this.map.get(key);
        if (value == null || value instanceof RequestDataList) {
            return (RequestDataList) value;
        }
        return (RequestDataList) toJson(value);
    }

    @Override
    public int size() {
        return this.map.size();
    }

    @Override
    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) {
        return this.map.containsKey(key);
    }

    @Override
    public boolean containsValue(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public Object get(Object key) {
        return this.map.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
        return this.map.put(key, value);
    }

    @Override
    public Object remove(Object key) {
        return this.map.remove(key);
    }

    @Override
    public void putAll(Map other) {
        this.map.putAll(other);
    }

    @Override
    public void clear() {
        this.map.clear();
    }

    @Override
    public Set keySet() {
        return this.map.keySet();
    }

    @Override
    public Collection values() {
        return this.map.values();
    }

    @Override
    public Set entrySet() {
        return this.map.entrySet();
    }

    @Override
    public boolean equals(Object other) {
        // Two RequestParams are equal when their inner maps hold the same entries, whether or not
        // either map is ordered.
        return other instanceof RequestParams && this.map.equals(((RequestParams) other).map);
    }

    @Override
    public int hashCode() {
        return this.map.hashCode();
    }
}
