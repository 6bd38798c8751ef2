/*
 * Supplies an Object on each get call, taking no argument.
 */
package app.core;

public interface Supplier {
  Object get();
}
