/*
 * An abstract class with no members beyond the implicit no-argument constructor.
 */
package app.core;

public abstract class BaseSingleton {
}
