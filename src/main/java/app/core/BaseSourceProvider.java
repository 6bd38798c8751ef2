package app.core;

/**
 * A heap dump that can be opened any number of times, both as a stream and for reads at any
 * offset.
 */
public interface BaseSourceProvider extends SourceProvider {
}
