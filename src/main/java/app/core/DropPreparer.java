/*
 * Single-method callback taking two views and two integer values.
 */
package app.core;

import android.view.View;

public interface DropPreparer {
    void prepareForDrop(View view, View otherView, int firstValue, int secondValue);
}
