/*
 * Static register and unregister hooks for FaceView item click listeners; both bodies are empty,
 * so neither call stores or removes anything.
 */
package app.core;

import com.tencent.qcloud.tuikit.tuichat.component.face.FaceView;

public abstract class FaceViewListeners {
    public static void registerItemClickListener(FaceView.OnItemClickListener listener) {
    }

    public static void unregisterItemClickListener(FaceView.OnItemClickListener listener) {
    }
}
