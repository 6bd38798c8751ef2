package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.VideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.imagevideobrowse.ImageVideoBrowseActivity;

import java.io.File;

/** A video message: a click opens it in the browser of images and videos. */
public class VideoMessageHolder extends ChatMessageHolder {
    public VideoMessageHolder(View itemView) {
        super(itemView);
    }

    public static void p(VideoMessageHolder holder, VideoMessageBean message, View view) {
        Intent intent = new Intent(view.getContext(), ImageVideoBrowseActivity.class);
        intent.putExtra(ImageVideoBrowseActivity.EXTRA_MESSAGE, message);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }

    /** Plays the video at the path with the system's player. */
    public static void n(VideoMessageHolder holder, VideoMessageBean message, String path, View view) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), "video/*");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        view.getContext().startActivity(intent);
    }
}
