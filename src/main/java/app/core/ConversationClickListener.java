/*
 * One click listener reused for two screens, chosen by mode. Modes 0 and 1 forward the click,
 * position, conversation and keyword to two static handlers on ConversationListAdapter. Any other
 * mode treats the fields as a mic stats helper, its adapter and a sort header view; it re-sorts
 * the adapter's items by the clicked column and updates the three sort icons. The fields are typed
 * Object so each mode can store its own kinds.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationListAdapter;

import java.util.Collections;

/* Click listener for conversation items and for the mic stats sort header. */
public final class ConversationClickListener implements View.OnClickListener {
    public final int mode;
    public final Object adapter;
    public final Object info;
    public final Object keyword;
    public final int position;

    /**
     * Always sets mode 1; other modes come from the five-argument constructor.
     */
    public ConversationClickListener(ConversationListAdapter conversationListAdapter, String str,
            ConversationInfo conversationInfo, int i) {
        this.mode = 1;
        this.adapter = conversationListAdapter;
        this.keyword = str;
        this.info = conversationInfo;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ConversationListAdapter conversationListAdapter = (ConversationListAdapter) this.adapter;
                String keyword = (String) this.keyword;
                ConversationListAdapter.e(this.position, view, (ConversationInfo) this.info, conversationListAdapter, keyword);
                return;
            }
            case 1: {
                ConversationListAdapter conversationListAdapter = (ConversationListAdapter) this.adapter;
                String keyword = (String) this.keyword;
                ConversationListAdapter.c(this.position, view, (ConversationInfo) this.info, conversationListAdapter, keyword);
                return;
            }
            default: {
                GroupMicStatsHelper groupMicStatsHelper = (GroupMicStatsHelper) this.adapter;
                MicStatsAdapter micStatsAdapter = (MicStatsAdapter) this.keyword;
                View sortHeader = (View) this.info;
                int position = this.position;
                groupMicStatsHelper.getClass();
                // clicking the active column flips the order, another column starts over
                if (micStatsAdapter.selectedPosition == position) {
                    micStatsAdapter.selectable = !micStatsAdapter.selectable;
                } else {
                    micStatsAdapter.selectedPosition = position;
                    micStatsAdapter.selectable = false;
                }
                // Sorting runs after the flag and the column are updated, then
                // notifyDataSetChanged redraws the whole list.
                Collections.sort(micStatsAdapter.items, new SortComparator(micStatsAdapter, position));
                micStatsAdapter.notifyDataSetChanged();
                boolean ascending = micStatsAdapter.selectable;
                int[] sortViewIds = {ViewIds.sort_total, ViewIds.sort_mic_claim, ViewIds.sort_host};
                // position doubles as the index into the three icon ids: only the matching icon is
                // shown and the others are hidden, so a position outside 0 to 2 hides all three;
                // icon views that are not found are skipped.
                for (int index = 0; index < 3; index++) {
                    ImageView imageView = (ImageView) sortHeader.findViewById(sortViewIds[index]);
                    if (imageView != null) {
                        if (index == position) {
                            imageView.setVisibility(View.VISIBLE);
                            // Uses the up icon when ascending and the plain sort icon otherwise;
                            // for example, two clicks on column 1 coming from another column leave
                            // the flag false and then true.
                            imageView.setImageResource(ascending ? DrawableResources.ic_sort_up : DrawableResources.ic_sort);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * The argument order is adapter, keyword, position, info, mode, which differs from the
     * parameter order of the other constructor.
     */
    public ConversationClickListener(Object obj, Object obj2, int i, Object obj3, int i2) {
        this.mode = i2;
        this.adapter = obj;
        this.keyword = obj2;
        this.position = i;
        this.info = obj3;
    }
}
