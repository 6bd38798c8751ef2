package app.core;

/**
 * A widget (a View) that a circular reveal animation can run on.
 */
public interface RevealWidget extends RevealView {
}
