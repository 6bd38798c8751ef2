/*
 * A mutable pair of a header name and an enabled flag, with no behaviour of its own.
 */
package app.core;

public final class ParsedHeader {
    public String name;
    public boolean enabled;
}
