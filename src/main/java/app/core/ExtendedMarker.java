package app.core;

/**
 * Declares no members of its own and only marks a kotlin.Function subtype.
 */
public interface ExtendedMarker extends kotlin.Function {
}
