/*
 * Groups static one-line wrappers over View methods for autofill, keyboard navigation clusters,
 * default focus and tooltips, so callers reach them through this class rather than on View
 * directly. These View methods exist only from API level 26, so callers need to check the device
 * level first.
 */
package app.core;

import android.view.View;
import android.view.autofill.AutofillId;

import java.util.Collection;

public abstract class ViewApi {
    public static void addKeyboardNavigationClusters(View view, Collection<View> collection, int i) {
        view.addKeyboardNavigationClusters(collection, i);
    }

    public static AutofillId getAutofillId(View view) {
        return view.getAutofillId();
    }

    public static int getImportantForAutofill(View view) {
        return view.getImportantForAutofill();
    }

    public static int getNextClusterForwardId(View view) {
        return view.getNextClusterForwardId();
    }

    public static boolean hasExplicitFocusable(View view) {
        return view.hasExplicitFocusable();
    }

    public static boolean isFocusedByDefault(View view) {
        return view.isFocusedByDefault();
    }

    public static boolean isImportantForAutofill(View view) {
        return view.isImportantForAutofill();
    }

    public static boolean isKeyboardNavigationCluster(View view) {
        return view.isKeyboardNavigationCluster();
    }

    /**
     * Searches from view for the next cluster in direction i, with view2 taken as the current
     * cluster.
     */
    public static View keyboardNavigationClusterSearch(View view, View view2, int i) {
        return view.keyboardNavigationClusterSearch(view2, i);
    }

    public static boolean restoreDefaultFocus(View view) {
        return view.restoreDefaultFocus();
    }

    public static void setAutofillHints(View view, String... strArr) {
        view.setAutofillHints(strArr);
    }

    public static void setFocusedByDefault(View view, boolean z) {
        view.setFocusedByDefault(z);
    }

    /**
     * Passes the mode to ViewCompatHelper, with the view as the second argument, instead of
     * calling View itself.
     */
    public static void setImportantForAutofill(View view, int i) {
        ViewCompatHelper.setImportantForAutofill(i, view);
    }

    public static void setKeyboardNavigationCluster(View view, boolean z) {
        view.setKeyboardNavigationCluster(z);
    }

    /**
     * Likewise goes through ViewCompatHelper, id first and view second.
     */
    public static void setNextClusterForwardId(View view, int i) {
        ViewCompatHelper.setNextClusterForward(i, view);
    }

    public static void setTooltipText(View view, CharSequence charSequence) {
        view.setTooltipText(charSequence);
    }
}
