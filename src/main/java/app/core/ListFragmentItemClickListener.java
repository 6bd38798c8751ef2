/*
 * An item-click listener that holds a ListFragment. On a click it casts the AdapterView to a
 * ListView and then does nothing further.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

public final class ListFragmentItemClickListener implements AdapterView.OnItemClickListener {
    public final ListFragment fragment;

    public ListFragmentItemClickListener(ListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView adapterView, View view, int index, long id) {
        // The cast throws ClassCastException if this listener is attached to an AdapterView that
        // is not a ListView.
        ListView listView = (ListView) adapterView;
    }
}
