package app.core;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Puts a fragment's view into the frame that holds it once the view exists.
 */
public interface FragmentContainer {
    void addViewToContainer(View view, FrameLayout container);
}
