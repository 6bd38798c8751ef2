/*
 * Lays tab views out in a row and paints the selected-tab indicator drawable owned by the given
 * TabLayout beneath them. Horizontal indicator bounds come from TabIndicatorInterpolator: either
 * snapped to the selected child, or interpolated between two children while a ValueAnimator runs
 * from 0 to 1. draw() then sets the vertical bounds from the layout's indicator gravity. onLayout
 * re-syncs the indicator after children move, and onMeasure either equalises tab widths or
 * switches the TabLayout to mode 0 when the tabs do not fit.
 */
package app.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

import java.util.WeakHashMap;

public final class TabIndicatorView extends LinearLayout {
   /**
    * Index of the tab the indicator rests on; it stays -1 until set, and getChildAt(-1) returns
    * null.
    */
   public int selectedIndex = -1;
   public ValueAnimator indicatorAnimator;
   public float indicatorOffset;
   public final TabLayout tabLayout;
   public final TabIndicatorInterpolator indicatorInterpolator = new TabIndicatorInterpolator();

   public TabIndicatorView(TabLayout tabLayout, Context context) {
      super(context);
      this.tabLayout = tabLayout;
      // A ViewGroup skips draw() by default; without this call the indicator would never be
      // painted.
      this.setWillNotDraw(false);
   }

   public final void updateIndicatorBounds() {
      View selectedChild = this.getChildAt(this.selectedIndex);
      TabLayout layout = this.tabLayout;
      TabIndicatorInterpolator interpolator = this.indicatorInterpolator;
      Drawable indicator = this.tabLayout.getTabSelectedIndicator();
      interpolator.getClass();
      // Only left and right change here; top and bottom are kept and set later in draw().
      RectF indicatorRect = TabIndicatorInterpolator.calculateIndicatorWidthForTab(layout, selectedChild);
      indicator.setBounds((int)indicatorRect.left, indicator.getBounds().top, (int)indicatorRect.right, indicator.getBounds().bottom);
   }

   public final void updateIndicatorPosition(View startView, View endView, float fraction) {
      boolean hasWidth;
      // A start view with zero width has not been laid out, so there is no position to interpolate
      // from.
      if (startView != null && startView.getWidth() > 0) {
         hasWidth = true;
      } else {
         hasWidth = false;
      }

      if (hasWidth) {
         TabLayout layout = this.tabLayout;
         this.indicatorInterpolator.updateIndicatorForOffset(layout, startView, endView, fraction, layout.getTabSelectedIndicator());
      } else {
         TabLayout layout = this.tabLayout;
         Drawable indicator = layout.getTabSelectedIndicator();
         // Left and right of -1 give zero width, which makes draw() skip the indicator.
         indicator.setBounds(-1, indicator.getBounds().top, -1, this.tabLayout.getTabSelectedIndicator().getBounds().bottom);
      }

      WeakHashMap tagMap = ViewTags.tagMap;
      // Redraws on the next animation frame so each animator step becomes visible.
      this.postInvalidateOnAnimation();
   }

   public final void moveIndicatorTo(int position, int duration, boolean animate) {
      View currentChild = this.getChildAt(this.selectedIndex);
      View targetChild = this.getChildAt(position);
      // No view at the target index: snap to the selected child instead of animating.
      if (targetChild == null) {
         this.updateIndicatorBounds();
      } else {
         // On each animator update, the listener moves the indicator between the current child and
         // the target child.
         TransitionUpdateListener updateListener = new TransitionUpdateListener(this, currentChild, targetChild);
         if (animate) {
            ValueAnimator animator = new ValueAnimator();
            this.indicatorAnimator = animator;
            animator.setInterpolator(com.google.android.material.animation.AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
            animator.setDuration((long)duration);
            animator.setFloatValues(0.0F, 1.0F);
            animator.addUpdateListener(updateListener);
            // The end listener receives the target position.
            animator.addListener(new IndicatorAnimationListener(this, position));
            animator.start();
         } else {
            // Without animation, the running animator is kept and only retargeted to the new child
            // pair; onLayout takes this path while an animation is running.
            this.indicatorAnimator.removeAllUpdateListeners();
            this.indicatorAnimator.addUpdateListener(updateListener);
         }
      }
   }

   @Override
   public final void draw(Canvas canvas) {
      TabLayout layout = this.tabLayout;
      // Indicator thickness is the current bounds height, or the drawable's intrinsic height when
      // that height is negative.
      int indicatorHeight = layout.getTabSelectedIndicator().getBounds().height();
      int bottom = indicatorHeight;
      if (indicatorHeight < 0) {
         bottom = layout.getTabSelectedIndicator().getIntrinsicHeight();
      }

      // Gravity picks the vertical band. For example, with a 48 px view and a 4 px indicator: 0
      // gives 44 to 48, 1 gives 22 to 26, 2 gives 0 to 4, 3 gives 0 to 48, and any other value
      // gives 0 to 0.
      int gravity = layout.getTabIndicatorGravity();
      int top;
      if (gravity != 0) {
         if (gravity != 1) {
            top = 0;
            if (gravity != 2) {
               if (gravity != 3) {
                  bottom = 0;
               } else {
                  bottom = this.getHeight();
               }
            }
         } else {
            top = (this.getHeight() - bottom) / 2;
            bottom = (this.getHeight() + bottom) / 2;
         }
      } else {
         top = this.getHeight() - bottom;
         bottom = this.getHeight();
      }

      // Zero width means hidden or not yet positioned, so nothing is drawn.
      if (this.tabLayout.getTabSelectedIndicator().getBounds().width() > 0) {
         Rect bounds = this.tabLayout.getTabSelectedIndicator().getBounds();
         this.tabLayout.getTabSelectedIndicator().setBounds(bounds.left, top, bounds.right, bottom);
         Drawable indicator = this.tabLayout.getTabSelectedIndicator();
         // Material 1.2.1 tints the indicator when its colour is set, and keeps no colour to apply here.
         int tintColor = 0;
         if (tintColor != 0) {
            androidx.core.graphics.drawable.DrawableCompat.setTint(indicator, tintColor);
         }

         indicator.draw(canvas);
      }

      // Drawing the indicator before super.draw puts it underneath the tab children.
      super.draw(canvas);
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      ValueAnimator animator = this.indicatorAnimator;
      // Mid-animation, retarget the update listener to the children's new positions instead of
      // snapping; otherwise snap to the selected tab.
      if (animator != null && animator.isRunning()) {
         this.moveIndicatorTo(this.selectedIndex, -1, false);
      } else {
         this.updateIndicatorBounds();
      }
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      // Sizing changes only when the width is exact (MeasureSpec.EXACTLY) and the tab mode is 1 or
      // the tab gravity is 2.
      if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
         TabLayout layout = this.tabLayout;
         if (layout.getTabMode() == 1 || layout.getTabGravity() == 2) {
            int childCount = this.getChildCount();
            int maxWidth = 0;

            for (int index = 0; index < childCount; ++index) {
               View child = this.getChildAt(index);
               // Only visible children count toward the widest tab.
               if (child.getVisibility() == 0) {
                  maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
               }
            }

            // No child has measured any width yet, so the first pass stands.
            if (maxWidth <= 0) {
               return;
            }

            int margin = (int)DeviceInfoHelper.dpToPx(this.getContext(), 16);
            boolean remeasure = true;
            // The tabs fit if every tab at the widest width fits inside a 16 dp margin on each
            // side. For example, 4 tabs of 80 px at density 2 need 320 px, and a 400 px row leaves
            // 336 px, so they fit.
            if (maxWidth * childCount <= this.getMeasuredWidth() - margin * 2) {
               // All tabs fit: give each the width of the widest one
               remeasure = false;

               for (int index = 0; index < childCount; ++index) {
                  LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)this.getChildAt(index).getLayoutParams();
                  // A child is flagged only when it actually changes, so an unchanged row skips
                  // the second pass.
                  if (params.width != maxWidth || params.weight != 0.0F) {
                     params.width = maxWidth;
                     params.weight = 0.0F;
                     remeasure = true;
                  }
               }
            } else {
               // TabLayout's mode and updateTabViews are package-private: reached by reflection.
               HiddenCalls.set(TabLayout.class, layout, "mode", 0);
               HiddenCalls.call(TabLayout.class, layout, "updateTabViews", new Class[]{boolean.class}, false);
            }

            // A second measure pass applies the new widths or tab views; remeasure is always true
            // on the mode-0 path and true on the fitting path only if some child changed.
            if (remeasure) {
               super.onMeasure(widthMeasureSpec, heightMeasureSpec);
               return;
            }
         }
      }

   }

   @Override
   public final void onRtlPropertiesChanged(int layoutDirection) {
      super.onRtlPropertiesChanged(layoutDirection);
   }
}
