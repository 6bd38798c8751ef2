/*
 * Static wrappers around platform calls added in API level 26: a Typeface builder over a file
 * descriptor, autofill importance, and the next keyboard-navigation cluster id. Each wrapper takes
 * the int before the view.
 */
package app.core;

import android.graphics.Typeface;
import android.view.View;

import java.io.FileDescriptor;

public abstract class ViewCompatHelper {
    public static Typeface.Builder createTypefaceBuilder(FileDescriptor fd) {
        return new Typeface.Builder(fd);
    }

    public static void doNothing() {
    }

    public static void setImportantForAutofill(int mode, View view) {
        view.setImportantForAutofill(mode);
    }

    public static void setNextClusterForward(int nextId, View view) {
        view.setNextClusterForwardId(nextId);
    }
}
