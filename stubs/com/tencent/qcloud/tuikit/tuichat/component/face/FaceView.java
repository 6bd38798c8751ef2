package com.tencent.qcloud.tuikit.tuichat.component.face;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.bean.ChatFace;

import java.util.List;

/** The emoji panel: a grid of faces. */
public class FaceView extends RecyclerView {
    private final FaceListAdapter adapter = new FaceListAdapter();

    public FaceView(Context context) {
        this(context, null);
    }

    public FaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 8));
        setAdapter(adapter);
    }

    public void setFaces(List<ChatFace> faces) {
        adapter.setFaces(faces);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    public interface OnItemClickListener {
        void onFaceClicked(ChatFace face);

        void onDeleteClicked();

        void onSendClicked();
    }
}
