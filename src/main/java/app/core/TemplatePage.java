package app.core;

import java.util.List;

/**
 * One page of song-list templates as the server gives it: the templates, the total count, and
 * the page number and size.
 */
public final class TemplatePage {
    private List<TemplateInfo> templates;
    private long total;
    private int pageNum;
    private int pageSize;

    public final List<TemplateInfo> getTemplates() {
        return templates;
    }

    public final long getTotal() {
        return total;
    }

    public final int getPageNum() {
        return pageNum;
    }

    public final int getPageSize() {
        return pageSize;
    }
}
