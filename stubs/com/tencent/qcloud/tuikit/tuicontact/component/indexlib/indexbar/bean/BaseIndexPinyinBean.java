package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.indexbar.bean;

/** An item of an indexed list: the text it is sorted by, and that text's index letter. */
public abstract class BaseIndexPinyinBean {
    private String baseIndexPinyin;
    private String baseIndexTag;

    /** The text the item is sorted and indexed by. */
    public abstract String getTarget();

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }
}
