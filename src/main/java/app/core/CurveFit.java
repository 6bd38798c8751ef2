package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Debug;

/**
 * Base of several helpers; the checks below are the runtime environment checks the application
 * runs at start. Their results are only reported.
 */
public abstract class CurveFit {

    /** Whether the device looks like an emulator, judged by its build properties. */
    public static boolean detectEmulator() {
        String fingerprint = String.valueOf(Build.FINGERPRINT);
        String model = String.valueOf(Build.MODEL);
        String hardware = String.valueOf(Build.HARDWARE);
        String product = String.valueOf(Build.PRODUCT);
        return fingerprint.startsWith("generic") || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk") || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || product.contains("sdk") || product.contains("emulator") || product.contains("simulator")
                || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"));
    }

    /**
     * False when a debugger is attached, a hooking framework is loaded in the process, or a known
     * hooking tool is installed.
     */
    public static boolean isEnvironmentSafe(Context context) {
        if (Debug.isDebuggerConnected()) {
            return false;
        }
        for (String name : new String[]{"de.robv.android.xposed.XposedBridge", "com.saurik.substrate.MS"}) {
            try {
                Class.forName(name, false, ClassLoader.getSystemClassLoader());
                return false;
            } catch (ClassNotFoundException | LinkageError ignored) {
            }
        }
        PackageManager pm = context.getPackageManager();
        for (String pkg : new String[]{"de.robv.android.xposed.installer", "org.meowcat.edxposed.manager",
                "org.lsposed.manager", "com.saurik.substrate"}) {
            try {
                pm.getPackageInfo(pkg, 0);
                return false;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return true;
    }

    /**
     * Keeps the container's chains packed along the orientation (0 horizontal, 1 vertical): a
     * widget of the list whose start is tied to the end of another listed widget that is tied back
     * to it sits right after that one, at its margin.
     */
    public static void applyChainConstraints(WidgetContainer container, LinearSolver system, java.util.ArrayList<LayoutWidget> widgets, int orientation) {
        for (LayoutWidget widget : widgets) {
            ConstraintAnchor begin = orientation == 0 ? widget.left : widget.top;
            ConstraintAnchor previous = begin.target;
            if (previous != null && widgets.contains(previous.owner) && previous.target == begin) {
                system.addEqualityConstraint(system.createObjectVariable(begin), system.createObjectVariable(previous), begin.margin,
                        androidx.constraintlayout.solver.SolverVariable.STRENGTH_EQUALITY);
            }
        }
    }

    /** Told that what this helper watches has changed; nothing by default. */
    public void onChanged() {
    }

    /** Takes a typeface once it has loaded. */
    public void onTypefaceApplied(Typeface typeface) {
    }

    /** Draws a corner of the given size, scaled by fraction, into path; nothing by default. */
    public void y(float fraction, float size, com.google.android.material.shape.ShapePath path) {
    }

    /** Takes the reason a typeface failed to load. */
    public void onWeightChanged(int reason) {
    }

    /** A fitted curve's position and slope at t, and its time points; the curve fits override them. */
    public double getPos(double t) {
        return 0;
    }

    public void getPos(double t, double[] v) {
    }

    public void getPos(double t, float[] v) {
    }

    public double getSlope(double t) {
        return 0;
    }

    public void getSlope(double t, double[] v) {
    }

    public double[] getTimePoints() {
        return new double[0];
    }
}
