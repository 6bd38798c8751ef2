package app.core;

import java.util.List;

/**
 * A page of the template query as sent to the server: page number and size, the keyword, and
 * the filters and sorts, each left out when null.
 */
public final class TemplateQueryRequest {
    private final int pageNum;
    private final int pageSize;
    private final String keyword;
    private final TemplateFilterRequest filters;
    private final List sorts;

    public TemplateQueryRequest(int pageNum, int pageSize, String keyword, TemplateFilterRequest filters, List sorts) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.keyword = keyword;
        this.filters = filters;
        this.sorts = sorts;
    }
}
