/*
 * Loading this class runs StaticSetup.init once, from its static initializer.
 */
package app.core;

public final class LibraryInitializer implements RegisteredType {

  static {
    StaticSetup.init();
  }
}
