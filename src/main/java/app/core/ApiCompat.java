/*
 * Static pass-throughs to newer Android platform calls: building fonts and fallback typefaces from
 * resources or file descriptors, switching off system bar contrast enforcement, setting or
 * clearing the notification delegate, async trace sections and making a surface visible in a
 * transaction. The class is abstract and has only static members, so it cannot be instantiated
 * itself. Four methods have empty bodies.
 */
package app.core;

import android.app.NotificationManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;
import android.os.Trace;
import android.view.SurfaceControl;
import android.view.Window;

public abstract class ApiCompat {
    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // A null delegate removes any delegate set earlier.
        notificationManager.setNotificationDelegate((String) null);
    }

    public static Typeface.CustomFallbackBuilder createCustomFallbackBuilder(FontFamily fontFamily) {
        return new Typeface.CustomFallbackBuilder(fontFamily);
    }

    public static FontFamily.Builder createFontFamilyBuilder(Font font) {
        return new FontFamily.Builder(font);
    }

    public static Font.Builder createFontBuilder(Resources resources, int resourceId) {
        return new Font.Builder(resources, resourceId);
    }

    public static Font.Builder createFontBuilderFromFd(ParcelFileDescriptor parcelFileDescriptor) {
        return new Font.Builder(parcelFileDescriptor);
    }

    public static FontStyle createFontStyle(int weight, int slant) {
        return new FontStyle(weight, slant);
    }

    public static void disableNavigationBarContrast(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }

    public static void disableStatusBarContrast(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void enableGmsNotificationDelegate(NotificationManager notificationManager) {
        // Lets the fixed package named here post notifications on the app's behalf.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    /**
     * Takes the cookie first and swaps the order for the platform call; endAsyncTrace must pass
     * the same name and cookie to close this section.
     */
    public static void beginAsyncTrace(int cookie, String sectionName) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncTrace(int cookie, String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static void noOp() {
    }

    public static void emptyCall() {
    }

    public static void doNothing() {
    }

    public static void skip() {
    }

    public static Font getFontFromFamily(FontFamily fontFamily) {
        // Index 0 is the first font given to the family builder, which always exists because the
        // builder requires one.
        return fontFamily.getFont(0);
    }

    public static void setSurfaceVisible(SurfaceControl.Transaction transaction, SurfaceControl surfaceControl) {
        transaction.setVisibility(surfaceControl, true);
    }
}
