/*
 * One click listener class serves several controls of LivestreamWorkbenchFragment, chosen by
 * action. Actions 0 and 2 both open the group selector dialog, action 1 starts
 * CreateWorkbenchGroupActivity, and any other value toggles edit mode.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import com.meldero.maiyou.workbench.CreateWorkbenchGroupActivity;
import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;

public final class LivestreamWorkbenchClickListener implements View.OnClickListener {
    public final int action;
    public final LivestreamWorkbenchFragment fragment;

    public LivestreamWorkbenchClickListener(LivestreamWorkbenchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                fragment.showGroupSelectorDialog();
                break;
            }
            case 1: {
                Intent createIntent = new Intent(fragment.getContext(), CreateWorkbenchGroupActivity.class);
                fragment.startActivity(createIntent);
                break;
            }
            case 2: {
                fragment.showGroupSelectorDialog();
                break;
            }
            default: {
                // The layout is saved only when leaving edit mode, that is, while the flag is
                // still true and before it is flipped.
                if (fragment.editMode) {
                    fragment.saveLayout();
                }
                fragment.editMode = !fragment.editMode;
                // The adapter gets the new mode, then a full refresh, because the mode can change
                // how every item is drawn. updateEditState runs last so that it reads the flipped
                // flag.
                fragment.visibleAdapter.setExpanded(fragment.editMode);
                fragment.visibleAdapter.notifyDataSetChanged();
                fragment.updateEditState();
                break;
            }
        }
    }
}
