package app.core;

/**
 * Abstract class extending Preconditions that adds no members of its own.
 */
public abstract class BaseIntrinsics extends Preconditions {
}
