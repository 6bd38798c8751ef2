package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of the theme grid: the preview, the theme name and the selected mark.
 */
public final class ThemeItemHolder extends RecyclerView.ViewHolder {
    public final ImageView preview;
    public final TextView title;
    public final ImageView check;

    public ThemeItemHolder(View itemView, ImageView preview, TextView title, ImageView check) {
        super(itemView);
        this.preview = preview;
        this.title = title;
        this.check = check;
    }
}
