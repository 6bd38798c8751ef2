package app.core;

import java.util.Locale;

/**
 * The steps of a heap analysis, in the order they run; description is the step in words.
 */
public enum HeapStep {
    PARSING_HEAP_DUMP,
    FINDING_RETAINED_OBJECTS,
    FINDING_PATHS_TO_RETAINED_OBJECTS,
    INSPECTING_OBJECTS,
    BUILDING_LEAK_TRACES,
    REPORTING_HEAP_ANALYSIS;

    public final String description;

    HeapStep() {
        String words = name().replace('_', ' ').toLowerCase(Locale.ROOT);
        this.description = Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }
}
