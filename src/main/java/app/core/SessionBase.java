/*
 * Holds a default helper, the current session and a volatile running flag.
 */
package app.core;

public abstract class SessionBase {
   public final MultiTaskHelper defaultConfig = new MultiTaskHelper();
   public ActivityLifecycleForwarder session;
   public volatile boolean running = false;
}
