/*
 * Data holder for one song-list template, with getters only: canvas size, preview cover URL, scene
 * and style tag lists, title, subtitle and numeric id.
 */
package app.core;

import java.util.List;

public final class SongListTemplate {

    private int canvasHeight;
    private int canvasWidth;
    private String previewCoverUrl;
    private List<String> sceneTags;
    private List<String> styleTags;
    private String subtitle;
    private long templateId;
    private String title;

    public final int getCanvasHeight() {
        return canvasHeight;
    }

    public final int getCanvasWidth() {
        return canvasWidth;
    }

    public final String getPreviewCoverUrl() {
        return previewCoverUrl;
    }

    /**
     * Returns the stored list reference as a raw List, not a copy. It is null if the field was
     * never set.
     */
    public final List getSceneTags() {
        return sceneTags;
    }

    public final List getStyleTags() {
        return styleTags;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final long getTemplateId() {
        return templateId;
    }

    public final String getTitle() {
        return title;
    }
}
