package app.core;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.fragment.app.Fragment;

/**
 * Gives a view of the given size an outline with rounded corners of 8dp, so that it can be clipped
 * to them. The kind tells which view it serves.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final Fragment owner;
    public final int width;
    public final int height;
    public final int kind;

    public RoundedOutlineProvider(Fragment owner, int width, int height, int kind) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.kind = kind;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        float radius = 8.0F * view.getResources().getDisplayMetrics().density;
        outline.setRoundRect(0, 0, this.width, this.height, radius);
    }
}
