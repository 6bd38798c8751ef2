/*
 * Static one-line wrappers around newer platform calls. They read a window's four rounded corners,
 * assemble a ContentInfo, create an EdgeEffect from attributes, and fill in a BigPictureStyle
 * notification. Callers create a builder with createContentInfoBuilder, then apply setFlags,
 * setLinkUri and setExtras to that same builder before building it elsewhere.
 */
package app.core;

import android.app.Notification;
import android.content.ClipData;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;
import android.widget.EdgeEffect;

public abstract class ApiHelper {
    public static RoundedCorner getBottomLeftCorner(WindowInsets insets) {
        // Returns null when the display reports no rounded corner at this position; the other
        // three corner getters behave the same way.
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_LEFT);
    }

    public static RoundedCorner getBottomRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_BOTTOM_RIGHT);
    }

    public static RoundedCorner getTopRightCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    public static RoundedCorner getTopLeftCorner(WindowInsets insets) {
        return insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        // source tells the receiver where the clip came from, for example paste or drag and drop.
        return new ContentInfo.Builder(clip, source);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attrs) {
        return new EdgeEffect(context, attrs);
    }

    public static void prepare() {
    }

    public static void setBigPicture(Notification.BigPictureStyle style, Icon icon) {
        style.bigPicture(icon);
    }

    public static void setContentDescription(Notification.BigPictureStyle style, CharSequence description) {
        style.setContentDescription(description);
    }

    /**
     * When show is true, the picture also appears in the collapsed notification and not only in
     * the expanded one.
     */
    public static void showBigPictureWhenCollapsed(Notification.BigPictureStyle style, boolean show) {
        style.showBigPictureWhenCollapsed(show);
    }
}
