/*
 * Base type for a unit of work, run through its single abstract execute method.
 */
package app.core;

public abstract class AbstractTask {
   public abstract void execute();
}
