package app.core;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import com.tencent.qcloud.tuicore.permission.PermissionActivity;

/**
 * Handles clicks on the buttons of a permission dialog; the action selects which
 * {@link PermissionActivity} handler is called.
 */
public final class PermissionDialogClickListener implements View.OnClickListener {

  public final int action;
  public final PermissionActivity activity;
  public final Dialog dialog;

  public PermissionDialogClickListener(
      PermissionActivity permissionActivity,
      AlertDialog alertDialog,
      int i) {
    action = i;
    activity = permissionActivity;
    dialog = alertDialog;
  }

  @Override
  public final void onClick(View view) {
    // Action 0 calls PermissionActivity.d, and every other value, not only 1, calls
    // PermissionActivity.b. Both receive the same dialog and clicked view.
    switch (action) {
      case 0:
        PermissionActivity.d(activity, dialog, view);
        break;
      default:
        PermissionActivity.b(activity, dialog, view);
        break;
    }
  }
}
