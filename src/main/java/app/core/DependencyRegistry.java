/*
 * Holds a set of entries, a RegistryConfig and a Publisher in final fields; the constructor
 * requires a DefaultPublisher.
 */
package app.core;

import java.util.Set;

public final class DependencyRegistry implements Registry {
    public final Set entries;
    public final RegistryConfig config;
    public final Publisher publisher;

    public DependencyRegistry(Set entries, RegistryConfig config, DefaultPublisher publisher) {
        this.entries = entries;
        this.config = config;
        this.publisher = publisher;
    }
}
