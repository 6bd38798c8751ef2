/*
 * Turns a list of account records into display rows for a RecyclerView and toggles an empty-state
 * view. populate rebuilds the rows, taking names from the injected map or from a prefix on mock
 * accounts. refreshVisibility then tells the adapter, shows or hides the empty view and notifies
 * the optional listener.
 */
package app.core;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ItemListController {
    public final Context context;
    public final TextView emptyView;
    public final Map nameMap;
    public final RecyclerAdapter adapter;
    public final ArrayList items = new ArrayList();
    public DispatchAdapter listener;
    public boolean loaded = false;
    /** Whether the rows offer editing. */
    public boolean editable = false;

    public ItemListController(Context context, RecyclerView rv, TextView empty, HashMap names) {
        this.context = context;
        this.emptyView = empty;
        this.nameMap = names;
        this.adapter = new RecyclerAdapter(this);
        rv.setLayoutManager(new LinearLayoutManager(rv.getContext()));
        rv.setAdapter(this.adapter);
    }

    public final void populate(List list) {
        this.items.clear();
        // A null list leaves no rows but still refreshes the view.
        if (list != null) {
            for (TxAccountInfo it : (List<TxAccountInfo>) list) {
                // mock accounts carry their display name after the "[[mock]]" prefix
                boolean isMock = it.getTxAccount().startsWith("[[mock]]");
                boolean isFallback = false;
                String nick = null;
                String display;
                // For a mock account the 8-character prefix is cut, so [[mock]]Guest shows as
                // Guest, with no nick.
                if (isMock) {
                    display = it.getTxAccount().substring(8);
                } else {
                    MemberInfo3 info = (MemberInfo3) this.nameMap.get(it.getTxAccount());
                    String str = info != null ? info.name : it.getTxAccount();
                    nick = info != null ? info.nick : null;
                    // An account missing from the map shows its raw id and is marked as a
                    // fallback.
                    isFallback = info == null;
                    display = str;
                }
                MemberEntry item = new MemberEntry(it.getTxAccount(), display, nick);
                item.fallback = isFallback;
                this.items.add(item);
            }
        }
        refreshVisibility();
    }

    public final void refreshVisibility() {
        this.adapter.notifyDataSetChanged();
        // 0 is View.VISIBLE and 8 is View.GONE, so the empty view shows only when there are no
        // rows.
        this.emptyView.setVisibility(this.items.isEmpty() ? 0 : 8);
        DispatchAdapter dispatchAdapter = this.listener;
        if (dispatchAdapter != null) {
            dispatchAdapter.onContentChanged();
        }
    }
}
