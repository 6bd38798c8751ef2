package app.core;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The page classes (activities, fragments) whose loading the trackers don't time, by class name.
 */
public final class ClassNameFilter {
    public static final Set<String> ignored = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public static boolean isIgnored(String className) {
        return className != null && ignored.contains(className);
    }
}
