/*
 * Contract for objects that hold an int-array state and react when it changes.
 */
package app.core;

public interface StateAware {
   void refreshState();

   int[] getState();

   boolean onStateChange(int[] state);
}
