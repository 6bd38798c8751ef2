/*
 * Keeps horizontally scrolling views in step: when the observed view scrolls, its new x offset
 * (the first int argument) is copied to related views, with y forced to 0. kind decides how target
 * and extra are cast and which views follow. A kind that does not match the objects given to the
 * constructor fails with ClassCastException on the first scroll, and the old offsets and the y
 * offset are ignored.
 */
package app.core;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;

public final class ScrollSyncListener implements View.OnScrollChangeListener {
    public final Object target;
    public final Object extra;
	public final int kind;

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int i, int i2, int i3, int i4) {
        switch (this.kind) {
            case 0:
                // The header and every registered gift row follow, except the holder's own
                // giftScrollView, which is compared by reference.
                GiftReportResponse giftReportResponse = (GiftReportResponse) this.target;
                MemberDetailViewHolder memberDetailViewHolder = (MemberDetailViewHolder) this.extra;
                HorizontalScrollView horizontalScrollView3 = giftReportResponse.headerScrollView;
                if (horizontalScrollView3 != null) {
                    horizontalScrollView3.scrollTo(i, 0);
                }
                Iterator<HorizontalScrollView> it2 = giftReportResponse.scrollViews.iterator();
                while (it2.hasNext()) {
                    HorizontalScrollView next2 = it2.next();
                    if (next2 != memberDetailViewHolder.giftScrollView) {
                        next2.scrollTo(i, 0);
                    }
                }
                return;
            case 1:
                // Only rows currently attached to the RecyclerView are scrolled, through their
                // card_scroll_view, and the host is refreshed after all of them.
                GroupMemberHost groupMemberHost = (GroupMemberHost) this.target;
                RecyclerView recyclerView = (RecyclerView) this.extra;
                // The getClass call throws NullPointerException right away if the target is null.
                groupMemberHost.getClass();
                for (int i5 = 0; i5 < recyclerView.getChildCount(); i5++) {
                    HorizontalScrollView horizontalScrollView2 = (HorizontalScrollView) recyclerView.getChildAt(i5).findViewById(ViewIds.card_scroll_view);
                    if (horizontalScrollView2 != null) {
                        horizontalScrollView2.scrollTo(i, 0);
                    }
                }
                groupMemberHost.refresh();
                return;
            default:
                // Same alignment as kind 0 for the task table, followed by a refresh of the second
                // column sorter's session when one is set.
                TaskTableAdapter taskTableAdapter = (TaskTableAdapter) this.target;
                TaskRowViewHolder taskRowHolder = (TaskRowViewHolder) this.extra;
                HorizontalScrollView horizontalScrollView = taskTableAdapter.headerScrollView;
                if (horizontalScrollView != null) {
                    horizontalScrollView.scrollTo(i, 0);
                }
                Iterator<HorizontalScrollView> it = taskTableAdapter.scrollViews.iterator();
                while (it.hasNext()) {
                    HorizontalScrollView next = it.next();
                    if (next != taskRowHolder.scrollView) {
                        next.scrollTo(i, 0);
                    }
                }
                ReferenceHolder referenceHolder = taskTableAdapter.secondColumnSorter;
                if (referenceHolder != null) {
                    referenceHolder.session.refresh();
                    return;
                }
                return;
        }
    }

    public ScrollSyncListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }
}
