package app.core;

/**
 * A cloud font saved on the device: its id, label and family, where it came from, the file it was
 * saved to and when.
 */
public final class DownloadedFont {
    public final String id;
    public final String label;
    public final String family;
    public final String url;
    public final String filePath;
    public final long downloadedAt;

    public DownloadedFont(String id, String label, String family, String url, String filePath, long downloadedAt) {
        this.id = id;
        this.label = label;
        this.family = family;
        this.url = url;
        this.filePath = filePath;
        this.downloadedAt = downloadedAt;
    }
}
