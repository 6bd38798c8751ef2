package app.core;

/**
 * A view that can be revealed or hidden through a growing or shrinking circle.
 */
public interface RevealView {
    RevealInfo getRevealInfo();

    void setRevealInfo(RevealInfo revealInfo);
}
