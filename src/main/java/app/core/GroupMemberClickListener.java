/*
 * Click listener that passes its layout and the clicked view to one of three static
 * GroupMemberLayout handlers. The handler is chosen by the kind given at construction: 0, 1, or
 * any other value.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.GroupMemberLayout;

public final class GroupMemberClickListener implements View.OnClickListener {
   public final int kind;
   public final GroupMemberLayout layout;

   public GroupMemberClickListener(GroupMemberLayout layout, int kind) {
      this.kind = kind;
      this.layout = layout;
   }

   @Override
   public final void onClick(View view) {
      int currentKind = this.kind;
      GroupMemberLayout memberLayout = this.layout;
      switch (currentKind) {
         case 0:
            GroupMemberLayout.d(memberLayout, view);
            return;
         case 1:
            GroupMemberLayout.e(memberLayout, view);
            return;
         // Any kind other than 0 or 1 lands here.
         default:
            GroupMemberLayout.g(memberLayout, view);
      }
   }
}
