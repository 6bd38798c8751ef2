package app.core;

/**
 * The empty extras: a factory handed these gets no extra values.
 */
public final class ExtrasDefaults extends ExtrasBase {
    public static final ExtrasDefaults INSTANCE = new ExtrasDefaults();
}
