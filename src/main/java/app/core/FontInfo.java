/*
 * Plain record for one font entry: id, names, download and preview URLs, format, file size, sort
 * order, preview text and remark, with getters only for id, name, family, font URL and preview
 * URL.
 */
package app.core;

public final class FontInfo {
    private long id;
    private String fontName;
    private String fontFamily;
    private String fontUrl;
    private String fontFormat;
    private long fileSize;
    private int sort;
    private String previewText;
    private String previewUrl;
    private String remark;

    public final String getFontName() {
        return fontName;
    }

    public final String getFontFamily() {
        return fontFamily;
    }

    public final String getFontUrl() {
        return fontUrl;
    }

    public final long getId() {
        return id;
    }

    public final String getPreviewUrl() {
        return previewUrl;
    }
}
