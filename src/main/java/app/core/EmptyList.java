/*
 * Declares a final BaseAdapterHolder subclass that adds no members.
 */
package app.core;

public final class EmptyList extends BaseAdapterHolder {
}
