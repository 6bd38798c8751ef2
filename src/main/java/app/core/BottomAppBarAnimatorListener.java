package app.core;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * One listener class serves several bottom bar animations, and kind picks the behaviour. Kinds 1
 * and 2 change state only when the animation ends.
 */
public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final BottomAppBar bar;

    public BottomAppBarAnimatorListener(BottomAppBar bar, int i) {
        this.kind = i;
        this.bar = bar;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int i = kind;
        BottomAppBar bar = this.bar;
        switch (i) {
            case 1:
                bar.getClass();
                reflect(bar, "modeAnimator", null, (Object) null);
                return;
            case 2:
                bar.getClass();
                reflect(bar, "menuAnimator", null, (Object) null);
                return;
            default:
                super.onAnimationEnd(animation);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        int i = kind;
        BottomAppBar bar = this.bar;
        switch (i) {
            case 0:
                // Material 1.2.1 keeps no flag that skips this while the menu moves with the fab.
                reflect(bar, "maybeAnimateMenuView", new Class[]{int.class, boolean.class}, reflect(bar, "fabAlignmentMode", null), reflect(bar, "fabAttached", null));
                return;
            case 1:
                bar.getClass();
                return;
            case 2:
                bar.getClass();
                return;
            default:
                // The default kind forwards the start to the bar's fab listener, then moves the fab, if present, to
                // the bar's fab offset.
                ((Animator.AnimatorListener) reflect(bar, "fabAnimationListener", null)).onAnimationStart(animator);
                FloatingActionButton fabU = (FloatingActionButton) reflect(bar, "findDependentFab", new Class[0]);
                if (fabU != null) {
                    fabU.setTranslationX((Float) reflect(bar, "getFabTranslationX", new Class[0]));
                    return;
                }
                return;
        }
    }

    // BottomAppBar's members used here are private or package-private: reached by reflection.
    // With no parameter types, name is a field, read, or set to the one value given.
    private static Object reflect(BottomAppBar bar, String name, Class[] types, Object... args) {
        try {
            if (types == null) {
                java.lang.reflect.Field field = BottomAppBar.class.getDeclaredField(name);
                field.setAccessible(true);
                if (args.length > 0) {
                    field.set(bar, args[0]);
                }
                return field.get(bar);
            }
            java.lang.reflect.Method method = BottomAppBar.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(bar, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
