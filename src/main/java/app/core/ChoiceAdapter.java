package app.core;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * The rows of a dialog's choice list, each shown in the item layout's text1; a row's id is its
 * position.
 */
public final class ChoiceAdapter extends ArrayAdapter {
    public ChoiceAdapter(Context context, int itemLayout) {
        super(context, itemLayout, android.R.id.text1);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }
}
