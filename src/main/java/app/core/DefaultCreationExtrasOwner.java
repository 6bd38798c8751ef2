/*
 * Marks a type that supplies default ViewModel creation extras as one ExtrasBase.
 */
package app.core;

public interface DefaultCreationExtrasOwner {
  public ExtrasBase getDefaultViewModelCreationExtras();
}
