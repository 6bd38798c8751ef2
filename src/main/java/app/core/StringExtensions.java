package app.core;

/**
 * Base of the string helper holders.
 */
public abstract class StringExtensions {
}
