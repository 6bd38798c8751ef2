/*
 * Forwards every RecyclerView adapter change to one of three targets chosen by kind: kind 0 checks
 * a ToggleController, kind 1 rebuilds a TabLayoutMediator's tabs, and any other kind refreshes a
 * GroupMemberSelectorActivity. The target is stored as Object and cast inside each callback, so
 * kind and target type must agree or the cast throws.
 */
package app.core;

import com.meldero.maiyou.workbench.common.GroupMemberSelectorActivity;

public final class AdapterObserver extends androidx.recyclerview.widget.RecyclerView.AdapterDataObserver {
   /**
    * Selects the reaction in every callback; 0 and 1 are fixed, and every other value takes the
    * member-refresh path.
    */
   public final int kind;
   public final Object target;

   public AdapterObserver(Object target, int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   /**
    * Fixes kind 0, so every adapter change ends in setChecked(true) on the controller.
    */
   public AdapterObserver(ToggleController controller) {
      super();
      this.kind = 0;
      this.target = controller;
   }

   @Override
   public final void onChanged() {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         ((ToggleController)target).setChecked(true);
         break;
      case 1:
         ((TabLayoutMediator)target).populateTabs();
         break;
      default:
         GroupMemberSelectorActivity.refreshMembers((GroupMemberSelectorActivity)target);
      }

   }

   public final void onItemRangeChanged(int positionStart, int itemCount) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         this.onChanged();
         break;
      case 1:
         ((TabLayoutMediator)target).populateTabs();
         break;
      default:
         GroupMemberSelectorActivity.refreshMembers((GroupMemberSelectorActivity)target);
      }

   }

   @Override
   public final void onItemRangeInserted(int positionStart, int itemCount) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         this.onChanged();
         break;
      case 1:
         ((TabLayoutMediator)target).populateTabs();
         break;
      default:
         GroupMemberSelectorActivity.refreshMembers((GroupMemberSelectorActivity)target);
      }

   }

   /**
    * For kinds other than 0 and 1 a move does nothing, unlike the other callbacks.
    */
   @Override
   public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind == 1) {
            ((TabLayoutMediator)this.target).populateTabs();
         }
      } else {
         this.onChanged();
      }

   }

   @Override
   public final void onItemRangeRemoved(int positionStart, int itemCount) {
      int kind = this.kind;
      Object target = this.target;
      switch(kind) {
      case 0:
         this.onChanged();
         break;
      case 1:
         ((TabLayoutMediator)target).populateTabs();
         break;
      default:
         GroupMemberSelectorActivity.refreshMembers((GroupMemberSelectorActivity)target);
      }

   }

   /**
    * Payload changes for other kinds go through the two-argument onItemRangeChanged and end in the
    * same member refresh.
    */
   @Override
   public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
      int kind = this.kind;
      switch(kind) {
      case 0:
         this.onChanged();
         break;
      case 1:
         ((TabLayoutMediator)this.target).populateTabs();
         break;
      default:
         this.onItemRangeChanged(positionStart, itemCount);
      }

   }
}
