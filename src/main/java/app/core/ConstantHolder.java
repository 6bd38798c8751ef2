/*
 * Holds one static ImListenerRegistry instance, created when the class loads.
 */
package app.core;

public abstract class ConstantHolder {
    public static final ImListenerRegistry empty = new ImListenerRegistry();
}
