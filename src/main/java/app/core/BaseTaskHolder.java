/*
 * Abstract subclass of TaskHolder that adds no members of its own.
 */
package app.core;

public abstract class BaseTaskHolder extends TaskHolder {
}
