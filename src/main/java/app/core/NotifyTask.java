/*
 * Holds a package name, an id and a notification together, with a tag fixed to null. toString
 * prints the package name, id and tag in brackets and uses a helper to finish the text.
 */
package app.core;

import android.app.Notification;

public final class NotifyTask {
    public final String packageName;
    public final int id;
    public final String tag = null;
    public final Notification notification;

    public NotifyTask(String packageName, int id, Notification notification) {
        this.packageName = packageName;
        this.id = id;
        this.notification = notification;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("NotifyTask[packageName:");
        builder.append(this.packageName);
        builder.append(", id:");
        builder.append(this.id);
        builder.append(", tag:");
        return BuilderUtil.finishWithStrings(builder, this.tag, "]");
    }
}
