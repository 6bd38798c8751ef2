package com.tencent.qcloud.tuikit.tuiconversation.bean;

/** A tab of the conversation list: its title, its filter and its place (lower weight first). */
public class ConversationGroupBean {
    private final String title;
    private final int filterType;
    private final int weight;

    public ConversationGroupBean(String title, int filterType, int weight) {
        this.title = title;
        this.filterType = filterType;
        this.weight = weight;
    }

    public String getTitle() {
        return title;
    }

    public int getFilterType() {
        return filterType;
    }

    public int getWeight() {
        return weight;
    }
}
