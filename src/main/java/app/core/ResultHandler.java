/*
 * Contract for objects that handle errors, transform values and report whether they are enabled.
 */
package app.core;

public interface ResultHandler
{
  boolean handleError(Throwable th);

  void attach(ElementToString elementToString);

  Object transform(Object obj);

  boolean isEnabled();
}
