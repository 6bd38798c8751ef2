package app.core;

/**
 * A sequence that can drop its first n values (getChild) or keep only its first n (getGroup).
 */
public interface IterableGroup extends ProviderStream {
    IterableGroup getChild(int n);

    IterableGroup getGroup(int n);
}
