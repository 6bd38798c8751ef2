package app.core;

/**
 * How a song-list template category is shown: its badge, placeholder image, accent colour,
 * default preview height in dp, and the scene tag used when a template names none.
 */
public final class SongListCategory {
    public final Object badge;
    public final int placeholderRes;
    public final int accentColor;
    public final int previewHeightDp;
    public final String fallbackTag;

    public SongListCategory(String badge, int placeholderRes, int accentColor, int previewHeightDp, String fallbackTag) {
        this.badge = badge;
        this.placeholderRes = placeholderRes;
        this.accentColor = accentColor;
        this.previewHeightDp = previewHeightDp;
        this.fallbackTag = fallbackTag;
    }
}
