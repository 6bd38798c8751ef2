/*
 * Applies background tint to one view. e holds the tint list found for the background resource, f
 * holds a tint list or mode set through i and j, and g is a scratch TintInfo refilled from the
 * view's compat tint on each pass. b() reapplies tint with the first of these that applies: the
 * compat tint when e exists and the view reports a tint list or mode, else f, else e. e() reads
 * the inflation attributes, g() and f() change or drop the background resource, and every setter
 * ends by calling b().
 */
package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintInfo;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

import app.core.HiddenCalls;
import app.core.ThemeStyleables;
import app.core.ViewTags;

public final class zb {
    public TintInfo e;
    public TintInfo f;
    public TintInfo g;
    /**
     * Background resource id, or -1 when none is known.
     */
    public int d = -1;
    public final View b;
    /**
     * The shared manager from AppCompatDrawableManager.get(); g() still checks it for null before
     * use.
     */
    public final AppCompatDrawableManager c;

    public zb(View view) {
        this.b = view;
        this.c = AppCompatDrawableManager.get();
    }

    /**
     * Does nothing without a background drawable; tint is applied by calling
     * AppCompatDrawableManager's tintDrawable by name through HiddenCalls.call with the view's
     * current drawable state.
     */
    public final void b() {
        View view = this.b;
        Drawable drawable = view.getBackground();
        if (drawable != null) {

            boolean applied = false;
            if (this.e != null) {
                // g is created once and reset on every pass, so values from an earlier pass never
                // carry over.
                if (this.g == null) {
                    this.g = new TintInfo();
                }

                TintInfo tmp = this.g;
                tmp.mTintList = null;
                tmp.mHasTintList = false;
                tmp.mTintMode = null;
                tmp.mHasTintMode = false;
                WeakHashMap viewCache = ViewTags.viewMap;

                ColorStateList stateList = ViewCompat.getBackgroundTintList(view);
                if (stateList != null) {
                    tmp.mHasTintList = true;
                    tmp.mTintList = stateList;
                }

                PorterDuff.Mode backgroundTintMode = ViewCompat.getBackgroundTintMode(view);
                if (backgroundTintMode != null) {
                    tmp.mHasTintMode = true;
                    tmp.mTintMode = backgroundTintMode;
                }

                // Only a compat tint list or mode set on the view counts here; with neither,
                // control falls through to f and e.
                if (tmp.mHasTintList || tmp.mHasTintMode) {
                    HiddenCalls.call(AppCompatDrawableManager.class, null, "tintDrawable", new Class[]{Drawable.class, TintInfo.class, int[].class}, drawable, tmp, view.getDrawableState());
                    applied = true;
                }

                // Once the compat tint is applied, f and e are skipped.
                if (applied) {
                    return;
                }
            }

            // f takes priority over e whenever it exists, even if its list is null.
            TintInfo tint = this.f;
            if (tint != null) {
                HiddenCalls.call(AppCompatDrawableManager.class, null, "tintDrawable", new Class[]{Drawable.class, TintInfo.class, int[].class}, drawable, tint, view.getDrawableState());
            } else {
                TintInfo info = this.e;
                if (info != null) {
                    HiddenCalls.call(AppCompatDrawableManager.class, null, "tintDrawable", new Class[]{Drawable.class, TintInfo.class, int[].class}, drawable, info, view.getDrawableState());
                }
            }
        }

    }

    /**
     * Meant to run with the inflation attributes while the view is built; the attribute data is
     * saved on the view before any value is read.
     */
    public final void e(AttributeSet attrs, int defStyleAttr) {
        View view = this.b;
        TintTypedArray attributes = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs, ThemeStyleables.ViewBackgroundHelper, defStyleAttr, 0);
        View view2 = this.b;
        ViewTags.saveAttributeData(view2, view2.getContext(), ThemeStyleables.ViewBackgroundHelper, attrs, attributes.getWrappedTypeArray(), defStyleAttr);
        // The finally block recycles the attributes even if reading them throws.
        try {
            if (attributes.hasValue(ThemeStyleables.ViewBackgroundHelper_android_background)) {
                // Defaults to -1 when the value has no resource id, and the tint lookup below then
                // uses that id.
                this.d = attributes.getResourceId(ThemeStyleables.ViewBackgroundHelper_android_background, -1);
                AppCompatDrawableManager manager2 = this.c;
                Context context = view.getContext();
                int backgroundResId = this.d;

                ColorStateList colorStateList;
                // Both lookups, here and in g(), hold the shared manager's lock while calling
                // getTintList by name.
                synchronized (manager2) {
                    colorStateList = (ColorStateList) HiddenCalls.call(AppCompatDrawableManager.class, manager2, "getTintList", new Class[]{Context.class, int.class}, context, backgroundResId);
                }

                // Only a found tint list sets e; a null result leaves e as it was.
                if (colorStateList != null) {
                    this.h(colorStateList);
                }

            }

            if (attributes.hasValue(ThemeStyleables.ViewBackgroundHelper_backgroundTint)) {
                ViewCompat.setBackgroundTintList(view, attributes.getColorStateList(ThemeStyleables.ViewBackgroundHelper_backgroundTint));
            }

            if (attributes.hasValue(ThemeStyleables.ViewBackgroundHelper_backgroundTintMode)) {
                // parseTintMode gets null as its default, so -1 or an unknown value sets a null
                // mode.
                ViewCompat.setBackgroundTintMode(view, DrawableUtils.parseTintMode(attributes.getInt(ThemeStyleables.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            attributes.recycle();
        }

    }

    /**
     * Forgets the resource id and its tint, so only f or the compat tint can still apply.
     */
    public final void f() {
        this.d = -1;
        this.h((ColorStateList) null);
        this.b();
    }

    /**
     * Stores the new id first; a null manager or no tint list for the id reaches h(null), which
     * clears e.
     */
    public final void g(int resId) {
        this.d = resId;
        AppCompatDrawableManager manager = this.c;
        ColorStateList list;
        if (manager != null) {
            Context context = this.b.getContext();
            synchronized (manager) {
                list = (ColorStateList) HiddenCalls.call(AppCompatDrawableManager.class, manager, "getTintList", new Class[]{Context.class, int.class}, context, resId);
            }
        } else {
            list = null;
        }

        this.h(list);
        this.b();
    }

    /**
     * A non-null list reuses the existing TintInfo and changes only its list, leaving any mode
     * fields as they were.
     */
    public final void h(ColorStateList tintList) {
        if (tintList != null) {
            if (this.e == null) {
                this.e = new TintInfo();
            }

            TintInfo info = this.e;
            info.mTintList = tintList;
            info.mHasTintList = true;
        } else {
            // Dropping e also turns off the compat tint branch in b().
            this.e = null;
        }

        this.b();
    }

    /**
     * Stores the list even when it is null, marked as set, so f exists from then on and keeps
     * priority over e; the mode set by j is kept.
     */
    public final void i(ColorStateList tint) {
        if (this.f == null) {
            this.f = new TintInfo();
        }

        TintInfo info = this.f;
        info.mTintList = tint;
        info.mHasTintList = true;
        this.b();
    }

    /**
     * Same as i but for the mode, leaving any list set by i in place.
     */
    public final void j(PorterDuff.Mode mode) {
        if (this.f == null) {
            this.f = new TintInfo();
        }

        TintInfo info = this.f;
        info.mTintMode = mode;
        info.mHasTintMode = true;
        this.b();
    }

    /**
     * Returns the list set through i, or null when neither i nor j has been called.
     */
    public final ColorStateList c() {
        TintInfo info = this.f;
        return info != null ? (ColorStateList) info.mTintList : null;
    }

    /**
     * Returns the mode set through j, or null when neither i nor j has been called.
     */
    public final PorterDuff.Mode d() {
        TintInfo info = this.f;
        return info != null ? (PorterDuff.Mode) info.mTintMode : null;
    }
}
