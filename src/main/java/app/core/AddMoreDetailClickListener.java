/*
 * One listener class serves two click handlers on AddMoreDetailActivity. kind 0 calls the static
 * j, and any other kind calls i, the reverse of the order used for AddMoreActivity; both receive
 * the activity and the clicked view.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreDetailActivity;

public final class AddMoreDetailClickListener implements View.OnClickListener {
    public final int kind;
    public final AddMoreDetailActivity activity;

    public AddMoreDetailClickListener(AddMoreDetailActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AddMoreDetailActivity.j(activity, v);
                break;
            default:
                AddMoreDetailActivity.i(activity, v);
                break;
        }
    }
}
