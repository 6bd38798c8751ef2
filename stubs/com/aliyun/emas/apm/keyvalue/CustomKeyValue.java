package com.aliyun.emas.apm.keyvalue;

/**
 * One custom key and its value, as set by the app.
 */
public final class CustomKeyValue {
    private final String key;
    private final String value;

    public CustomKeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
