/*
 * Contract for a resizable, identified drawing surface exposing its Android Surface.
 */
package app.core;

import android.view.Surface;

public interface RenderSurface {
    long getId();
    int getWidth();
    int getHeight();
    void setSize(int w, int h);
    void scheduleFrame();
    void release();
    Surface getSurface();
}
