/*
 * Callback that receives an int value together with a long.
 */
package app.core;

public interface ValueCallback2 {
    void onValue(int value, long second);
}
