/*
 * One focus listener that acts in three ways chosen by kind. Kind 0 forwards the event to a
 * SearchView's own query-focus listener, kind 1 animates an icon, and any other value updates a
 * dropdown's end icon.
 */
package app.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;

public final class FocusChangeAdapter implements View.OnFocusChangeListener
{
  public final int kind;
  public final Object target;

  public FocusChangeAdapter(Object target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onFocusChange(View v, boolean hasFocus)
  {
    int kind = this.kind;
    boolean state = false;
    Object target = this.target;
    switch (kind)
    {
      case 0:
        SearchView searchView = (SearchView) target;
        // The listener sits in a private field of the SearchView and is read through
        // HiddenCalls.get; a null result means none was set, and the event is dropped.
        View.OnFocusChangeListener listener = (View.OnFocusChangeListener) HiddenCalls.get(SearchView.class, searchView, "mOnQueryTextFocusChangeListener");
        if (listener != null)
        {
          listener.onFocusChange(searchView, hasFocus);
        }
        return;
      case 1:
        boolean hasText = !TextUtils.isEmpty(((EditText) v).getText());
        ((AnimatedOwner) target).animateIcon(hasText && hasFocus ? true : state);
        return;
      default:
        DropdownController dropdown = (DropdownController) target;
        dropdown.textInputLayout.setEndIconActivated(hasFocus);
        if (!hasFocus)
        {
          dropdown.setEndIconChecked(false);
          dropdown.dropdownPopupDirty = false;
        }
        return;
    }
  }
}
