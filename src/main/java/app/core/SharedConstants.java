/*
 * Exposes the single DefaultConstants instance as the interface's implicitly static final field
 * defaults.
 */
package app.core;

public interface SharedConstants {
    DefaultConstants defaults = DefaultConstants.INSTANCE;
}
