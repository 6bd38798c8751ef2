package app.core;

/**
 * Base type of the states a computation can end in.
 */
public abstract class SealedState {
}
