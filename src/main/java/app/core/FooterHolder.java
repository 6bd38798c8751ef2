package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The footer row at the end of a list; it shows no data.
 */
public final class FooterHolder extends RecyclerView.ViewHolder {
    public FooterHolder(View view) {
        super(view);
    }
}
