/*
 * Declares a single method that returns the Intent for a parent activity.
 */
package app.core;

import android.content.Intent;

public interface ParentActivityIntentProvider {
    Intent getSupportParentActivityIntent();
}
