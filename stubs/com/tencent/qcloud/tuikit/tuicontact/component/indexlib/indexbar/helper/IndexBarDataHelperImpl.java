package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.indexbar.helper;

import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.indexbar.bean.BaseIndexPinyinBean;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Gives list items their sort text and index letter: A to Z by the target's first letter, "#"
 * for anything else, which sorts last.
 */
public class IndexBarDataHelperImpl {
    public void convert(List<? extends BaseIndexPinyinBean> items) {
        for (BaseIndexPinyinBean item : items) {
            String target = item.getTarget() == null ? "" : item.getTarget().trim();
            // This stub only uppercases the text, while the kit's helper first turns Chinese
            // characters into pinyin, so a Chinese name here gets "#".
            item.setBaseIndexPinyin(target.toUpperCase(Locale.ROOT));
            char first = target.isEmpty() ? '#' : Character.toUpperCase(target.charAt(0));
            item.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
        }
    }

    public void sortSourceDatas(List<? extends BaseIndexPinyinBean> items) {
        convert(items);
        Collections.sort(items, IndexBarDataHelperImpl::b);
    }

    public static int b(BaseIndexPinyinBean first, BaseIndexPinyinBean second) {
        boolean firstOther = "#".equals(first.getBaseIndexTag());
        boolean secondOther = "#".equals(second.getBaseIndexTag());
        if (firstOther != secondOther) {
            return firstOther ? 1 : -1;
        }
        return first.getBaseIndexPinyin().compareTo(second.getBaseIndexPinyin());
    }
}
