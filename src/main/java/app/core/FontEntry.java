package app.core;

/**
 * A font the song-list editor can use: its id, the name shown, the font family, its type (2 a
 * system font, 3 an imported one, others from the cloud), whether it is on this device, the
 * file it is in, and for a cloud font its download and preview addresses.
 */
public final class FontEntry {
    public final String id;
    public final String label;
    public final String family;
    public final int type;
    public final boolean downloaded;
    public final String filePath;
    public final String url;
    public final String previewUrl;

    public FontEntry(String id, String label, String family, int type, boolean downloaded, String filePath, String url, String previewUrl) {
        this.id = id;
        this.label = label;
        this.family = family;
        this.type = type;
        this.downloaded = downloaded;
        this.filePath = filePath;
        this.url = url;
        this.previewUrl = previewUrl;
    }
}
