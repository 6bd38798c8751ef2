package com.tencent.qcloud.tuikit.timcommon.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.qcloud.tuikit.timcommon.R;

import java.util.ArrayList;
import java.util.List;

/** A list of choices that slides up from the bottom of the screen, with a cancel row. */
public class BottomSelectSheet {
    private final Dialog dialog;
    private final ArrayAdapter<String> adapter;
    private final List<String> selectList = new ArrayList<>();
    private BottomSelectSheetOnClickListener onClickListener;

    public BottomSelectSheet(Context context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.core_bottom_select_sheet, null);
        view.setBackgroundColor(Color.WHITE);
        ListView listView = view.findViewById(R.id.sheet_list);
        adapter = new ArrayAdapter<>(context, R.layout.core_bottom_select_sheet_item, R.id.sheet_item, selectList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, item, position, id) -> {
            dismiss();
            if (onClickListener != null) {
                onClickListener.onSheetClick(position);
            }
        });
        view.findViewById(R.id.sheet_cancel).setOnClickListener(v -> b(this, v));
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setSelectList(List<String> list) {
        selectList.clear();
        if (list != null) {
            selectList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnClickListener(BottomSelectSheetOnClickListener listener) {
        this.onClickListener = listener;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /** The cancel row. */
    public static void b(BottomSelectSheet sheet, View view) {
        sheet.dismiss();
    }

    /** Told which choice, by position, was clicked. */
    public interface BottomSelectSheetOnClickListener {
        void onSheetClick(int position);
    }
}
