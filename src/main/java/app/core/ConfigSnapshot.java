/*
 * Immutable record of one configuration entry, holding a cleaned, read-only tag list.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ConfigSnapshot {
    public final String category;
    public final String description;
    public final String label;
    public final String name;
    public final int priority;
    public final String source;
    public final String summary;
    public final String target;
    public final long timeMillis;
    public final String primaryTag;
    public final List tags;
    public final int level;

    public ConfigSnapshot(long timeMillis, String name, String summary, String description, String primaryTag, ArrayList primaryTags, String category, String source, int level, String target, int priority) {
        super();
        this.timeMillis = timeMillis;
        this.name = name;
        this.summary = summary;
        this.description = description;
        // Arguments are stored crosswise: primaryTag into label, category into source, source into
        // target, and target into category.
        this.label = primaryTag;
        ArrayList trimmedTags = new ArrayList();
        // Nulls are skipped, tags are trimmed, and blank or repeated ones are dropped in
        // first-seen order: [" a", null, "a ", "b"] becomes ["a", "b"].
        for (String tag : (ArrayList<String>) primaryTags) {
            if (tag == null) {
                continue;
            }
            String trimmed = tag.trim();
            if (!trimmed.isEmpty() && !trimmedTags.contains(trimmed)) {
                trimmedTags.add(trimmed);
            }
        }

        this.tags = Collections.unmodifiableList(trimmedTags);
        // The primaryTag field is the first kept tag, not the primaryTag argument, or an empty
        // text when no tag remains.
        this.primaryTag = trimmedTags.isEmpty() ? "" : (String) trimmedTags.get(0);
        this.source = category;
        this.target = source;
        this.level = level;
        this.category = target;
        this.priority = priority;
    }
}
