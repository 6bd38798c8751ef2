package app.core;

/**
 * A resource kept by a {@link ReferenceHolder2}.
 */
public interface HeldResource {
}
