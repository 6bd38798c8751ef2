package app.core;

/**
 * Base type of the task holders.
 */
public abstract class TaskHolder {
}
