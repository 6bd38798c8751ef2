package app.core;

/**
 * What a Resolver is asked to resolve.
 */
public interface ResolveRequest {
}
