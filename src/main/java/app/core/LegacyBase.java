/*
 * Declares an abstract subclass of AbstractLegacy that adds no members of its own.
 */
package app.core;

public abstract class LegacyBase extends AbstractLegacy {}
