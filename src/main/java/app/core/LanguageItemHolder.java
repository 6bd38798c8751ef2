package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.login.LanguageSelectActivity;

/**
 * Row of the language list: the language name and the selected mark.
 */
public final class LanguageItemHolder extends RecyclerView.ViewHolder {
    public final LanguageSelectActivity activity;
    public final TextView name;
    public final ImageView check;

    public LanguageItemHolder(LanguageSelectActivity activity, View itemView, TextView name, ImageView check) {
        super(itemView);
        this.activity = activity;
        this.name = name;
        this.check = check;
    }
}
