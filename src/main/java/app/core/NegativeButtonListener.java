package app.core;

import android.view.View;

/**
 * The cancel button of a confirmation dialog: it does nothing more, as the dialog closes itself on
 * either button. The kind tells which dialog it belongs to.
 */
public final class NegativeButtonListener implements View.OnClickListener {
    public final int kind;

    public NegativeButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
    }
}
