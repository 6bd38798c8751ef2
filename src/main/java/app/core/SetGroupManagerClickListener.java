/*
 * Click listener shared by views of a SetGroupManagerActivity. Its index picks which static
 * handler gets the activity and the clicked view.
 */
package app.core;

import android.view.View;

import com.tencent.qcloud.tuikit.tuicontact.classicui.pages.SetGroupManagerActivity;

public final class SetGroupManagerClickListener implements View.OnClickListener {
    public final int index;
    public final SetGroupManagerActivity activity;

    public SetGroupManagerClickListener(SetGroupManagerActivity activity,int i) {
        this.index = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int index = this.index;
        SetGroupManagerActivity activity = this.activity;
        // Index 0 goes to h, and any other index, negative included, goes to i.
        switch (index) {
            case 0:
                SetGroupManagerActivity.h(activity,v);
                return;
            default:
                        SetGroupManagerActivity.i(activity,v);
        }
    }
}
