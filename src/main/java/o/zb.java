package o;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

import app.core.BatchEvent;
import app.core.PorterDuffCompat;
import app.core.ThemeStyleables;
import app.core.ViewTags;

/**
 * Holds the background tint state of one view. e comes from the background resource, f from the
 * explicit setters, and d is the background resource id, or -1 when there is none.
 */
public final class zb {
    public a33 e;
    public a33 f;
    public a33 g;
    public int d = -1;
    public final View b;
    public final md c;

    public zb(View view) {
        this.b = view;
        this.c = md.b();
    }

    /**
     * Does nothing without a background drawable. When e is set, the view's own tint list or mode
     * is tried first and wins if present. Otherwise f takes priority over e.
     */
    public final void b() {
        View view = this.b;
        Drawable drawable = view.getBackground();
        if (drawable != null) {

            boolean applied = false;
            if (this.e != null) {
                if (this.g == null) {
                    this.g = new a33(0);
                }

                // Reset on every call so values from an earlier pass do not carry over.
                a33 tmp = this.g;
                tmp.d = null;
                tmp.c = false;
                tmp.e = null;
                tmp.b = false;
                WeakHashMap viewCache = ViewTags.viewMap;

                ColorStateList stateList = wb3.h(view);
                if (stateList != null) {
                    tmp.c = true;
                    tmp.d = stateList;
                }

                PorterDuff.Mode backgroundTintMode = wb3.i(view);
                if (backgroundTintMode != null) {
                    tmp.b = true;
                    tmp.e = backgroundTintMode;
                }

                if (tmp.c || tmp.b) {
                    md.f(drawable, tmp, view.getDrawableState());
                    applied = true;
                }

                if (applied) {
                    return;
                }
            }

            a33 tint = this.f;
            if (tint != null) {
                md.f(drawable, tint, view.getDrawableState());
            } else {
                a33 info = this.e;
                if (info != null) {
                    md.f(drawable, info, view.getDrawableState());
                }
            }
        }

    }

    public final void e(AttributeSet attrs, int defStyleAttr) {
        View view = this.b;
        BatchEvent attributes = BatchEvent.obtainStyled(view.getContext(), attrs, ThemeStyleables.ViewBackgroundHelper, defStyleAttr);
        View view2 = this.b;
        ViewTags.saveAttributeData(view2, view2.getContext(), ThemeStyleables.ViewBackgroundHelper, attrs, (TypedArray) attributes.typedArray, defStyleAttr);
        // The finally block recycles the attributes even if reading them throws.
        try {
            if (attributes.hasValue(ThemeStyleables.ViewBackgroundHelper_android_background)) {
                this.d = attributes.getResourceId(ThemeStyleables.ViewBackgroundHelper_android_background, -1);
                md manager2 = this.c;
                Context context = view.getContext();
                int backgroundResId = this.d;

                ColorStateList colorStateList;
                synchronized (manager2) {
                    colorStateList = manager2.b.j(context, backgroundResId);
                }

                if (colorStateList != null) {
                    this.h(colorStateList);
                }

            }

            if (attributes.hasValue(ThemeStyleables.ViewBackgroundHelper_backgroundTint)) {
                wb3.r(view, attributes.getColorStateList(ThemeStyleables.ViewBackgroundHelper_backgroundTint));
            }

            if (attributes.hasValue(ThemeStyleables.ViewBackgroundHelper_backgroundTintMode)) {
                wb3.s(view, PorterDuffCompat.parseTintMode(attributes.getInt(ThemeStyleables.ViewBackgroundHelper_backgroundTintMode, -1), null));
            }
        } finally {
            attributes.recycle();
        }

    }

    /**
     * Clears the resource id and the resource tint, then refreshes.
     */
    public final void f() {
        this.d = -1;
        this.h((ColorStateList) null);
        this.b();
    }

    public final void g(int resId) {
        this.d = resId;
        md manager = this.c;
        ColorStateList list;
        // With no manager, the resource tint is cleared.
        if (manager != null) {
            Context context = this.b.getContext();
            synchronized (manager) {
                list = manager.b.j(context, resId);
            }
        } else {
            list = null;
        }

        this.h(list);
        this.b();
    }

    public final void h(ColorStateList tintList) {
        // A null list drops e entirely rather than keeping an empty holder.
        if (tintList != null) {
            if (this.e == null) {
                this.e = new a33(0);
            }

            a33 info = this.e;
            info.d = tintList;
            info.c = true;
        } else {
            this.e = null;
        }

        this.b();
    }

    /**
     * Sets only the list. A mode already set through j is kept.
     */
    public final void i(ColorStateList tint) {
        if (this.f == null) {
            this.f = new a33(0);
        }

        a33 info = this.f;
        info.d = tint;
        info.c = true;
        this.b();
    }

    /**
     * Sets only the mode. A list already set through i is kept.
     */
    public final void j(PorterDuff.Mode mode) {
        if (this.f == null) {
            this.f = new a33(0);
        }

        a33 info = this.f;
        info.e = mode;
        info.b = true;
        this.b();
    }

    public final ColorStateList c() {
        a33 info = this.f;
        return info != null ? (ColorStateList) info.d : null;
    }

    public final PorterDuff.Mode d() {
        a33 info = this.f;
        return info != null ? (PorterDuff.Mode) info.e : null;
    }
}
