package app.core;

/**
 * A sequence of values.
 */
public interface GroupSource extends ProviderStream {
}
