package app.core;

/**
 * A context element that a polymorphic key can also find under its base key (dispatchers).
 */
public interface ContextEntry extends CoroutineElement {
}
