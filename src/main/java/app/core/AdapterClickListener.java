/*
 * Runs one of eight click actions for a row, chosen by kind, using the adapter and row position
 * fixed when the listener was built. Kinds 0 to 4 remove the row at that position from the list
 * behind the adapter. They then report the removal and a range change starting at that position,
 * and kinds 0 to 3 also ask the list's owner to redraw. Kinds 5 and 6, and every other value, hand
 * the adapter, position and clicked view to a static b method on that adapter's own class.
 */
package app.core;

import android.view.View;

import com.meldero.maiyou.workbench.clockIn.EditHostsActivity;
import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ForwardConversationSelectorAdapter;
import com.tencent.qcloud.tuikit.tuisearch.classicui.widget.SearchMoreMsgAdapter;
import com.tencent.qcloud.tuikit.tuisearch.classicui.widget.SearchResultAdapter;

public final class AdapterClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick; any value other than 0 to 6, including negatives, falls to the
     * SearchResultAdapter branch, so target must then be a SearchResultAdapter.
     */
    public final int kind;
    public final androidx.recyclerview.widget.RecyclerView.Adapter target;
    /**
     * Captured at construction, so the list must still hold an element at this index when the
     * click arrives, or remove throws.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        final int position = this.position;
        androidx.recyclerview.widget.RecyclerView.Adapter target = this.target;
        switch (kind) {
            case 0:
                final RecyclerAdapter adapter = (RecyclerAdapter) target;
                // The adapter's owner must be an ItemListController whose items list is the data
                // the adapter shows.
                ItemListController controller = (ItemListController) adapter.owner;
                controller.items.remove(position);
                adapter.notifyItemRemoved(position);
                // Removing the row shifts every later row down by one, so the range change from
                // position onward asks those rows to rebind.
                adapter.notifyItemRangeChanged(position, controller.items.size());
                // Called only after both the list and the adapter are updated, so the controller
                // sees the shortened list.
                controller.refreshVisibility();
                return;
            case 1:
                final RecordListAdapter recordListAdapter = (RecordListAdapter) target;

                recordListAdapter.items.remove(position);
                recordListAdapter.notifyItemRemoved(position);
                recordListAdapter.notifyItemRangeChanged(position, recordListAdapter.items.size());

                // The adapter's extra must be the EditHostsActivity hosting this list; its
                // updateUI runs after the row is gone.
                EditHostsActivity editHostsActivity = (EditHostsActivity) recordListAdapter.extra;
                int defaultValue = EditHostsActivity.DEFAULT_VALUE;
                editHostsActivity.updateUI();
                return;

            case 2:
                final RecordListAdapter claimsListAdapter = (RecordListAdapter) target;

                claimsListAdapter.items.remove(position);
                claimsListAdapter.notifyItemRemoved(position);
                claimsListAdapter.notifyItemRangeChanged(position, claimsListAdapter.items.size());

                // Same removal as kind 1, but the extra must be an EditMicSlotClaimsActivity.
                EditMicSlotClaimsActivity editMicSlotClaimsActivity = (EditMicSlotClaimsActivity) claimsListAdapter.extra;
                int defaultMode = EditMicSlotClaimsActivity.DEFAULT_MODE;
                editMicSlotClaimsActivity.updateUI();
                return;

            case 3:
                final RecyclerAdapter recyclerAdapter = (RecyclerAdapter) target;

                // Here the owner must be a GiftNamesPanel, whose items list backs the adapter.
                final GiftNamesPanel giftNamesPanel = (GiftNamesPanel) recyclerAdapter.owner;
                giftNamesPanel.items.remove(position);
                recyclerAdapter.notifyItemRemoved(position);
                recyclerAdapter.notifyItemRangeChanged(position, giftNamesPanel.items.size());
                giftNamesPanel.refresh();

                return;

            case 4:
                // Only the adapter's own list changes; no owner is told about the removal.
                final MultiTypeAdapter multiTypeAdapter = (MultiTypeAdapter) target;
                multiTypeAdapter.items.remove(position);
                multiTypeAdapter.notifyItemRemoved(position);
                multiTypeAdapter.notifyItemRangeChanged(position, multiTypeAdapter.items.size());
                return;
            case 5:
                ForwardConversationSelectorAdapter.b((ForwardConversationSelectorAdapter) target, position, view);
                return;
            case 6:
                SearchMoreMsgAdapter.b((SearchMoreMsgAdapter) target, position, view);
                return;
            default:
                SearchResultAdapter.b((SearchResultAdapter) target, position, view);
                return;
        }
    }

    /**
     * Arguments come in the order target, position, kind, unlike the field order.
     */
    public AdapterClickListener(androidx.recyclerview.widget.RecyclerView.Adapter target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
