/*
 * Receives the outcome of an asynchronous request and moves the work to the UI thread. On success
 * the result is cast to RoomSettlement and passed to a DetailRefresher, together with the views,
 * adapter and layouts stored at construction. On error only the message goes to a MessageRunnable.
 * Both paths reach runOnUiThread through the helper's context, so both need that context to be an
 * Activity.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class InfoPanelCallback implements ApiCallback3 {

    public final GroupMicStatsHelper helper;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public final TextView thirdTextView;

    public final TextView fourthTextView;

    public final View contentView;

    public final MultiTypeAdapter2 adapter;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final TextView fifthTextView;

    public final LinearLayout thirdLayout;

    public final LinearLayout fourthLayout;

    public final LinearLayout fifthLayout;

    public final LinearLayout sixthLayout;

    /**
     * Only stores the views so they can be handed to DetailRefresher later; nothing is touched
     * here.
     */
    public InfoPanelCallback(GroupMicStatsHelper helper, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, View contentView, MultiTypeAdapter2 adapter, LinearLayout firstLayout, LinearLayout secondLayout, TextView fifthTextView, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout) {
        this.helper = helper;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.contentView = contentView;
        this.adapter = adapter;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.fifthTextView = fifthTextView;
        this.thirdLayout = thirdLayout;
        this.fourthLayout = fourthLayout;
        this.fifthLayout = fifthLayout;
        this.sixthLayout = sixthLayout;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result must be a RoomSettlement; any other type fails with ClassCastException before
        // anything is posted.
        RoomSettlement roomSettlement = (RoomSettlement) result;
        Context context = this.helper.context;
        // When the context is not an Activity, for example an application context, the result is
        // dropped without any UI update.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new DetailRefresher(this, roomSettlement, this.firstTextView, this.secondTextView, this.thirdTextView, this.fourthTextView, this.contentView, this.adapter, this.firstLayout, this.secondLayout, this.fifthTextView, this.thirdLayout, this.fourthLayout, this.fifthLayout, this.sixthLayout));
        }
    }

    @Override // app.core.ApiCallback3
    public final void onError(int code, String message) {
        Context context = this.helper.context;
        // Only the message is forwarded, so code does not affect what is shown, and nothing
        // happens without an Activity context.
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new MessageRunnable(message, 7));
        }
    }
}
