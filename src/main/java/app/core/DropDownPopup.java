package app.core;

import android.widget.ListAdapter;

/**
 * The popup a spinner shows its choices in.
 */
public interface DropDownPopup {
    void setAdapter(ListAdapter adapter);

    void setPromptText(CharSequence hintText);

    CharSequence getPromptText();

    void setDropDownHorizontalOffset(int offset);

    void show(int textDirection, int textAlignment);
}
