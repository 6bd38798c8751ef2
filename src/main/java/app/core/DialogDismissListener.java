/*
 * Relays a dialog dismissal to the owning DialogFragment's own onDismiss.
 */
package app.core;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final DialogFragment fragment;

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final DialogFragment fragment = this.fragment;
        // The fragment's current dialog is passed instead of the dialogInterface argument. Nothing
        // happens when the fragment no longer has a dialog.
        if (fragment.getDialog() != null) {
            fragment.onDismiss(fragment.getDialog());
        }
    }

    public DialogDismissListener(final DialogFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
