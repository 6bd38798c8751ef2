/*
 * A BaseEntry subclass with no members of its own, so it behaves exactly like BaseEntry.
 */
package app.core;

public final class DefaultEntry extends BaseEntry {}
