/*
 * Holds objects for a calendar screen in general-purpose fields whose contents depend on which
 * constructor built the instance. The Context constructor reads the theme's MaterialCalendar style
 * and fills the day and year fields with item styles, plus a paint for the range fill. The
 * three-argument constructor stores a context, a RecyclerView and a TextView along with an empty
 * list. The activity constructor stores the activity, a lifecycle reference and six empty sets.
 * Code reading a field must know which constructor built the instance before casting it.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference;

import java.util.ArrayList;
import java.util.HashSet;

public final class MaterialCalendarStyles implements CalendarStyleProvider {
   public final Object dayStyle;
   public final Object daySelectedStyle;
   public final Object dayTodayStyle;
   public Object yearStyle;
   public Object yearSelectedStyle;
   public Object yearTodayStyle;
   public Object dayInvalidStyle;
   public Object rangeFillPaint;
   /** The card-logs role: the group and member whose logs are shown. */
   public Object groupId;
   public Object txAccount;
   public Object displayName;

   public MaterialCalendarStyles(Context context) {
      super();
      // resolveOrThrow fails when the theme lacks the materialCalendarStyle attribute, and
      // MaterialCalendar's name goes into the error.
      TypedArray array = context.obtainStyledAttributes(com.google.android.material.resources.MaterialAttributes.resolveOrThrow(context, MaterialAttrs.materialCalendarStyle, MaterialCalendar.class.getCanonicalName()), MaterialStyleables.MaterialCalendar);
      // An attribute missing from the style gives resource id 0, which is still passed to
      // createItemStyle.
      this.dayStyle = createItemStyle(context, array.getResourceId(MaterialStyleables.MaterialCalendar_dayStyle, 0));
      this.dayInvalidStyle = createItemStyle(context, array.getResourceId(MaterialStyleables.MaterialCalendar_dayInvalidStyle, 0));
      this.daySelectedStyle = createItemStyle(context, array.getResourceId(MaterialStyleables.MaterialCalendar_daySelectedStyle, 0));
      this.dayTodayStyle = createItemStyle(context, array.getResourceId(MaterialStyleables.MaterialCalendar_dayTodayStyle, 0));
      ColorStateList rangeFillColor = com.google.android.material.resources.MaterialResources.getColorStateList(context, array, MaterialStyleables.MaterialCalendar_rangeFillColor);
      this.yearStyle = createItemStyle(context, array.getResourceId(MaterialStyleables.MaterialCalendar_yearStyle, 0));
      this.yearSelectedStyle = createItemStyle(context, array.getResourceId(MaterialStyleables.MaterialCalendar_yearSelectedStyle, 0));
      this.yearTodayStyle = createItemStyle(context, array.getResourceId(MaterialStyleables.MaterialCalendar_yearTodayStyle, 0));
      Paint paint = new Paint();
      this.rangeFillPaint = paint;
      // Only the default colour of the state list is kept, so the range fill does not change with
      // view state.
      paint.setColor(rangeFillColor.getDefaultColor());
      // The array is recycled only after every attribute has been read and must not be used
      // afterwards.
      array.recycle();
   }

   /** The library keeps its item style class to itself, so it is made through its own factory. */
   private static Object createItemStyle(Context context, int style) {
      return HiddenCalls.call("com.google.android.material.datepicker.CalendarItemStyle", null, "create", new Class<?>[]{Context.class, int.class}, context, style);
   }

   public MaterialCalendarStyles(Context context, RecyclerView recyclerView, TextView textView) {
      super();
      this.dayStyle = context;
      this.daySelectedStyle = recyclerView;
      this.dayTodayStyle = textView;
      this.dayInvalidStyle = new ArrayList();
      // The layout manager is built from the RecyclerView's own context, not from the context
      // argument.
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
   }

   public MaterialCalendarStyles(Activity activity, AttachmentListener lifecycle) {
      super();
      this.dayTodayStyle = new HashSet();
      this.yearStyle = new HashSet();
      this.yearSelectedStyle = new HashSet();
      this.yearTodayStyle = new HashSet();
      this.dayInvalidStyle = new HashSet();
      this.rangeFillPaint = new HashSet();
      this.dayStyle = activity;
      this.daySelectedStyle = new HiddenLifecycleReference(lifecycle);
   }
}
