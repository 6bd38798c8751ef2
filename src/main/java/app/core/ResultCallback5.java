/*
 * Single-method callback that receives a result as a plain Object.
 */
package app.core;

public interface ResultCallback5 {
    void onResult(Object result);
}
