package app.core;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The top-task page's table of members and their cards: the member list under a header that
 * scrolls sideways with the rows, the card-name filter, the fades at the scroll edges, and the
 * empty card shown instead of the table when no member holds a card.
 */
public final class GroupMemberHost {
    public final Context context;
    public final RecyclerView recyclerView;
    public final HorizontalScrollView headerScrollView;
    public final ImageView filterButton;
    public final View endIndicator;
    public final View headerGradient;
    public final View dataGradient;
    public final View view;
    public final View emptyView;
    public ToptaskCardsController callback;
    public String groupId;
    public TaskTableAdapter listAdapter;
    public OrderedSettings displaySettings;
    /** The card names the table can be filtered by. */
    public final List filterKeys = new ArrayList();
    /** Member infos by account, for names and avatars. */
    public final Map memberData = new HashMap();
    public List members = new ArrayList();

    public GroupMemberHost(ToptaskCardsActivity activity, RecyclerView recyclerView, HorizontalScrollView headerScrollView, ImageView filterButton,
                           View endIndicator, View headerGradient, View dataGradient, View tableCard, View emptyCard) {
        this.context = activity;
        this.recyclerView = recyclerView;
        this.headerScrollView = headerScrollView;
        this.filterButton = filterButton;
        this.endIndicator = endIndicator;
        this.headerGradient = headerGradient;
        this.dataGradient = dataGradient;
        this.view = tableCard;
        this.emptyView = emptyCard;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        headerScrollView.setOnScrollChangeListener(new ScrollSyncListener(this, 1, recyclerView));
        filterButton.setOnClickListener(new ClickRouter(this, 14));
    }

    /** Shows the given members: the table when there are any, the empty card otherwise. */
    public final void refresh(List members) {
        this.members = members != null ? members : new ArrayList();
        boolean empty = this.members.isEmpty();
        view.setVisibility(empty ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        endIndicator.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (listAdapter != null) {
            listAdapter.updateData(new ArrayList(this.members), filterKeys);
        }
        // The list is as tall as its rows, measured once they are laid out.
        recyclerView.post(new DispatchRunnable3(this, 21));
        refresh();
    }

    /** Shows the fades only where the table can still scroll sideways. */
    public final void refresh() {
        boolean left = headerScrollView.canScrollHorizontally(-1);
        boolean right = headerScrollView.canScrollHorizontally(1);
        headerGradient.setVisibility(left ? View.VISIBLE : View.GONE);
        dataGradient.setVisibility(right ? View.VISIBLE : View.GONE);
    }
}
