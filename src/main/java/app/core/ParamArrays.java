/*
 * Two parallel arrays, values and handles, each of the length given at construction.
 */
package app.core;

public final class ParamArrays {
    public final Object[] values;
    public final Handle[] handles;

    public ParamArrays(ClassLoaderHolder clh, int size) {
        values = new Object[size];
        handles = new Handle[size];
    }
}
