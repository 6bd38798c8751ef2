/*
 * Declares the operations a caller uses to emit code: pushing constants of several widths, loading
 * and storing ValueRef variables, comparing doubles and invoking methods.
 */
package app.core;

public interface CodeEmitter {
    void compareDoubles(double first, double second, int flags);

    void emitBoolean(boolean value);

    void emitIntPair(int first, int second);

    boolean isEmptyStack();

    long loadLong(ValueRef variable);

    void pushInt(int value);

    void pushObject(KeyframeValues values);

    void pushShort(int value);

    void invokeMethod(InvokeRequest method, ResizeCallback signature);

    void loadValue(ValueRef variable);

    void storeValue(ValueRef variable);
}
