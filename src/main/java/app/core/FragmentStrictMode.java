/*
 * Applies a strict-mode policy to fragment reuse. checkFragmentReuse builds a
 * FragmentReuseViolation, logs it and resolves the policy. It then passes the violation to
 * handlePolicyViolation only when the policy has DETECT_FRAGMENT_REUSE and isReportable finds no
 * allowance for it. Under PENALTY_DEATH a TaskRunner runs either at once or on the host's Handler.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import java.util.Set;

public abstract class FragmentStrictMode {
    public static final ConfigRegistry DEFAULT_POLICY = ConfigRegistry.INSTANCE;

    /**
     * Walks from the fragment up through its parents and requires a non-null parent
     * FragmentManager for each added one. Whatever the chain holds, DEFAULT_POLICY is returned.
     */
    public static ConfigRegistry getStrictModePolicy(Fragment fragment) {
        Fragment current = fragment;
        while (current != null) {
            if (current.isAdded()) {
                Preconditions.checkNotNullValue(current.getParentFragmentManager(), "declaringFragment.parentFragmentManager");
            }
            current = current.getParentFragment();
        }
        return DEFAULT_POLICY;
    }

    public static void handlePolicyViolation(ConfigRegistry configRegistry, FragmentSupport fragmentSupport) {
        Fragment fragment = fragmentSupport.fragment;
        String name = fragment.getClass().getName();
        if (configRegistry.values.contains(PolicyFlag.PENALTY_LOG)) {
        }
        if (configRegistry.values.contains(PolicyFlag.PENALTY_DEATH)) {
            final TaskRunner taskRunner = new TaskRunner(name, 6, fragmentSupport);
            // A fragment that is not added has no host to supply a Handler, so the penalty runs on
            // the calling thread.
            if (!fragment.isAdded()) {
                taskRunner.run();
                return;
            }
            // Gets the host from the parent FragmentManager's getHost, then that host's Handler,
            // both through HiddenCalls.
            Handler handler = (Handler) HiddenCalls.call(FragmentHostCallback.class, HiddenCalls.call(FragmentManager.class, fragment.getParentFragmentManager(), "getHost", new Class<?>[0]), "getHandler", new Class<?>[0]);
            // When already on the host's looper it runs now, so the penalty isn't deferred to a
            // later message. Otherwise it is posted.
            if (Preconditions.areEqual(handler.getLooper(), Looper.myLooper())) {
                taskRunner.run();
            } else {
                handler.post(taskRunner);
            }
        }
    }

    public static void logViolation(FragmentSupport fragmentSupport) {
        if ((Boolean) HiddenCalls.call(FragmentManager.class, null, "isLoggingEnabled", new Class<?>[]{int.class}, 3)) {
            fragmentSupport.fragment.getClass();
        }
    }

    public static final void checkFragmentReuse(Fragment fragment, String previousFragmentId) {
        // Both arguments are checked first, so a null fails before any logging or penalty.
        Preconditions.checkNotNullParameter(fragment, "fragment");
        Preconditions.checkNotNullParameter(previousFragmentId, "previousFragmentId");
        FragmentReuseViolation violation = new FragmentReuseViolation(fragment, previousFragmentId);
        logViolation(violation);
        ConfigRegistry strictModePolicy = getStrictModePolicy(fragment);
        if (strictModePolicy.values.contains(PolicyFlag.DETECT_FRAGMENT_REUSE) && isReportable(strictModePolicy, fragment.getClass(), violation.getClass())) {
            handlePolicyViolation(strictModePolicy, violation);
        }
    }

    /**
     * The cache maps a fragment class name to the violation classes allowed for it. No entry means
     * the violation is reportable. If the violation's direct superclass is anything but
     * FragmentSupport and appears in the set, the violation is suppressed. Otherwise only an exact
     * match suppresses it. Example: with set {X}, a violation V extending X extending
     * FragmentSupport gives false, while a V extending FragmentSupport directly and absent from
     * the set gives true.
     */
    public static boolean isReportable(ConfigRegistry configRegistry, Class<?> fragmentClass, Class<? extends FragmentSupport> violationClass) {
        Set<Class<? extends FragmentSupport>> set = (Set) configRegistry.cache.get(fragmentClass.getName());
        if (set == null) {
            return true;
        }
        if (!Preconditions.areEqual(violationClass.getSuperclass(), FragmentSupport.class) && CollectionJoiner.containsItem(set, violationClass.getSuperclass())) {
            return false;
        }
        return !set.contains(violationClass);
    }
}
