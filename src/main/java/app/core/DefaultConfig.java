/*
 * Exposes one shared MediaTypes instance, implicitly static and final.
 */
package app.core;

public interface DefaultConfig {
    MediaTypes DEFAULT_CONFIG = new MediaTypes();
}
