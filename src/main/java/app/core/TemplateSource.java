package app.core;

import java.util.List;

/**
 * The gift report of a group as the server gives it: one summary per member.
 */
public final class TemplateSource {
    private List<GiftSummary2> summaries;

    /** A report without summaries has none. */
    public final List<GiftSummary2> getSummaries() {
        return summaries != null ? summaries : java.util.Collections.emptyList();
    }
}
