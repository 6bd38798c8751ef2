/*
 * Abstract callback with one hook for no value and one that receives a value.
 */
package app.core;

public abstract class ValueCallback {
    public abstract void onEmpty();

    public abstract void onValue(Object obj);
}
