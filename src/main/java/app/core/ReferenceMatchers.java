package app.core;

/**
 * What Android framework objects tell about leaks: a destroyed Activity and a Fragment that no
 * FragmentManager holds any more are leaking while still reachable; the Application never is.
 * As inspectors they give the reasons; builtinMatchers are the ones that find leaking objects.
 */
public enum ReferenceMatchers implements Inspector, LeakingObjectFilter {
    ACTIVITY("android.app.Activity") {
        @Override
        Boolean leaking(HeapInstance instance, StringBuilder reason) {
            Object destroyed = instance.fieldValue(this.className, "mDestroyed");
            if (!(destroyed instanceof Boolean)) {
                return null;
            }
            reason.append("Activity#mDestroyed is ").append(destroyed);
            return (Boolean) destroyed;
        }
    },
    ANDROIDX_FRAGMENT("androidx.fragment.app.Fragment") {
        @Override
        Boolean leaking(HeapInstance instance, StringBuilder reason) {
            Object manager = instance.fieldValue(this.className, "mFragmentManager");
            if (!(manager instanceof Long)) {
                return null;
            }
            boolean detached = (Long) manager == 0L;
            reason.append("Fragment.mFragmentManager is ").append(detached ? "null" : "not null");
            return detached;
        }
    },
    APPLICATION("android.app.Application") {
        @Override
        Boolean leaking(HeapInstance instance, StringBuilder reason) {
            reason.append("Application is a singleton");
            return false;
        }
    };

    public static final Companion companion = new Companion();

    /**
     * The filters that find leaking objects among all objects of a dump.
     */
    public static final java.util.ArrayList builtinMatchers = new java.util.ArrayList<>(java.util.Arrays.asList(ACTIVITY, ANDROIDX_FRAGMENT));

    public final String className;

    ReferenceMatchers(String className) {
        this.className = className;
    }

    /**
     * True or false with the reason appended, or null when the object tells nothing.
     */
    abstract Boolean leaking(HeapInstance instance, StringBuilder reason);

    @Override
    public void inspect(HeapObjectScanner reporter) {
        BindingQuery object = reporter.heapObject;
        if (object instanceof HeapInstance && ((HeapInstance) object).isInstanceOf(this.className)) {
            StringBuilder reason = new StringBuilder();
            Boolean leaking = leaking((HeapInstance) object, reason);
            if (leaking != null) {
                (leaking ? reporter.matchedClasses : reporter.visitedObjects).add(reason.toString());
            }
        }
    }

    @Override
    public boolean isLeakingObject(BindingQuery heapObject) {
        if (!(heapObject instanceof HeapInstance) || !((HeapInstance) heapObject).isInstanceOf(this.className)) {
            return false;
        }
        return Boolean.TRUE.equals(leaking((HeapInstance) heapObject, new StringBuilder()));
    }

    public static final class Companion {
    }
}
