package app.core;

/**
 * How property names are written in JSON.
 */
public enum NamingStyle {
    CamelCase
}
