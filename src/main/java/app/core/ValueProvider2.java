/*
 * Generic supplier interface whose provide method returns a value of type E.
 */
package app.core;

public interface ValueProvider2<E>
{
  E provide();
}
