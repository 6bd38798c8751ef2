package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Rounds a view's outline, sized by the width and height read when it was made; the owner is the
 * screen that asked for it.
 */
public final class AvatarOutlineProvider extends ViewOutlineProvider {
    public final Object owner;
    public final int width;
    public final int height;
    public final int type;

    public AvatarOutlineProvider(Object owner, int width, int height, int type) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.type = type;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        float radius = 8 * view.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, this.width, this.height, radius);
    }
}
