package app.core;

/**
 * Sink for separate emit, push, load, store and invoke operations, one method for each.
 */
public interface CodeEmitter {
    void compareDoubles(double first, double second, int flags);

    void emitBoolean(boolean value);

    void emitIntPair(int first, int second);

    boolean isEmptyStack();

    long loadLong(Variable variable);

    void pushInt(int value);

    void pushObject(KeyframeValues values);

    void pushShort(int value);

    void invokeMethod(MethodRef method, Signature signature);

    void loadValue(Variable variable);

    void storeValue(Variable variable);
}
