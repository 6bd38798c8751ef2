package com.tencent.qcloud.tuikit.tuicontact.classicui.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;

/** Picks the type of a new group; it goes back under "type". */
public class GroupTypeSelectActivity extends BaseLightActivity {
    static final String[] TYPES = {V2TIMManager.GROUP_TYPE_WORK, V2TIMManager.GROUP_TYPE_PUBLIC, V2TIMManager.GROUP_TYPE_MEETING};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new MyAdapter(this));
        setContentView(list);
    }

    public static class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final Activity activity;

        public MyAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(TYPES[position]);
            holder.itemView.setOnClickListener(new ClickDispatcher(this, TYPES[position], 4));
        }

        @Override
        public int getItemCount() {
            return TYPES.length;
        }

        public static void onGroupTypeClicked(MyAdapter adapter, String type, View view) {
            adapter.activity.setResult(Activity.RESULT_OK, new Intent().putExtra("type", type));
            adapter.activity.finish();
        }
    }
}
