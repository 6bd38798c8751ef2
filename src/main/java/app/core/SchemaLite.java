package app.core;

/**
 * The extension schema of lite messages; the full one, where present, is loaded by name.
 */
public class SchemaLite {
}
