/*
 * Static helpers that forward to Notification.Builder.addPerson and
 * Notification.Action.Builder.setSemanticAction and return the builder each call gives back, so
 * callers can keep chaining.
 */
package app.core;

import android.app.Notification;
import android.app.Person;

/**
 * Static wrappers around notification builder calls.
 */
public abstract class NotificationBuilderHelper {

    public static Notification.Builder addPerson(Notification.Builder builder, Person person) {
        return builder.addPerson(person);
    }

    public static Notification.Action.Builder setSemanticAction(Notification.Action.Builder builder, int semanticAction) {
        return builder.setSemanticAction(semanticAction);
    }
}
