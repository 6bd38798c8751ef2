/*
 * Click listener for the workbench fragment's tab controls: type 0 selects tab 1 and every other
 * type selects tab 0. Each listener therefore always switches to one fixed tab, whatever the
 * current tab is.
 */
package app.core;

import android.view.View;

import com.meldero.maiyou.workbench.WorkbenchFragment;

public final class WorkbenchTabClickListener implements View.OnClickListener {

    public final int type;
    public final WorkbenchFragment fragment;

    public WorkbenchTabClickListener(WorkbenchFragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int i = this.type;
        WorkbenchFragment fragment = this.fragment;
        switch (i) {
            case 0:
                fragment.selectTab(1);
                return;
            default:
                fragment.selectTab(0);
                return;
        }
    }
}
