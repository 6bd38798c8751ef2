/*
 * Contract for an object that takes a Window.Callback and a window title.
 */
package app.core;

import android.view.Window;

public interface WindowCallbackHost
{
    void setWindowCallback(Window.Callback callback);
    
    void setWindowTitle(CharSequence title);
}
