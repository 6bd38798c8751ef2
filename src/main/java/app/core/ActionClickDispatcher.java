/*
 * Routes a popup action click to one of three conversation-list fragments, chosen by a type code
 * fixed at construction.
 */
package app.core;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuikit.timcommon.component.action.PopActionClickListener;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragment;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIFilteredConversationFragment;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIFoldedConversationFragment;

public final class ActionClickDispatcher implements PopActionClickListener {
    public final int type;
    public final Fragment fragment;
    public final boolean enabled;

    public ActionClickDispatcher(int i, Fragment fragment, boolean z) {
        type = i;
        this.fragment = fragment;
        enabled = z;
    }

    @Override
    public final void onActionClick(int i, Object obj) {
        // Type 0 goes to the main conversation page, 1 to the filtered page and every other value
        // to the folded page. The stored fragment must match that class or the cast throws
        // ClassCastException. Each call passes on the stored flag, the clicked action index and
        // its object.
        switch (type) {
            case 0:
                TUIConversationFragment.P((TUIConversationFragment) fragment, enabled, i, obj);
                return;
            case 1:
                TUIFilteredConversationFragment.M((TUIFilteredConversationFragment) fragment, enabled, i, obj);
                return;
            default:
                TUIFoldedConversationFragment.P((TUIFoldedConversationFragment) fragment, enabled, i, obj);
                return;
        }
    }
}
