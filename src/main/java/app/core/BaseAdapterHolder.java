package app.core;

/**
 * Abstract class extending AppUtils2 that adds no members of its own.
 */
public abstract class BaseAdapterHolder extends AppUtils2 {
}
