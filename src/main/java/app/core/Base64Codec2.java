package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * Small helpers of the monitoring and view code: the device id, the no-backup directory, theme
 * attributes, map capacities and function arity checks.
 */
public final class Base64Codec2 {
    private static volatile Context appContext;

    private Base64Codec2() {
    }

    /**
     * An id for this installation: made once at random and kept in the app's preferences, so it
     * stays the same until the app's data is cleared.
     */
    public static synchronized String getDeviceId(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        appContext = app;
        SharedPreferences preferences = app.getSharedPreferences("apm_device", Context.MODE_PRIVATE);
        String id = preferences.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static String encode(Context context) {
        return getDeviceId(context);
    }

    /**
     * The application context last seen by getDeviceId, or null.
     */
    public static Context context() {
        return appContext;
    }

    public static File noBackupPath(Context context) {
        return ContextCompat.getNoBackupFilesDir(context);
    }

    /**
     * The theme's value for the attribute, or null when the theme doesn't set it.
     */
    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            group.suppressLayout(suppress);
        }
    }

    /**
     * A hash map capacity that holds expectedSize entries without growing.
     */
    public static int computeCapacity(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Fails with ClassCastException unless the value is a function of the given arity.
     */
    public static void checkFunctionArity(int arity, Object function) {
        if (function instanceof FunctionBase && ((FunctionBase) function).getArity() != arity) {
            throw new ClassCastException(function.getClass().getName() + " cannot be cast to a function of arity " + arity);
        }
    }

    /**
     * The value providers among matchers, in order, for a search in that heap graph.
     */
    public static ArrayList resolveProviders(Iterable matchers, DependencyGraph graph) {
        ArrayList providers = new ArrayList<>();
        for (Object matcher : matchers) {
            if (matcher instanceof ValueProvider) {
                providers.add(matcher);
            }
        }
        return providers;
    }
}
