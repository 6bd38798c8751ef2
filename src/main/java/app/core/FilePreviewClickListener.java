/*
 * Handles the buttons of FilePreviewActivity, with action choosing the behaviour. Action 0 closes
 * the screen, 1 opens the previewed file in another app, 2 asks the system for a place to save a
 * copy, and any other value shows a message and closes. Actions 1 and 2 first check the activity's
 * canSave flag and only show a toast when saving is off. The file path, name and MIME type all
 * come from the activity.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.meldero.maiyou.file.FilePreviewActivity;

import java.io.File;

public final class FilePreviewClickListener implements View.OnClickListener {
    public final int action;
    public final FilePreviewActivity activity;

    public FilePreviewClickListener(FilePreviewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        FilePreviewActivity activity = this.activity;
        Intent intent;
        switch(action) {
            case 0: {
                activity.finish();
                break;
            }
            case 1:
                if (!activity.canSave) {
                    Toast.makeText(activity, "该群聊已禁止保存文件", 0).show();
                } else {
                    try {
                        File file = new File(activity.filePath);
                        if (!file.exists()) {
                            Toast.makeText(activity, "文件不存在", 0).show();
                        } else {
                            Uri uri;
                            if (Build.VERSION.SDK_INT >= 24) {
                                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                            } else {
                                uri = Uri.fromFile(file);
                            }

                            intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(uri, activity.getMimeType(activity.fileName));
                            intent.addFlags(1);
                            intent.addFlags(268435456);
                            // Checking resolveActivity first avoids opening a chooser when no app
                            // can handle the file's type.
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivity(Intent.createChooser(intent, "用其他应用打开"));
                            } else {
                                Toast.makeText(activity, "没有可以打开此文件的应用", 0).show();
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "打开失败", 0).show();
                    }
                }
                break;
            case 2:
                if (!activity.canSave) {
                    Toast.makeText(activity, "该群聊已禁止保存文件", 0).show();
                } else {
                    intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                    intent.addCategory("android.intent.category.OPENABLE");
                    intent.setType(activity.getMimeType(activity.fileName));
                    intent.putExtra("android.intent.extra.TITLE", activity.fileName);

                    try {
                        // Request code 101 tags the result that comes back to the activity once a
                        // location is picked. If the picker cannot start, a FilePreviewRunnable
                        // with argument 0 runs on a new thread instead.
                        activity.startActivityForResult(intent, 101);
                    } catch (Exception e) {
                        (new Thread(new FilePreviewRunnable(activity, 0))).start();
                    }
                }
                break;
            default: {
                Toast.makeText(activity, "请返回聊天页面下载文件", 0).show();
                activity.finish();
            }
        }

    }
}
