package app.core;

/**
 * A primitive array record read from a heap dump; each element type has its own subclass.
 */
public abstract class ArrayDump {
}
