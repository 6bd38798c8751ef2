package app.core;

import android.view.View;

import java.util.HashMap;

/**
 * The values a transition captured from a view, by property name.
 */
public final class TransitionValues {
    public View view;
    public final HashMap values = new HashMap();
}
