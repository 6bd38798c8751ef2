package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.bean.message.SoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

/** A voice message: a click plays it, a second click stops it. */
public class SoundMessageHolder extends ChatMessageHolder {
    private MediaPlayer player;

    public SoundMessageHolder(View itemView) {
        super(itemView);
    }

    public boolean isPlaying() {
        return player != null;
    }

    private void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public static void n(SoundMessageHolder holder, SoundMessageBean message, View view) {
        if (holder.player != null) {
            holder.stop();
            return;
        }
        if (TextUtils.isEmpty(message.getDataPath())) {
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(message.getDataPath());
            player.setOnCompletionListener(mp -> holder.stop());
            player.prepare();
            player.start();
            holder.player = player;
        } catch (Exception e) {
            TUIChatLog.e("SoundMessageHolder", "play failed: " + e.getMessage());
            holder.stop();
        }
    }
}
