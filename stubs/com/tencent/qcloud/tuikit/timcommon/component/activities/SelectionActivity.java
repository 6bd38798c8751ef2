package com.tencent.qcloud.tuikit.timcommon.component.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.R;
import com.tencent.qcloud.tuikit.timcommon.component.TitleBarLayout;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.ITitleBarLayout;

import java.util.ArrayList;

import app.core.SelectableItemViewHolder;

/**
 * Lets the user pick one item of a list: the extras "title", "list" (strings) and
 * "default_select_item_index". A click hands the item's position to the listener and closes.
 */
public class SelectionActivity extends BaseLightActivity {
    private static OnResultReturnListener resultListener;
    private final ArrayList<String> items = new ArrayList<>();
    private int selectedIndex;

    public static void startListSelection(Context context, Bundle bundle, OnResultReturnListener listener) {
        Intent intent = new Intent(context, SelectionActivity.class);
        intent.putExtras(bundle);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        resultListener = listener;
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> list = intent.getStringArrayListExtra("list");
        if (list != null) {
            items.addAll(list);
        }
        selectedIndex = intent.getIntExtra("default_select_item_index", -1);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TitleBarLayout titleBar = new TitleBarLayout(this);
        titleBar.setTitle(intent.getStringExtra("title"), ITitleBarLayout.Position.MIDDLE);
        titleBar.getRightGroup().setVisibility(View.GONE);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SelectionAdapter());
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.core_title_bar_height)));
        root.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void select(int position) {
        OnResultReturnListener listener = resultListener;
        resultListener = null;
        if (listener != null) {
            listener.onReturn(position);
        }
        finish();
    }

    private class SelectionAdapter extends RecyclerView.Adapter<SelectableItemViewHolder> {
        @NonNull
        @Override
        public SelectableItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectableItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.core_select_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectableItemViewHolder holder, int position) {
            holder.nameView.setText(items.get(position));
            holder.selectedIconView.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> select(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /** Told the chosen item's position. */
    public interface OnResultReturnListener {
        void onReturn(Object result);
    }
}
