package app.core;

/**
 * Base of the small tasks that are queued and run later.
 */
public abstract class TaskBase implements Runnable {
}
