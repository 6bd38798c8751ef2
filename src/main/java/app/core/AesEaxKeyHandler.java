package app.core;

/**
 * The serialized form a key template is parsed from; registries name it by this class.
 */
public final class AesEaxKeyHandler {
}
