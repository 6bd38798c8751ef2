/*
 * Plain mutable record holding a source and a destination ViewGroup, an index for each, and first
 * and last flags.
 */
package app.core;

import android.view.ViewGroup;

public final class ViewTransitionState {
    public ViewGroup fromGroup;
    public ViewGroup toGroup;
    public int fromIndex;
    public int toIndex;
    public boolean isFirst;
    public boolean isLast;
}
