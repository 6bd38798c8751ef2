package app.core;

/**
 * A saved song-list draft: which template it was made from, its name and the template's titles,
 * when it was last saved, how often it was opened and exported, and the action it offers next.
 */
public final class DraftRecord {
    public final String draftId;
    public final String templateId;
    public final long remoteTemplateId;
    public final String draftName;
    public final String templateTitle;
    public final String templateSubtitle;
    public final long updatedAt;
    public final int openCount;
    public final int exportCount;
    public final String lastAction;

    public DraftRecord(String draftId, String templateId, long remoteTemplateId, String draftName, String templateTitle,
            String templateSubtitle, long updatedAt, int openCount, int exportCount, String lastAction) {
        this.draftId = draftId;
        this.templateId = templateId;
        this.remoteTemplateId = remoteTemplateId;
        this.draftName = draftName;
        this.templateTitle = templateTitle;
        this.templateSubtitle = templateSubtitle;
        this.updatedAt = updatedAt;
        this.openCount = openCount;
        this.exportCount = exportCount;
        this.lastAction = lastAction;
    }
}
