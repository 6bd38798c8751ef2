/*
 * Caches the child views of one list row, looked up once by id when the holder is built. Four of
 * them use the platform's standard text and icon ids, and the edit icon uses IdsSearch.edit_query.
 * findViewById returns null for any id the row lacks.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SimpleListItemHolder {
  public final TextView title;
  public final TextView subtitle;
  public final ImageView icon;
  public final ImageView secondaryIcon;
  public final ImageView editIcon;

  public SimpleListItemHolder(View view) {
    title = (TextView) view.findViewById(android.R.id.text1);
    subtitle = (TextView) view.findViewById(android.R.id.text2);
    icon = (ImageView) view.findViewById(android.R.id.icon1);
    secondaryIcon = (ImageView) view.findViewById(android.R.id.icon2);
    editIcon = (ImageView)view.findViewById(IdsSearch.edit_query);
  }
}
