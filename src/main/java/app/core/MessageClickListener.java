/*
 * Routes a click on a message view to one of nine static handlers on MessageContentHolder, chosen
 * by the action code given at construction, so one listener class serves several buttons. Each
 * handler receives the holder, the message and the clicked view.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;

public final class MessageClickListener implements View.OnClickListener {
   public final int action;
   public final MessageContentHolder holder;
   public final TUIMessageBean message;

   public MessageClickListener(MessageContentHolder holder, TUIMessageBean message, int action) {
      this.action = action;
      this.holder = holder;
      this.message = message;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      TUIMessageBean message = this.message;
      MessageContentHolder holder = this.holder;
      switch (action) {
         case 0:
            MessageContentHolder.b(holder, message, view);
            return;
         case 1:
            MessageContentHolder.f(holder, message, view);
            return;
         case 2:
            MessageContentHolder.i(holder, message, view);
            return;
         case 3:
            MessageContentHolder.h(holder, message, view);
            return;
         case 4:
            MessageContentHolder.m(holder, message, view);
            return;
         case 5:
            MessageContentHolder.c(holder, message, view);
            return;
         case 6:
            MessageContentHolder.g(holder, message, view);
            return;
         case 7:
            MessageContentHolder.d(holder, message, view);
            return;
         // Any action outside 0 to 7, negative values included, lands here, so e is also the
         // fallback; action 3, for example, goes to h.
         default:
            MessageContentHolder.e(holder, message, view);
      }
   }
}
