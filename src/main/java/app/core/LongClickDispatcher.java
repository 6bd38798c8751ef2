/*
 * Routes a long click to one of five targets chosen by the type code: a swipe layout or one of
 * four chat message view holders. The target is cast to the matching class, and the boolean from
 * its static handler is returned as whether the click was consumed.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.component.swipe.SwipeLayout;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CallingMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ChatbotMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.QuoteMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TextMessageHolder;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int type;
    public final Object target;

    /**
     * The target's runtime class must match the type, or the cast in onLongClick throws
     * ClassCastException.
     */
    public LongClickDispatcher(Object obj, int i) {
        type = i;
        target = obj;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (type) {
            case 0:
                return SwipeLayout.c((SwipeLayout) target, view);
            case 1:
                return CallingMessageHolder.r((CallingMessageHolder) target, view);
            case 2:
                return ChatbotMessageHolder.o((ChatbotMessageHolder) target, view);
            case 3:
                return QuoteMessageHolder.q((QuoteMessageHolder) target, view);
            // Every type above 3 goes to the text message holder.
            default:
                return TextMessageHolder.n((TextMessageHolder) target, view);
        }
    }
}
