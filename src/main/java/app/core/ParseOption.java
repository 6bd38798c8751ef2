package app.core;

/**
 * Options a type may ask for when it is parsed from JSON.
 */
public enum ParseOption {
}
