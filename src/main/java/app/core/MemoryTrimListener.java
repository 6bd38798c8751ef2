/*
 * Single callback receiving an int memory trim level.
 */
package app.core;

public interface MemoryTrimListener {
    void onTrimMemory(int level);
}
