/*
 * Receives text results with a flag and a completion signal.
 */
package app.core;

public interface ResultCallback2 {
    void onComplete();

    void onResult(String text, boolean flag);
}
