package app.core;

/**
 * Declares no members of its own beyond BaseFunction.
 */
public interface ItemSource extends kotlin.Function {
}
