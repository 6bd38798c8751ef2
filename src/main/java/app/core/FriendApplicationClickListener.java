/*
 * Routes a click on a friend application row to one of three static NewFriendListAdapter handlers,
 * passing the adapter, the FriendApplicationBean and the clicked view straight through.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicontact.bean.FriendApplicationBean;
import com.tencent.qcloud.tuikit.tuicontact.classicui.widget.NewFriendListAdapter;

public final class FriendApplicationClickListener implements View.OnClickListener {

    // Selects which adapter handler runs for the click.
    public final int mode;
    public final NewFriendListAdapter adapter;
    public final FriendApplicationBean bean;

    public FriendApplicationClickListener(NewFriendListAdapter adapter, FriendApplicationBean bean, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View view) {
        // Mode 0 calls d, mode 1 calls c, and any other value, negatives included, calls b.
        switch(mode) {
            case 0:
                NewFriendListAdapter.d(adapter, bean, view);
                break;
            case 1:
                NewFriendListAdapter.c(adapter, bean, view);
                break;
            default:
                NewFriendListAdapter.b(adapter, bean, view);
                break;
        }
    }
}
