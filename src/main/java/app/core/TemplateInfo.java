/*
 * Holds a template's id, titles, cover URL, category data and canvas size, and exposes most of
 * them through getters. The class declares no setters and no constructor, so the fields keep their
 * defaults (0 or null) unless written by other means.
 */
package app.core;

import java.util.List;

/**
 * 模板信息
 */
public final class TemplateInfo {

    /**
     * 模板ID
     */
    private long templateId;

    /**
     * 模板标题
     */
    private String title;

    /**
     * 模板子标题
     */
    private String subtitle;

    /**
     * 模板封面
     */
    private String previewCoverUrl;

    /**
     * 分类名称
     */
    private String categoryName;

    /**
     * 分类名称列表
     */
    private List<String> categoryNames;

    /**
     * 分类ID
     */
    private Long categoryId;

    /**
     * 分类ID列表
     */
    private List<Long> categoryIds;

    /**
     * 画布宽
     */
    private int canvasWidth;

    /**
     * 画布高
     */
    private int canvasHeight;


    public long getTemplateId() {
        return templateId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPreviewCoverUrl() {
        return previewCoverUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this object.
     */
    public List<String> getCategoryNames() {
        return categoryNames;
    }

    /**
     * Width and height are plain ints and read as 0 when never set.
     */
    public int getCanvasWidth() {
        return canvasWidth;
    }

    public int getCanvasHeight() {
        return canvasHeight;
    }
}
