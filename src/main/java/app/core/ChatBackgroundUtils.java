/*
 * Offers a static hook that accepts a chat background change listener, but the listener is neither
 * stored nor called.
 */
package app.core;

import com.tencent.qcloud.tuikit.tuichat.classicui.widget.profile.GroupInfoLayout;

public abstract class ChatBackgroundUtils {
    // Intentionally does nothing.
    public static void setOnChangeChatBackgroundListener(GroupInfoLayout.OnChangeChatBackgroundListener listener) {
    }
}
