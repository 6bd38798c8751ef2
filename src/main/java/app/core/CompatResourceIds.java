/*
 * Holds integer resource ids for compat notification text appearances and for several widget
 * styles. Code reads them by field name.
 */
package app.core;

public abstract class CompatResourceIds {
    /**
     * These fields are public static but not final, so any code can reassign them while the app
     * runs.
     */
    public static int TextAppearance_Compat_Notification = 2131820935;
    public static int TextAppearance_Compat_Notification_Info = 2131820936;
    public static int TextAppearance_Compat_Notification_Line2 = 2131820937;
    public static int TextAppearance_Compat_Notification_Time = 2131820938;
    public static int TextAppearance_Compat_Notification_Title = 2131820939;
    public static int Widget_Compat_NotificationActionContainer = 2131821173;
    public static int Widget_Compat_NotificationActionText = 2131821174;
    public static int Widget_Support_CoordinatorLayout = 2131821305;
}
