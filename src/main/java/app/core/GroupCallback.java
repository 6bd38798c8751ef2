package app.core;

import com.meldero.maiyou.workbench.statisics.DataStatisticsActivity;

/**
 * Answers the statistics page's admin-permission request: only an admin sees the export button.
 * A failed request leaves the button hidden.
 */
public final class GroupCallback implements ApiCallback3 {
    public final DataStatisticsActivity activity;
    public final int kind;

    public GroupCallback(DataStatisticsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        AdminRole role = (AdminRole) data;
        activity.runOnUiThread(() -> {
            activity.exportVisible = role != null && role.isAdmin();
            activity.updateExportButton();
        });
    }

    @Override
    public final void onError(int code, String message) {
        Logger2.e("DataStatisticsActivity", "Failed to load admin permission: " + message);
    }
}
