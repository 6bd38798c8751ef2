package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopActionClickListener;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationListAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A list of conversations from a presenter; a long press offers to pin (or unpin) and to delete.
 * The pages differ in their presenter, in which conversations they show, and in their header.
 */
public abstract class ConversationListFragment extends Fragment {
    static final String ACTION_PIN = "置顶";
    static final String ACTION_UNPIN = "取消置顶";
    static final String ACTION_DELETE = "删除";
    private static final List<String> ACTION_ORDER = Arrays.asList(ACTION_PIN, ACTION_UNPIN, ACTION_DELETE);

    protected final ConversationListAdapter adapter = new ConversationListAdapter();
    protected ConversationPresenter presenter;

    protected abstract ConversationPresenter createPresenter();

    /** Whether the page lists the conversation. */
    protected boolean shows(ConversationInfo info) {
        return true;
    }

    /** A view put above the list, or null. */
    protected View createHeader(LayoutInflater inflater) {
        return null;
    }

    /** The pin action's click: enabled tells whether the conversation is pinned now. */
    protected abstract void onPinClicked(boolean enabled, int index, Object data);

    protected void onDeleteClicked(int index, Object data) {
        presenter.deleteConversation((ConversationInfo) data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        View header = createHeader(inflater);
        if (header != null) {
            root.addView(header);
        }
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        adapter.setOnItemLongClickListener(this::showMenu);
        presenter = createPresenter();
        presenter.setConversationListener(data -> root.post(() -> {
            List<ConversationInfo> shown = new ArrayList<>();
            for (ConversationInfo info : data) {
                if (shows(info)) {
                    shown.add(info);
                }
            }
            adapter.setDataSource(shown);
        }));
        presenter.loadConversation();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    private void showMenu(View anchor, ConversationInfo info) {
        boolean pinned = info.isTop();
        List<PopMenuAction> actions = new ArrayList<>();
        actions.add(action(ACTION_DELETE, (index, data) -> onDeleteClicked(index, data)));
        actions.add(action(pinned ? ACTION_UNPIN : ACTION_PIN, (index, data) -> onPinClicked(pinned, index, data)));
        Collections.sort(actions, ConversationListFragment::compareActions);
        LinearLayout menu = new LinearLayout(anchor.getContext());
        menu.setOrientation(LinearLayout.VERTICAL);
        PopupWindow window = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        for (int i = 0; i < actions.size(); i++) {
            PopMenuAction action = actions.get(i);
            int index = i;
            TextView row = new TextView(anchor.getContext());
            row.setText(action.getActionName());
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                window.dismiss();
                action.getActionClickListener().onActionClick(index, info);
            });
            menu.addView(row);
        }
        window.showAsDropDown(anchor);
    }

    private static PopMenuAction action(String name, PopActionClickListener listener) {
        PopMenuAction action = new PopMenuAction();
        action.setActionName(name);
        action.setActionClickListener(listener);
        return action;
    }

    /** Pin before delete. */
    static int compareActions(PopMenuAction first, PopMenuAction second) {
        return Integer.compare(ACTION_ORDER.indexOf(first.getActionName()), ACTION_ORDER.indexOf(second.getActionName()));
    }
}
