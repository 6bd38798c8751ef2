package app.core;

/**
 * A fragment (of the class named) is leaking once its mFragmentManager is null; its mTag labels
 * it.
 */
public final class FragmentInspector extends ObjectInspectorEntry {
    private static final long serialVersionUID = 1L;

    public FragmentInspector(String className) {
        super(className, 2);
    }
}
