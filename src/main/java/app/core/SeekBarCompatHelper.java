/*
 * Adds tick marks to a SeekBar on top of the base helper. loadFromAttributes reads the thumb, the
 * tick-mark drawable and its tint list and mode from the AppCompatSeekBar styleable, wires the
 * drawable to the seek bar and tints it through applyTickMarkTint. drawTickMarks draws that
 * drawable once per step onto the canvas the caller passes, using the seek bar's current size,
 * padding and max, so it draws nothing until a tick mark has been loaded.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public final class SeekBarCompatHelper extends AbstractSeekBarHelper {
    public ColorStateList tickMarkTintList;
    public PorterDuff.Mode tickMarkTintMode;
    /**
     * The two has-flags record whether each tint attribute was present, so an absent attribute
     * leaves the drawable's own tint untouched while a present one is applied even if it resolves
     * to null.
     */
    public boolean hasTickMarkTint;
    public boolean hasTickMarkTintMode;
    public Drawable tickMark;
    public final SeekBar seekBar;

    public SeekBarCompatHelper(SeekBar seekbar) {
        super(seekbar);
        this.tickMarkTintList = null;
        this.tickMarkTintMode = null;
        this.hasTickMarkTint = false;
        this.hasTickMarkTintMode = false;
        this.seekBar = seekbar;
    }

    @Override
    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        super.loadFromAttributes(attrs, defStyleAttr);
        SeekBar seekBar = this.seekBar;
        Context context = seekBar.getContext();
        int[] iArr = ThemeStyleables.AppCompatSeekBar;
        androidx.appcompat.widget.TintTypedArray obtainStyled = androidx.appcompat.widget.TintTypedArray.obtainStyledAttributes(context, attrs, iArr, defStyleAttr, 0);
        ViewTags.saveAttributeData(seekBar, seekBar.getContext(), iArr, attrs, obtainStyled.getWrappedTypeArray(), defStyleAttr);
        // The thumb is replaced only when the attribute yields a drawable; otherwise the seek bar
        // keeps its current thumb.
        Drawable drawableCompat = obtainStyled.getDrawableIfKnown(ThemeStyleables.AppCompatSeekBar_android_thumb);
        if (drawableCompat != null) {
            seekBar.setThumb(drawableCompat);
        }
        Drawable drawableCompat2 = obtainStyled.getDrawable(ThemeStyleables.AppCompatSeekBar_tickMark);
        // The previous tick mark's callback is cleared so the discarded drawable can no longer
        // invalidate the seek bar.
        Drawable drawable = this.tickMark;
        if (drawable != null) {
            drawable.setCallback(null);
        }
        this.tickMark = drawableCompat2;
        if (drawableCompat2 != null) {
            // The new drawable invalidates the seek bar through this callback and is matched to
            // the bar's layout direction and current drawable state before it is tinted.
            drawableCompat2.setCallback(seekBar);
            androidx.core.graphics.drawable.DrawableCompat.setLayoutDirection(drawableCompat2, seekBar.getLayoutDirection());
            if (drawableCompat2.isStateful()) {
                drawableCompat2.setState(seekBar.getDrawableState());
            }
            // This pass uses whatever tint fields are already set; the tint attributes are read
            // only below, so the call after recycle applies them.
            applyTickMarkTint();
        }
        seekBar.invalidate();
        if (obtainStyled.hasValue(ThemeStyleables.AppCompatSeekBar_tickMarkTintMode)) {
            this.tickMarkTintMode = androidx.appcompat.widget.DrawableUtils.parseTintMode(obtainStyled.getInt(ThemeStyleables.AppCompatSeekBar_tickMarkTintMode, -1), this.tickMarkTintMode);
            this.hasTickMarkTintMode = true;
        }
        if (obtainStyled.hasValue(ThemeStyleables.AppCompatSeekBar_tickMarkTint)) {
            this.tickMarkTintList = obtainStyled.getColorStateList(ThemeStyleables.AppCompatSeekBar_tickMarkTint);
            this.hasTickMarkTint = true;
        }
        // The typed array is released before the final tint pass, which reads only this object's
        // fields.
        obtainStyled.recycle();
        applyTickMarkTint();
    }

    public final void applyTickMarkTint() {
        Drawable drawable = this.tickMark;
        // Tinting happens only with a drawable and at least one explicit tint attribute; mutate
        // gives the drawable its own state, so the tint does not spread to other drawables that
        // share its constant state.
        if (drawable != null && (this.hasTickMarkTint || this.hasTickMarkTintMode)) {
            Drawable mutate = drawable.mutate();
            this.tickMark = mutate;
            if (this.hasTickMarkTint) {
                androidx.core.graphics.drawable.DrawableCompat.setTintList(mutate, this.tickMarkTintList);
            }
            if (this.hasTickMarkTintMode) {
                androidx.core.graphics.drawable.DrawableCompat.setTintMode(this.tickMark, this.tickMarkTintMode);
            }
            // The state is set again so a freshly applied tint list resolves to the color for the
            // seek bar's current state.
            if (this.tickMark.isStateful()) {
                this.tickMark.setState(this.seekBar.getDrawableState());
            }
        }
    }

    public final void drawTickMarks(Canvas canvas) {
        if (this.tickMark != null) {
            SeekBar seekBar = this.seekBar;
            int max = seekBar.getMax();
            // A max of 0 or 1 draws no ticks; otherwise max + 1 ticks are drawn, one at each step
            // including both ends.
            if (max > 1) {
                int intrinsicWidth = this.tickMark.getIntrinsicWidth();
                int intrinsicHeight = this.tickMark.getIntrinsicHeight();
                // Bounds are centred on the origin at half the intrinsic size; a negative
                // intrinsic size falls back to a half-extent of 1, giving a 2x2 box.
                int i = intrinsicWidth >= 0 ? intrinsicWidth / 2 : 1;
                int i2 = intrinsicHeight >= 0 ? intrinsicHeight / 2 : 1;
                this.tickMark.setBounds(-i, -i2, i, i2);
                // Spacing is the track width divided by max: a 500 px bar with 20 px padding on
                // each side and max 4 gives 460 / 4 = 115, so ticks sit at 0, 115, 230, 345 and
                // 460 from the left padding.
                float width = (float) ((seekBar.getWidth() - seekBar.getPaddingLeft()) - seekBar.getPaddingRight()) / max;
                // The canvas is moved to the left padding and vertical centre, then shifted one
                // step per tick; restoreToCount undoes all of these translations at once.
                int save = canvas.save();
                canvas.translate(seekBar.getPaddingLeft(), seekBar.getHeight() / 2);
                for (int i3 = 0; i3 <= max; i3++) {
                    this.tickMark.draw(canvas);
                    canvas.translate(width, 0.0f);
                }
                canvas.restoreToCount(save);
            }
        }
    }
}
