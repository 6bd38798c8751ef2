/*
 * Contract for views that attach under a parent and toggle visibility.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

public interface AttachableView {
   void attachTo(View view, ViewGroup parent);

   void setVisibility(int visibility);
}
