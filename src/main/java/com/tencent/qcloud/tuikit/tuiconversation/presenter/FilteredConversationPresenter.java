/*
 * Narrows each conversation list from the conversation callbacks to one tab's kind before passing
 * it to the base ConversationPresenter, so a tab shows all, group-only or one-to-one-only
 * conversations. applyFilter builds the narrowed list with shouldIncludeConversation. The load,
 * new and changed callbacks all run their lists through applyFilter. The changed callback also
 * sends the IDs it dropped to the base deletion handler, so an entry whose kind no longer fits
 * leaves the tab. The filter code is set at construction and read by every check.
 */
package com.tencent.qcloud.tuikit.tuiconversation.presenter;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.TUIConversationLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for filtered conversation list display
 * Supports displaying C2C-only or Group-only conversations
 */
public class FilteredConversationPresenter extends ConversationPresenter {
    private static final String TAG = "FilteredConversationPresenter";
    
    /**
     * These are the filter codes passed to the constructor. Any other value is not rejected; in
     * shouldIncludeConversation it falls to the default branch and keeps every non-null entry.
     */
    public static final int FILTER_ALL = 0;
    public static final int FILTER_GROUP = 1;
    public static final int FILTER_C2C = 2;
    
    private int filterType = FILTER_ALL;
    
    public FilteredConversationPresenter(int filterType) {
        super();
        this.filterType = filterType;
        TUIConversationLog.i(TAG, "FilteredConversationPresenter created with filterType=" + filterType);
    }
    
    /**
     * Apply filter to conversation list
     */
    private List<ConversationInfo> applyFilter(List<ConversationInfo> dataSource) {
        // With FILTER_ALL, or a null or empty input, the same list instance is returned, so
        // callers must not assume a copy. Otherwise the entries that pass are copied into a new
        // list.
        if (filterType == FILTER_ALL || dataSource == null || dataSource.isEmpty()) {
            return dataSource;
        }
        
        List<ConversationInfo> filteredList = new ArrayList<>();
        for (ConversationInfo info : dataSource) {
            // Example under FILTER_GROUP: the entries [group A, one-to-one B, folded C] yield [A,
            // C], because folded entries pass every filter.
            if (shouldIncludeConversation(info)) {
                filteredList.add(info);
            }
        }
        
        return filteredList;
    }
    
    /**
     * Check if conversation should be included based on filter
     * Fold conversations are always included in all tabs.
     */
    private boolean shouldIncludeConversation(ConversationInfo info) {
        if (info == null) {
            TUIConversationLog.w(TAG, "shouldIncludeConversation: info is null");
            return false;
        }

        // The fold test runs before the type check, so a folded entry is kept even when its
        // V2TIMConversation is null.
        if (info.isMarkFold()) {
            TUIConversationLog.d(TAG, "shouldIncludeConversation: fold conversation, include in all tabs");
            return true;
        }

        V2TIMConversation conv = info.getConversation();
        if (conv == null) {
            TUIConversationLog.w(TAG, "shouldIncludeConversation: conversation is null for " + info.getConversationId());
            return false;
        }
        
        int convType = conv.getType();
        boolean isGroup = info.isGroup();
        
        TUIConversationLog.i(TAG, "shouldIncludeConversation: conversationId=" + info.getConversationId() + 
            ", type=" + convType + ", V2TIM_GROUP=" + V2TIMConversation.V2TIM_GROUP + 
            ", V2TIM_C2C=" + V2TIMConversation.V2TIM_C2C + ", isGroup=" + isGroup + ", filterType=" + filterType);
        
        // An entry whose SDK type and isGroup flag disagree fails both the group test and the
        // one-to-one test, so it can appear only in an all tab.
        switch (filterType) {
            case FILTER_GROUP:
                // Check both type and isGroup for group conversations
                boolean isGroupConv = (convType == V2TIMConversation.V2TIM_GROUP) && isGroup;
                TUIConversationLog.i(TAG, "FILTER_GROUP decision: " + info.getConversationId() + 
                    " type=" + convType + " isGroup=" + isGroup + " -> " + isGroupConv);
                return isGroupConv;
                
            case FILTER_C2C:
                // Only include C2C if type is explicitly C2C AND it's not a group
                boolean isC2CConv = (convType == V2TIMConversation.V2TIM_C2C) && !isGroup;
                TUIConversationLog.i(TAG, "FILTER_C2C decision: " + info.getConversationId() + 
                    " type=" + convType + " isGroup=" + isGroup + " -> " + isC2CConv);
                return isC2CConv;
                
            case FILTER_ALL:
            // Unknown filter codes land here too and keep the entry.
            default:
                return true;
        }
    }
    
    @Override
    public void onConversationChanged(List<ConversationInfo> conversationList) {
        // Changed entries that no longer belong to this tab are passed to the base presenter as
        // deletions, so an entry that was shown here (such as one just unfolded) is removed.
        List<ConversationInfo> filteredList = applyFilter(conversationList);
        TUIConversationLog.i(TAG, "onConversationChanged: filtered " + conversationList.size() + 
            " -> " + filteredList.size() + " conversations");
        // Only notify if filtered list is not empty
        if (!filteredList.isEmpty()) {
            super.onConversationChanged(filteredList);
        }
        // A shorter filtered list means some entries were dropped. With FILTER_ALL the list comes
        // back as is, so this branch never runs. Example under FILTER_C2C: a change of [one-to-one
        // X, group Y] forwards [X] as changed and Y's ID as deleted.
        if (filteredList.size() < conversationList.size()) {
            List<String> excludedIdList = new ArrayList<>();
            for (ConversationInfo info : conversationList) {
                // Null entries were also dropped by the filter but carry no ID, so they are
                // skipped here. The ID list can then end up empty, and no deletion is sent.
                if (info != null && !shouldIncludeConversation(info)) {
                    excludedIdList.add(info.getConversationId());
                }
            }
            if (!excludedIdList.isEmpty()) {
                super.onConversationDeleted(excludedIdList);
            }
        }
    }
    
    @Override
    public void onConversationDeleted(List<String> conversationIdList) {
        // Delete conversations from filtered tabs
        super.onConversationDeleted(conversationIdList);
        TUIConversationLog.i(TAG, "onConversationDeleted: " + conversationIdList.size() + " conversations deleted");
    }
    
    @Override
    public void onLoadConversationCompleted(List<ConversationInfo> dataSource) {
        List<ConversationInfo> filteredList = applyFilter(dataSource);
        TUIConversationLog.i(TAG, "onLoadConversationCompleted: filtered " + dataSource.size() + 
            " -> " + filteredList.size() + " conversations");
        // This is forwarded even when the filter leaves nothing, so the base presenter's
        // completion handling still runs for an empty result.
        super.onLoadConversationCompleted(filteredList);
    }
    
    @Override
    public void onNewConversation(List<ConversationInfo> conversationList, boolean isAfterClearUnreadCount) {
        List<ConversationInfo> filteredList = applyFilter(conversationList);
        TUIConversationLog.i(TAG, "onNewConversation: filtered " + conversationList.size() + 
            " -> " + filteredList.size() + " conversations, showFoldItem=" + isAfterClearUnreadCount);
        // Unlike onConversationChanged, entries dropped here are not sent as deletions; they are
        // only withheld.
        if (!filteredList.isEmpty()) {
            super.onNewConversation(filteredList, isAfterClearUnreadCount);
        }
    }
}
