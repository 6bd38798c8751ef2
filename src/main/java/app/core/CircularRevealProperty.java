/*
 * Lets android.util.Property animators read and write a RevealView's RevealInfo under the name
 * circularReveal, through get and set.
 */
package app.core;

import android.util.Property;

public final class CircularRevealProperty extends Property<RevealView, RevealInfo> {
    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final CircularRevealProperty INSTANCE = new CircularRevealProperty();

    public CircularRevealProperty() {
        super(RevealInfo.class, "circularReveal");
    }

    @Override // android.util.Property
    public final RevealInfo get(RevealView revealView) {
        return revealView.getRevealInfo();
    }

    @Override // android.util.Property
    public final void set(RevealView revealView, RevealInfo revealInfo) {
        revealView.setRevealInfo(revealInfo);
    }
}
