package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.ChatFace;

import java.util.ArrayList;
import java.util.List;

/** The faces of one emoji group; a tap hands the face to the listener. */
public class FaceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ChatFace> faces = new ArrayList<>();
    private FaceView.OnItemClickListener onItemClickListener;

    public void setFaces(List<ChatFace> list) {
        faces.clear();
        faces.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(FaceView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatFace face = faces.get(position);
        ((TextView) holder.itemView).setText(face.getFaceKey());
        holder.itemView.setOnClickListener(v -> b(this, face, v));
    }

    @Override
    public int getItemCount() {
        return faces.size();
    }

    public static void b(FaceListAdapter adapter, ChatFace face, View view) {
        if (adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onFaceClicked(face);
        }
    }
}
