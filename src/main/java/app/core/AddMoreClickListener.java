/*
 * One listener class serves two click handlers on AddMoreActivity. kind 0 calls the static
 * AddMoreActivity.i, and any other kind calls j; both receive the activity and the clicked view.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.AddMoreActivity;

public final class AddMoreClickListener implements View.OnClickListener {
    public final int kind;
    public final AddMoreActivity activity;

    public AddMoreClickListener(AddMoreActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                AddMoreActivity.i(activity, v);
                break;
            default:
                AddMoreActivity.j(activity, v);
                break;
        }
    }
}
