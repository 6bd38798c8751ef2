/*
 * Three lifecycle callbacks: start, stop and release.
 */
package app.core;

public interface StateListener {
    void start();

    void stop();

    void release();
}
