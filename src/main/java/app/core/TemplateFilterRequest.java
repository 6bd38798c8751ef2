/*
 * Immutable holder of the filter values a template query sends. Constructor arguments are stored
 * as given and the getters return the same references, so a caller that later changes one of the
 * lists changes the request too.
 */
package app.core;

import java.util.List;

/**
 * The filters of a template query as sent to the server; a null list or flag filters nothing.
 */
public final class TemplateFilterRequest {
    /**
     * The lists are raw, so no element type is checked here; whatever the caller put in is what is
     * read back.
     */
    private final List categoryIds;
    private final List styleCodes;
    private final List sceneCodes;
    private final List tagCodes;
    private final List badgeCodes;
    /**
     * Both flags are boxed, so each has three states: true, false or null.
     */
    private final Boolean vipOnly;
    private final Boolean purchasedOnly;

    public TemplateFilterRequest(List categoryIds, List styleCodes, List sceneCodes, List tagCodes, List badgeCodes, Boolean vipOnly, Boolean purchasedOnly) {
        this.categoryIds = categoryIds;
        this.styleCodes = styleCodes;
        this.sceneCodes = sceneCodes;
        this.tagCodes = tagCodes;
        this.badgeCodes = badgeCodes;
        this.vipOnly = vipOnly;
        this.purchasedOnly = purchasedOnly;
    }

    public final List getCategoryIds() {
        return categoryIds;
    }

    public final List getStyleCodes() {
        return styleCodes;
    }

    public final List getSceneCodes() {
        return sceneCodes;
    }

    public final List getTagCodes() {
        return tagCodes;
    }

    public final List getBadgeCodes() {
        return badgeCodes;
    }

    public final Boolean getVipOnly() {
        return vipOnly;
    }

    public final Boolean getPurchasedOnly() {
        return purchasedOnly;
    }
}
