/*
 * Turns a click into a call on a TUIGroupChatFragment method chosen by mode, made through
 * HiddenCalls.call with the fragment, the method name and a single View parameter type.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuichat.classicui.page.TUIGroupChatFragment;

public final class GroupChatClickListener implements View.OnClickListener {

    // Selects which fragment handler runs for the click.
    public final int mode;
    public final TUIGroupChatFragment fragment;

    public GroupChatClickListener(TUIGroupChatFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 targets showClearHistoryDialog, mode 1 showMoreMenu, and every other value
        // clearChatHistory; the clicked view is the only argument passed.
        switch(mode) {
            case 0:
                HiddenCalls.call(TUIGroupChatFragment.class, fragment, "showClearHistoryDialog", new Class<?>[]{View.class}, view);
                break;
            case 1:
                HiddenCalls.call(TUIGroupChatFragment.class, fragment, "showMoreMenu", new Class<?>[]{View.class}, view);
                break;
            default:
                HiddenCalls.call(TUIGroupChatFragment.class, fragment, "clearChatHistory", new Class<?>[]{View.class}, view);
                break;
        }
    }
}
