/*
 * Holds the name text and delete icon of one gift row, looked up once when the holder is created
 * so that binding code can reuse them.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class GiftViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    public final TextView giftName;
    public final ImageView deleteButton;

    public GiftViewHolder(View view) {
        super(view);
        giftName = (TextView) view.findViewById(ViewIds.gift_name);
        deleteButton = (ImageView) view.findViewById(ViewIds.delete_gift_btn);
    }
}
