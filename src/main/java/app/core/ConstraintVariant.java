/*
 * Holds one layout variant read from an XML element: optional width and height bounds and an
 * optional constraint set cloned from a layout resource. The constructor reads the attributes
 * once, and matches() tests a size against only the bounds that were set; constraintSet stays null
 * when no layout resource was given.
 */
package app.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintVariant {
   /**
    * Bounds are in pixels as converted by getDimension; NaN means the attribute was absent, and
    * matches() ignores that bound.
    */
   public float minWidth;
   public float minHeight;
   public float maxWidth;
   public float maxHeight;
   public int constraintsId;
   public androidx.constraintlayout.widget.ConstraintSet constraintSet;

   public ConstraintVariant(Context context, XmlResourceParser parser) {
      this.minWidth = Float.NaN;
      this.minHeight = Float.NaN;
      this.maxWidth = Float.NaN;
      this.maxHeight = Float.NaN;
      this.constraintsId = -1;
      TypedArray attributes = context.obtainStyledAttributes(Xml.asAttributeSet(parser), StyleableIds.Variant);
      int count = attributes.getIndexCount();

      for(int i = 0; i < count; ++i) {
         int index = attributes.getIndex(i);
         if(index == StyleableIds.Variant_constraints) {
            this.constraintsId = attributes.getResourceId(index, this.constraintsId);
            int layoutId = this.constraintsId;
            String typeName = context.getResources().getResourceTypeName(layoutId);
            context.getResources().getResourceName(layoutId);
            if("layout".equals(typeName)) {
               this.constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
               // The inflated root is cast to ConstraintLayout, so any other root type throws
               // ClassCastException; the view is inflated without a parent only so its constraints
               // can be copied.
               this.constraintSet.clone((ConstraintLayout)LayoutInflater.from(context).inflate(layoutId, null));
            }
         } else if(index == StyleableIds.Variant_region_heightLessThan) {
            this.maxHeight = attributes.getDimension(index, this.maxHeight);
         } else if(index == StyleableIds.Variant_region_heightMoreThan) {
            this.minHeight = attributes.getDimension(index, this.minHeight);
         } else if(index == StyleableIds.Variant_region_widthLessThan) {
            this.maxWidth = attributes.getDimension(index, this.maxWidth);
         } else if(index == StyleableIds.Variant_region_widthMoreThan) {
            this.minWidth = attributes.getDimension(index, this.minWidth);
         }
      }

      attributes.recycle();
   }

   /**
    * Every set bound is inclusive: with only minWidth 600 set, width 599 fails while 600 passes;
    * likewise a height equal to maxHeight passes, since only larger heights are rejected.
    */
   public final boolean matches(float width, float height) {
      if(!Float.isNaN(this.minWidth) && width < this.minWidth) {
         return false;
      } else if(!Float.isNaN(this.minHeight) && height < this.minHeight) {
         return false;
      } else if(!Float.isNaN(this.maxWidth) && width > this.maxWidth) {
         return false;
      } else {
         return Float.isNaN(this.maxHeight) || !(height > this.maxHeight);
      }
   }
}
