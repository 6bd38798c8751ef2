/*
 * Concrete final subclass of GcDispatcher that adds no members of its own.
 */
package app.core;

public final class DefaultGcDispatcher extends GcDispatcher {
}
