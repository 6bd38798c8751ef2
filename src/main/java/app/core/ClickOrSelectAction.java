package app.core;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A click on a list row. Kind 0 is an alert dialog's list: the builder's listener hears the row,
 * and a list that is not single-choice closes the dialog. Any other kind is a spinner's drop-down:
 * the row becomes the selection, the spinner's own item listener hears it, and the drop-down
 * closes.
 */
public final class ClickOrSelectAction implements AdapterView.OnItemClickListener {
    public final Object owner;
    public final int kind;
    public final Object target;

    public ClickOrSelectAction(Object owner, int kind, Object target) {
        this.owner = owner;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                DialogParams params = (DialogParams) owner;
                AlertController controller = (AlertController) target;
                params.itemClickListener.onClick(controller.dialog, position);
                if (!params.singleChoice) {
                    controller.dialog.dismiss();
                }
                return;
            }
            default: {
                SpinnerPopupWindow popup = (SpinnerPopupWindow) owner;
                AppCompatSpinner spinner = (AppCompatSpinner) target;
                spinner.setSelection(position);
                if (spinner.getOnItemClickListener() != null) {
                    spinner.performItemClick(view, position, popup.adapter.getItemId(position));
                }
                popup.dismiss();
            }
        }
    }
}
