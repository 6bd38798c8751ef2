/*
 * A no-argument function that returns a result of type R.
 */
package app.core;

public interface ResultSupplier<R> extends kotlin.Function {

    R invoke();
}
