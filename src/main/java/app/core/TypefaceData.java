package app.core;

/**
 * Base type of the typeface data holders.
 */
public abstract class TypefaceData extends ArrayDump {
}
