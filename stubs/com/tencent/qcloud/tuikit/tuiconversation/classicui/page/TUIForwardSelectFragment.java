package com.tencent.qcloud.tuikit.tuiconversation.classicui.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ForwardConversationSelectorAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;

import java.util.ArrayList;

/**
 * Picks the conversations to forward to. After the confirm dialog the ids go to the parent as the
 * fragment result RESULT_KEY, under "conversationIds".
 */
public class TUIForwardSelectFragment extends Fragment {
    public static final String RESULT_KEY = "forwardSelect";

    private final ForwardConversationSelectorAdapter adapter = new ForwardConversationSelectorAdapter();
    private ConversationPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> confirm());
        root.addView(send);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        presenter = new ConversationPresenter();
        presenter.setConversationListener(data -> root.post(() -> adapter.setDataSource(data)));
        presenter.loadConversation();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.destroy();
    }

    private void confirm() {
        if (adapter.getSelected().isEmpty()) {
            return;
        }
        new AlertDialog.Builder(requireContext())
                .setMessage("转发给 " + adapter.getSelected().size() + " 个会话？")
                .setPositiveButton("发送", (dialog, which) -> {
                    sendResult();
                    M(dialog, which);
                })
                .setNegativeButton("取消", TUIForwardSelectFragment::N)
                .setNeutralButton("继续选择", TUIForwardSelectFragment::O)
                .show();
    }

    private void sendResult() {
        ArrayList<String> ids = new ArrayList<>();
        for (ConversationInfo info : adapter.getSelected()) {
            ids.add(info.getConversationId());
        }
        Bundle result = new Bundle();
        result.putStringArrayList("conversationIds", ids);
        getParentFragmentManager().setFragmentResult(RESULT_KEY, result);
    }

    /** Sent: the dialog closes. */
    public static void M(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** Cancelled. */
    public static void N(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /** Back to picking. */
    public static void O(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
