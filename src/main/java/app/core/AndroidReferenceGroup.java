package app.core;

import java.util.List;

/**
 * Groups of references that leak paths are judged by. An ignored reference is not followed:
 * what only it holds is not held. A library leak reference is a known leak in the Android
 * framework: a path through it is reported apart from the app's own leaks. Each entry added is
 * {kind, declaring class, field}.
 */
public enum AndroidReferenceGroup {
    REFERENCES {
        @Override
        public void addMatchers(List matchers) {
            // Weak, soft and phantom references don't keep their referent.
            matchers.add(new String[]{IGNORED, "java.lang.ref.Reference", "referent"});
            matchers.add(new String[]{IGNORED, "java.lang.ref.FinalizerReference", "zombie"});
        }
    },
    INPUT_METHOD_MANAGER {
        @Override
        public void addMatchers(List matchers) {
            matchers.add(new String[]{LIBRARY_LEAK, "android.view.inputmethod.InputMethodManager", "mServedView"});
            matchers.add(new String[]{LIBRARY_LEAK, "android.view.inputmethod.InputMethodManager", "mNextServedView"});
            matchers.add(new String[]{LIBRARY_LEAK, "android.view.inputmethod.InputMethodManager", "mCurRootView"});
        }
    };

    public static final String IGNORED = "ignored";
    public static final String LIBRARY_LEAK = "library";

    public abstract void addMatchers(List matchers);
}
