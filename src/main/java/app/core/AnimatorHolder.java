package app.core;

import android.view.ViewGroup;

/**
 * One class in several roles, chosen by constructor: the no-argument one holds the animator
 * currently running (cancelled when the next starts) or a computed content value; the ViewGroup
 * one holds that group's overlay.
 */
public final class AnimatorHolder {
    public Object currentAnimator;
    public Object content;
    public Object overlay;

    public AnimatorHolder() {
    }

    public AnimatorHolder(ViewGroup parent) {
        this.overlay = parent.getOverlay();
    }
}
