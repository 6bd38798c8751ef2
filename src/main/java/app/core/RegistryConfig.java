package app.core;

/**
 * How a registry is set up.
 */
public interface RegistryConfig {
}
