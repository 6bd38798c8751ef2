/*
 * Callback contract for reporting a selected index and a changed index.
 */
package app.core;

public interface IntEventListener {
    public abstract void onIndexSelected(int i);

    public abstract void onIndexChanged(int i);

}
