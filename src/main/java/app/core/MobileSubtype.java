package app.core;

/**
 * The radio technology of a mobile connection.
 */
public enum MobileSubtype {
}
