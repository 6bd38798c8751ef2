/*
 * Contract for resolving a ResolveRequest, with a Continuation passed for asynchronous completion.
 */
package app.core;

public interface Resolver {
    Object resolve(ResolveRequest request, kotlin.coroutines.Continuation callback);
}
