/*
 * Tints the first two rows of an array-backed list with fixed text colors and gives every other
 * row the text colors its layout started with. The first row inflated from scratch records those
 * colors so that recycled rows can be put back.
 */
package app.core;

import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;
import com.tencent.qcloud.tuikit.timcommon.R;

import java.util.ArrayList;

public final class ColoredArrayAdapter extends ArrayAdapter {
    private ColorStateList defaultTextColors;

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = super.getView(i, view, viewGroup);
        TextView textView = (TextView) itemView.findViewById(R.id.sheet_item);
        // Colors are captured only from a freshly inflated row (no recycled view) and only once,
        // so the stored value is the layout's own colors and never a tint set here.
        if (view == null && defaultTextColors == null) {
            defaultTextColors = textView.getTextColors();
        }
        // Rows are recycled, so a reused row that once held position 0 or 1 would keep that tint
        // unless the else branch resets it.
        if (i == 0) {
            textView.setTextColor(-16745729);
        } else if (i == 1) {
            textView.setTextColor(-50384);
        } else if (defaultTextColors != null) {
            textView.setTextColor(defaultTextColors);
        }
        return itemView;
    }

    public ColoredArrayAdapter(ToptaskCardsActivity toptaskCardsActivity, int i, int i2, ArrayList arrayList) {
        super(toptaskCardsActivity, i, i2, arrayList);
    }
}
