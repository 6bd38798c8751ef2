package app.core;

import android.view.View;

import com.meldero.maiyou.chat.CustomGroupInfoFragment;

/**
 * The QR code icon (2) and the QR code row (1) of the group info page open the group's QR code.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final CustomGroupInfoFragment fragment;
    public final int kind;

    public FragmentClickListener(CustomGroupInfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        fragment.openGroupQRCode();
    }
}
