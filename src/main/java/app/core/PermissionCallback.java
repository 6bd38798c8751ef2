package app.core;

import android.view.View;

import com.meldero.maiyou.workbench.toptask.ToptaskCardsActivity;

/**
 * Answers the top-task page's admin-permission request: only an admin gets the more-actions
 * button (batch add, clear) and may open a member's cards for editing.
 */
public final class PermissionCallback implements ApiCallback3 {
    public final ToptaskCardsActivity activity;
    public final int kind;

    public PermissionCallback(ToptaskCardsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSuccess(Object data) {
        AdminRole role = (AdminRole) data;
        apply(role != null && role.isAdmin());
    }

    @Override
    public final void onError(int code, String message) {
        apply(false);
    }

    public final void apply(boolean admin) {
        activity.runOnUiThread(() -> {
            activity.isRefreshPending = admin;
            activity.moreActionsButton.setVisibility(admin ? View.VISIBLE : View.GONE);
        });
    }
}
