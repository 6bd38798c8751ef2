package app.core;

/**
 * Declares no members of its own beyond kotlin.Function.
 */
public interface ItemSource extends kotlin.Function {
}
