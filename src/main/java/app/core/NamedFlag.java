/*
 * Pairs a fixed name with a boolean flag that can be changed.
 */
package app.core;

public final class NamedFlag {

    public final String name;

    public boolean flag;

    public NamedFlag(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }
}
