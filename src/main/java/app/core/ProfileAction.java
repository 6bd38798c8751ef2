/*
 * Runs one profile edit on the self-detail screen. Kind 0 opens the system image picker, whose
 * result comes back to the activity under request code 1. Any other kind shows a text dialog
 * preloaded with the current nickname (kind 1) or signature. On confirm, the dialog stores the
 * trimmed text in the activity's field and its row, then calls saveSelfInfo.
 */
package app.core;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;

import com.meldero.maiyou.profile.SelfDetailActivity;

/**
 * Edits of the profile editor, run once the server reports no maintenance: 0 picks a new avatar
 * (the picked image returns under request 1), 1 edits the nickname, 2 the signature.
 */
public final class ProfileAction implements Runnable {
    public final SelfDetailActivity activity;
    public final int kind;

    public ProfileAction(SelfDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            activity.startActivityForResult(intent, 1);
            return;
        }
        final EditText input = new EditText(activity);
        // The input is filled with the current value, so confirming without typing saves the same
        // text, trimmed.
        input.setText(kind == 1 ? activity.nickName : activity.selfSignature);
        new AlertDialog.Builder(activity)
                .setTitle(kind == 1 ? "修改昵称" : "修改个性签名")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty entry is not rejected: it clears the nickname or signature.
                        String value = input.getText().toString().trim();
                        if (kind == 1) {
                            activity.nickName = value;
                            activity.nickNameItem.setContent(value);
                        } else {
                            activity.selfSignature = value;
                            activity.signatureItem.setContent(value);
                        }
                        // Saving comes after the field is updated, so saveSelfInfo runs with the
                        // new value already in place.
                        activity.saveSelfInfo();
                    }
                })
                .show();
    }
}
