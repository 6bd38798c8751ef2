/*
 * Holds a kind, name and label that are fixed at construction, plus a value that can be set later.
 */
package app.core;

public final class NameValuePair {
    public final String label;
    public final int kind;
    public final String name;
    public String value;

    public NameValuePair(int kind, String name, String label) {
        this.name = name;
        this.label = label;
        this.kind = kind;
    }
}
