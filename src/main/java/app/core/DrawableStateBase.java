package app.core;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The constant state of a drawable that shows one of its child drawables by view state: the
 * drawable it belongs to, the resources it was loaded from and the configurations it changes
 * with, the last two taken over from the state it was copied from.
 */
public abstract class DrawableStateBase extends Drawable.ConstantState {
    public final StatefulDrawable owner;
    public Resources sourceRes;
    public int changingConfigurations;

    public DrawableStateBase(DrawableStateBase source, StatefulDrawable owner, Resources resources) {
        this.owner = owner;
        this.sourceRes = resources != null ? resources : source != null ? source.sourceRes : null;
        if (source != null) {
            this.changingConfigurations = source.changingConfigurations;
        }
    }

    /** Gives this state its own copies of the parts it shares with the state it was copied from. */
    public abstract void mutate();

    @Override
    public int getChangingConfigurations() {
        return changingConfigurations;
    }
}
