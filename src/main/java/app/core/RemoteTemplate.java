package app.core;

/**
 * A song-list template ready for the editor: its ids, where its PSD file is, its title and
 * subtitle, and the viewer's membership status that decides what may be used.
 */
public final class RemoteTemplate {
    public final long remoteTemplateId;
    public final String templateId;
    public final String psdUrl;
    public final String title;
    public final String subtitle;
    public final MembershipInfo vipStatus;

    public RemoteTemplate(long remoteTemplateId, String templateId, String psdUrl, String title, String subtitle, MembershipInfo vipStatus) {
        this.remoteTemplateId = remoteTemplateId;
        this.templateId = templateId;
        this.psdUrl = psdUrl;
        this.title = title;
        this.subtitle = subtitle;
        this.vipStatus = vipStatus;
    }
}
