/*
 * Single-method predicate over a View, usable as a lambda target.
 */
package app.core;

import android.view.View;

public interface ViewBooleanCheck {

    boolean test( View v );
}
