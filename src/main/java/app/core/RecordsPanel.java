/*
 * An adapter that, on construction, attaches itself to the given RecyclerView with a vertical
 * linear layout. populate turns account items into AbsenceMember rows, looking names up in
 * memberMap. Every change goes through refresh, which redraws, shows or hides emptyText and tells
 * listener. Rows are plain padded TextViews made in code, and a tap on a row removes it.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The absences list of a clock-in round. Each row shows a member's name; tapping a row takes the
 * member off the list. The empty text shows while the list is empty, and the listener hears of
 * every change.
 */
public final class RecordsPanel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final TextView emptyText;
    public final Map memberMap;
    public final ArrayList<AbsenceMember> absences = new ArrayList<>();
    public DispatchAdapter listener;

    public RecordsPanel(Context context, RecyclerView list, TextView emptyText, Map memberMap) {
        this.context = context;
        this.emptyText = emptyText;
        this.memberMap = memberMap;
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(this);
    }

    /** Rebuilds the rows from the round's absence accounts; "[[mock]]" accounts show their name. */
    public final void populate(List accounts) {
        absences.clear();
        if (accounts != null) {
            for (Object item : accounts) {
                // Items that aren't TxAccountInfo are used by their string form, so a null item
                // becomes the id "null".
                String id = item instanceof TxAccountInfo ? ((TxAccountInfo) item).getTxAccount() : String.valueOf(item);
                // The prefix is eight characters long, so "[[mock]]x" shows as "x" with no avatar.
                if (id.startsWith("[[mock]]")) {
                    absences.add(new AbsenceMember(id, id.substring(8), null));
                } else {
                    // An id missing from memberMap falls back to showing the id itself as the
                    // name.
                    MemberInfo3 info = (MemberInfo3) memberMap.get(id);
                    absences.add(new AbsenceMember(id, info != null ? info.name : id, info != null ? info.avatar : null));
                }
            }
        }
        refresh();
    }

    public final void refresh() {
        notifyDataSetChanged();
        // Running this on each change keeps the empty text in step with the list.
        emptyText.setVisibility(absences.isEmpty() ? View.VISIBLE : View.GONE);
        if (listener != null) {
            listener.onContentChanged();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        // Converts 16 dp to pixels: at density 2 this is 32.
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(absences.get(position).name);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, not captured at bind time, because earlier
            // removals shift later rows. NO_POSITION means the row is no longer bound, and then
            // the tap does nothing.
            int at = holder.getBindingAdapterPosition();
            if (at != RecyclerView.NO_POSITION) {
                absences.remove(at);
                refresh();
            }
        });
    }

    @Override
    public final int getItemCount() {
        return absences.size();
    }
}
