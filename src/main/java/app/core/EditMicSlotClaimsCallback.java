/*
 * One API callback class serves four requests from the claims editing activity, with callbackId
 * choosing the branch in both onError and onSuccess. Ids 0 and 1 hand results and errors to the UI
 * thread through small runnables tagged with a code. Id 2 copies task configuration flags into the
 * activity. Any other id stores claim suggestions directly and only logs failures.
 */
package app.core;

import com.meldero.maiyou.workbench.clockIn.EditMicSlotClaimsActivity;

public final class EditMicSlotClaimsCallback implements ApiCallback3 {
    /**
     * The result type each branch expects: 0 a ClaimListResult, 1 no result (Void), 2 a
     * TaskConfig, and anything else ClaimSuggestions.
     */
    public final int callbackId;
    public final EditMicSlotClaimsActivity activity;

    public EditMicSlotClaimsCallback(EditMicSlotClaimsActivity editMicSlotClaimsActivity, int i) {
        this.callbackId = i;
        this.activity = editMicSlotClaimsActivity;
    }

    @Override 
    public final void onError(int i, String str) {
        int i2 = this.callbackId;
        EditMicSlotClaimsActivity editMicSlotClaimsActivity = this.activity;
        // The error text goes to the UI thread only for ids 0 and 1; the other ids just log it.
        switch (i2) {
            case 0:
                editMicSlotClaimsActivity.runOnUiThread(new UiTaskRunnable2(this, 11, str));
                return;
            case 1:
                editMicSlotClaimsActivity.runOnUiThread(new UiTaskRunnable2(this, 14, str));
                return;
            case 2:
                Logger2.e("EditMicSlotClaimsActivity", "Failed to load round config: " + str);
                return;
            default:
                Logger2.e("EditSingersActivity", "Failed to load claim suggestions: " + str);
                return;
        }
    }

    @Override 
    public final void onSuccess(Object obj) {
        int i = this.callbackId;
        EditMicSlotClaimsActivity editMicSlotClaimsActivity = this.activity;
        switch (i) {
            case 0:
                ClaimListResult claimsResult = (ClaimListResult) obj;
                editMicSlotClaimsActivity.runOnUiThread(new UiTaskRunnable2(this, 10, claimsResult));
                return;
            case 1:
                Void ignored = (Void) obj;
                editMicSlotClaimsActivity.runOnUiThread(new DispatchRunnable3(this, 4));
                return;
            case 2:
                TaskConfig taskConfig = (TaskConfig) obj;
                // Each flag is copied only when the config and that value are non-null, so missing
                // settings keep the activity's current values.
                if (taskConfig != null && taskConfig.getEnablePrintTaskWithIntegerFormat() != null) {
                    editMicSlotClaimsActivity.wholeNumbers = taskConfig.getEnablePrintTaskWithIntegerFormat();
                }
                if (taskConfig != null && taskConfig.getEnablePassTask() != null) {
                    editMicSlotClaimsActivity.showTaskMarks = taskConfig.getEnablePassTask();
                    // A UI task is posted only when the pass-task flag is present. A config that
                    // carries only the integer-format flag updates the field silently.
                    editMicSlotClaimsActivity.runOnUiThread(new DispatchRunnable3(this, 5));
                    return;
                }
                return;
            default:
                // Assigned on the calling thread, with no UI task posted.
                editMicSlotClaimsActivity.suggestions = (ClaimSuggestions) obj;
        }
    }
}
