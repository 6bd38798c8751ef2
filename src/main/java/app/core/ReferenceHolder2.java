package app.core;

/**
 * Holds one HeldResource that is fixed at construction.
 */
public final class ReferenceHolder2 {
    public final HeldResource resource;

    public ReferenceHolder2(HeldResource resource) {
        this.resource = resource;
    }
}
