/*
 * Builds a WindowInsetsCompat by editing a platform WindowInsets, starting from an empty instance
 * obtained through reflection or from an existing compat's platform insets. Callers replace the
 * system-window insets and record a consumer value before buildCompat wraps the result. Reflective
 * lookups are cached in static fields shared by all instances.
 */
package app.core;

import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Insets builder that obtains an empty platform WindowInsets reflectively.
 */
public final class ReflectiveWindowInsets extends InsetsBuilder {

    /**
     * Each lookup is tried once, and its Loaded flag is set even when the lookup failed, so a
     * missing member is never searched for again.
     */
    public static Field consumedField;
    public static boolean consumedFieldLoaded;
    public static Constructor insetsConstructor;
    public static boolean insetsConstructorLoaded;

    public InsetsCompat consumer;
    public WindowInsets insets;

    public ReflectiveWindowInsets() {
        this.insets = createWindowInsets();
    }

    public ReflectiveWindowInsets(WindowInsetsCompat compat) {
        super(compat);
        this.insets = compat.getPlatformInsets();
    }

    @Override
    public WindowInsetsCompat buildCompat() {
        // Pending insets are applied before wrapping so they reach the platform insets; the
        // compat's own insets are then cleared and the recorded consumer is set as its system
        // insets.
        applyPendingInsets();
        WindowInsetsCompat result = WindowInsetsCompat.fromView(insets, null);
        result.impl.setInsets(null);
        result.impl.setSystemInsets(consumer);
        return result;
    }

    @Override
    public void replaceSystemInsets(InsetsCompat insetRect) {
        // insets may be null, for example when both reflective paths fail, and in that case the
        // replacement is dropped.
        if (insets != null) {
            insets = insets.replaceSystemWindowInsets(insetRect.left, insetRect.top, insetRect.right, insetRect.bottom);
        }
    }

    @Override
    public void setConsumer(InsetsCompat insetRect) {
        consumer = insetRect;
    }

    /**
     * Prefers copying the platform's static CONSUMED instance; if that field is absent or null, it
     * falls back to the public Rect constructor with an empty Rect, and it returns null if both
     * fail.
     */
    private static WindowInsets createWindowInsets() {
        Field fld;
        Constructor ctor;
        if (!consumedFieldLoaded) {
            try {
                fld = WindowInsets.class.getDeclaredField("CONSUMED");
                consumedField = fld;
            } catch (ReflectiveOperationException e) {
                // ignore
            }
            consumedFieldLoaded = true;
        }
        if (consumedField != null) {
            try {
                WindowInsets consumed = (WindowInsets) consumedField.get(null);
                if (consumed != null) {
                    return new WindowInsets(consumed);
                }
            } catch (ReflectiveOperationException e) {
                // ignore
            }
        }
        if (!insetsConstructorLoaded) {
            try {
                ctor = WindowInsets.class.getConstructor(Rect.class);
                insetsConstructor = ctor;
            } catch (ReflectiveOperationException e) {
                // ignore
            }
            insetsConstructorLoaded = true;
        }
        if (insetsConstructor != null) {
            try {
                return (WindowInsets) insetsConstructor.newInstance(new Rect());
            } catch (ReflectiveOperationException e) {
                // fall through
            }
        }
        return null;
    }
}
