/*
 * Click handler for the image viewer screen, where one action code decides what a tap does: close
 * the screen, open an action dialog, save the image or share it. The dialog is built the first
 * time it is needed and stored on the activity. Its save and share buttons get new instances of
 * this class with codes 3 and 4, so those instances run only after the dialog exists. Save and
 * share both check the activity's canSaveImage flag first.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.meldero.maiyou.image.FileImageViewerActivity;
import com.tencent.qcloud.tuikit.tuichat.util.FileUtil;

import java.io.File;

public final class ImageActionListener implements View.OnClickListener {
    public final FileImageViewerActivity activity;
    /**
     * Codes 0 and 2 close the screen, 1 shows the dialog, 3 saves, and 4 or any other value
     * shares.
     */
    public final int action;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        FileImageViewerActivity activity = this.activity;
        switch (i) {
            case 0:
            case 2:
                activity.finish();
                return;
            case 1:
                // The dialog and its inflated view are created once; later taps reuse the stored
                // instance and only show it.
                if (activity.placeholderHolder == null) {
                    activity.placeholderHolder = new ImageActionDialog(activity);
                    View inflate = activity.getLayoutInflater().inflate(LayoutIds.dialog_image_actions, null);
                    inflate.findViewById(ViewIds.action_save).setOnClickListener(new ImageActionListener(activity, 3));
                    inflate.findViewById(ViewIds.action_share).setOnClickListener(new ImageActionListener(activity, 4));
                    activity.placeholderHolder.setContentView(inflate);
                }
                activity.placeholderHolder.show();
                return;
            case 3:
                // The dialog is dismissed before the permission check, so it closes whether or not
                // saving is allowed. When saving is not allowed, a toast says images may not be
                // saved in this group chat.
                activity.placeholderHolder.dismiss();
                if (!activity.canSaveImage) {
                    Toast.makeText(activity, "当前群聊不允许保存图片", 0).show();
                    return;
                } else if (FileUtil.saveImageToGallery(activity, activity.filePath)) {
                    Toast.makeText(activity, StringIds.save_success, 0).show();
                    return;
                } else {
                    Toast.makeText(activity, StringIds.save_failed, 0).show();
                    return;
                }
            default:
                activity.placeholderHolder.dismiss();
                if (!activity.canSaveImage) {
                    Toast.makeText(activity, "当前群聊不允许保存图片", 0).show();
                    return;
                }
                try {
                    File file = new File(activity.filePath);
                    // A missing file stops here with a file-not-found toast, and no share intent
                    // is built.
                    if (!file.exists()) {
                        Toast.makeText(activity, "文件不存在", 0).show();
                        return;
                    }
                    // On API 24 and later the file is exposed through the app's FileProvider,
                    // whose authority is the package name plus ".fileprovider". Older versions use
                    // a plain file URI.
                    Uri fromFile = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file) : Uri.fromFile(file);
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.STREAM", fromFile);
                    intent.addFlags(1);
                    activity.startActivity(Intent.createChooser(intent, "分享图片"));
                    return;
                } catch (Exception unused) {
                    Toast.makeText(activity, "分享失败", 0).show();
                    return;
                }
        }
    }

    public ImageActionListener(FileImageViewerActivity fileImageViewerActivity, int i) {
        this.action = i;
        this.activity = fileImageViewerActivity;
    }
}
