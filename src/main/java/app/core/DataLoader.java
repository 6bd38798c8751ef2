/*
 * Loader contract: load takes a two-argument function and continuation; getData returns a
 * Resolver.
 */
package app.core;

public interface DataLoader {
    Object load(kotlin.jvm.functions.Function2 function, kotlin.coroutines.Continuation completion);

    Resolver getData();
}
