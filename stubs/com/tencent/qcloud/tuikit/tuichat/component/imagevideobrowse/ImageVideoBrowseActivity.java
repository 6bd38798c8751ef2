package com.tencent.qcloud.tuikit.tuichat.component.imagevideobrowse;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuikit.timcommon.component.dialog.TUIKitDialog;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.FileUtil;

import java.util.Collections;

/** Shows the image or video message given under EXTRA_MESSAGE full screen. */
public class ImageVideoBrowseActivity extends BaseLightActivity {
    public static final String EXTRA_MESSAGE = "messageBean";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView pager = new RecyclerView(this);
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ImageVideoBrowseAdapter adapter = new ImageVideoBrowseAdapter();
        adapter.setOnImageClick(this::finish);
        TUIMessageBean message = (TUIMessageBean) getIntent().getSerializableExtra(EXTRA_MESSAGE);
        if (message != null) {
            adapter.setMessages(Collections.singletonList(message));
        }
        pager.setAdapter(adapter);
        setContentView(pager);
    }

    /** The "save" dialog's confirm: the image goes to the gallery. */
    public static void i(ImageVideoBrowseActivity activity, TUIMessageBean message, TUIKitDialog dialog, View view) {
        dialog.dismiss();
        String path = message instanceof ImageMessageBean ? ((ImageMessageBean) message).getDataPath() : null;
        boolean saved = FileUtil.saveImageToGallery(activity, path);
        ToastUtil.toastShortMessage(saved ? "已保存" : "保存失败");
    }
}
