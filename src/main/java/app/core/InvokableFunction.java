/*
 * A one-argument Kotlin function type taking and returning Object.
 */
package app.core;

public interface InvokableFunction extends kotlin.Function {
  Object invoke(Object p1);
}
