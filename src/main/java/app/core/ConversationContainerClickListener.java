/*
 * Forwards a click to a static method of TUIConversationFragmentContainer, passing the container
 * and the clicked view. The action fixed at construction picks the method: 0 goes to K, 1 goes to
 * N, and any other value goes to L.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIConversationFragmentContainer;

public final class ConversationContainerClickListener implements View.OnClickListener {
    public final int action;
    public final TUIConversationFragmentContainer container;

    public ConversationContainerClickListener(TUIConversationFragmentContainer container, int action) {
        this.action = action;
        this.container = container;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                TUIConversationFragmentContainer.K(this.container, v);
                return;
            case 1:
                TUIConversationFragmentContainer.N(this.container, v);
                return;
            default:
                TUIConversationFragmentContainer.L(this.container, v);
                return;
        }
    }
}
