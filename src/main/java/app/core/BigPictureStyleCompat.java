/*
 * Static helpers that set a BigPictureStyle's picture, content description and collapsed-picture
 * flag by forwarding each call to ApiHelper.
 */
package app.core;

import android.app.Notification;
import android.graphics.drawable.Icon;

public abstract class BigPictureStyleCompat {
    public static void setBigPicture(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
        ApiHelper.setBigPicture(bigPictureStyle, icon);
    }

    /**
     * The text is passed to setContentDescription, so it becomes the picture's content
     * description.
     */
    public static void setBigPictureTitle(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
        ApiHelper.setContentDescription(bigPictureStyle, charSequence);
    }

    /**
     * The boolean is passed to showBigPictureWhenCollapsed. It sets no summary text.
     */
    public static void setBigPictureSummary(Notification.BigPictureStyle bigPictureStyle, boolean summaryVisible) {
        ApiHelper.showBigPictureWhenCollapsed(bigPictureStyle, summaryVisible);
    }
}
