package app.core;

/**
 * A key or its parameters in serialized form, as a key maker reads it.
 */
public abstract class KeyProto {
}
