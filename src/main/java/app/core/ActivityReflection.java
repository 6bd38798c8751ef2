/*
 * Looks up private members of Activity and of the platform's ActivityThread by reflection, once,
 * while the class initializes, and keeps them in static fields. Each lookup catches any Throwable
 * and yields null, so a caller must check a field for null before using it. The method lookups
 * read activityThreadClass, so it has to be assigned before them; static fields initialize in
 * declaration order, which guarantees this.
 */
package app.core;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * The hidden activity-thread members an activity is recreated through; each is null where the
 * platform lacks it.
 */
public final class ActivityReflection {
    /**
     * Posted work runs on the main looper's thread; handler is the same instance under a second
     * name.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final Handler handler = mainHandler;
    public static final Class activityThreadClass = findClass();
    public static final Field mainThreadField = findField("mMainThread");
    /** The activity's thread, read again when a stopped activity is looked up. */
    public static final Field holderField = mainThreadField;
    /**
     * The activity's binder token, which is the first argument of each stop and relaunch method
     * below.
     */
    public static final Field tokenField = findField("mToken");
    /**
     * Two stop signatures are looked up separately, and whichever does not exist on the running
     * platform stays null.
     */
    public static final Method performStopActivity3ParamsMethod = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);
    public static final Method performStopActivity2ParamsMethod = findMethod("performStopActivity", IBinder.class, boolean.class);
    public static final Method requestRelaunchActivityMethod = findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class,
            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);

    private static Class findClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            // getDeclaredField sees only fields declared on Activity itself, not on its
            // superclasses.
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class... types) {
        // With no ActivityThread class there is nothing to search, so every method field becomes
        // null.
        if (activityThreadClass == null) {
            return null;
        }
        try {
            Method method = activityThreadClass.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
