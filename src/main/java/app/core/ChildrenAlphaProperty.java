/*
 * Animatable float property that keeps a group's children alpha in a view tag and applies it to
 * each child.
 */
package app.core;

import android.util.Property;
import android.view.ViewGroup;

public final class ChildrenAlphaProperty extends Property {
   public static final ChildrenAlphaProperty INSTANCE = new ChildrenAlphaProperty();

   public ChildrenAlphaProperty() {
      super(Float.class, "childrenAlpha");
   }

   @Override
   public final Object get(Object object) {
      ViewGroup group = (ViewGroup)object;
      // Before any set, reading gives 1.0, meaning fully opaque.
      Float tag = (Float)group.getTag(DesignIdRes.mtrl_internal_children_alpha_tag);
      Object alpha;
      if (tag == null) {
         alpha = Float.valueOf(1.0F);
      } else {
         alpha = tag;
      }

      return alpha;
   }

   @Override
   public final void set(Object object, Object value) {
      ViewGroup group = (ViewGroup)object;
      float alpha = (Float)value;
      group.setTag(DesignIdRes.mtrl_internal_children_alpha_tag, alpha);
      int childCount = group.getChildCount();

      // Only the current children are updated; views added later keep their own alpha.
      for(int i = 0; i < childCount; ++i) {
         group.getChildAt(i).setAlpha(alpha);
      }

   }
}
