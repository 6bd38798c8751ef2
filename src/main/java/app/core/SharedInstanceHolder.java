/*
 * Holds one process-wide ApmSecurityManager, created when the class initializes.
 */
package app.core;

public abstract class SharedInstanceHolder {
    public static final ApmSecurityManager shared = new ApmSecurityManager();
}
