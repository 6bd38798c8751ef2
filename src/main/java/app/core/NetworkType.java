package app.core;

/**
 * The kind of network a device is connected to.
 */
public enum NetworkType {
}
