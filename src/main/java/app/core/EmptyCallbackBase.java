/*
 * Final subclass of BaseAdapterHolder that adds no members of its own.
 */
package app.core;

public final class EmptyCallbackBase extends BaseAdapterHolder {
}
