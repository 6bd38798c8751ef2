/*
 * Immutable pair of two strings, label and value, fixed at construction.
 */
package app.core;

/**
 * 简单的标签-值键值对数据类
 */
public final class LabelValue {
    public final String label;

    public final String value;

    public LabelValue(String label, String value) {
        this.label = label;
        this.value = value;
    }
}
