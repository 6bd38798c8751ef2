/*
 * Handles the Excel viewer's file actions through one click listener whose action code picks the
 * path: 0 shows an actions sheet, 1 saves a copy through the system document picker, and any other
 * value opens the file in another app. The sheet built under code 0 gives its save row a listener
 * with code 1 and its open-with row one with code 2, so those two paths expect
 * activity.excelDocument to exist already. All state lives on the shared activity: saveAllowed,
 * excelDocument, fileName and filePath.
 */
package app.core;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.meldero.maiyou.excel.ExcelViewerActivity;
import com.meldero.maiyou.R;

import java.io.File;

public final class ExcelActionListener implements View.OnClickListener {
   public final int action;
   public final ExcelViewerActivity activity;

   public ExcelActionListener(ExcelViewerActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         if (!this.activity.saveAllowed) {
            Toast.makeText(this.activity, "该群聊已禁止下载和保存文件", 0).show();
         } else {
            // The sheet is built once and kept on the activity; later clicks reuse it and only
            // call show.
            if (this.activity.excelDocument == null) {
               this.activity.excelDocument = new ExcelDocument(this.activity);
               View content = this.activity.getLayoutInflater().inflate(R.layout.dialog_excel_actions, null);
               TextView saveAction = (TextView) content.findViewById(R.id.action_save);
               TextView openWithAction = (TextView) content.findViewById(R.id.action_open_with);
               saveAction.setOnClickListener(new ExcelActionListener(this.activity, 1));
               openWithAction.setOnClickListener(new ExcelActionListener(this.activity, 2));
               this.activity.excelDocument.setContentView(content);
            }

            this.activity.excelDocument.show();
         }
         break;
      case 1:
         // Both row paths dismiss the sheet first, so it closes whether or not the next step
         // succeeds.
         this.activity.excelDocument.dismiss();
         Intent createIntent = new Intent("android.intent.action.CREATE_DOCUMENT");
         createIntent.addCategory("android.intent.category.OPENABLE");
         createIntent.setType(this.activity.getMimeType(this.activity.fileName));
         createIntent.putExtra("android.intent.extra.TITLE", this.activity.fileName);

         try {
            this.activity.startActivityForResult(createIntent, 101);
         } catch (Exception e) {
            // No document picker available: save directly, asking for storage permission where needed
            if (Build.VERSION.SDK_INT >= 29) {
               (new Thread(new ExcelSaveTask(this.activity, 0))).start();
            } else if (PermissionRequester2.checkPermission(this.activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
               DeviceInfoHelper.showPermissionDialog(this.activity, R.string.permission_storage_save_title, R.string.permission_storage_save_message, R.string.permission_dialog_continue, R.string.permission_dialog_cancel, new ExcelSaveTask(this.activity, 6), null);
            } else {
               (new Thread(new ExcelSaveTask(this.activity, 0))).start();
            }
         }
         break;
      // Reached for code 2 and for any other code.
      default:
         this.activity.excelDocument.dismiss();

         try {
            File file = new File(this.activity.filePath);
            if (!file.exists()) {
               Toast.makeText(this.activity, R.string.save_failed, 0).show();
            } else {
               Uri uri;
               // From API 24 a file URI handed to another app is refused, so a content URI is made
               // through the FileProvider whose authority is the package name plus
               // ".fileprovider", which must match the app's declared provider.
               if (Build.VERSION.SDK_INT >= 24) {
                  uri = FileProvider.getUriForFile(this.activity, this.activity.getApplicationContext().getPackageName() + ".fileprovider", file);
               } else {
                  uri = Uri.fromFile(file);
               }

               Intent viewIntent = new Intent("android.intent.action.VIEW");
               viewIntent.setDataAndType(uri, this.activity.getMimeType(this.activity.fileName));
               // Flag 1 grants the receiving app read access to the URI; 268435456 starts it in a
               // new task.
               viewIntent.addFlags(1);
               viewIntent.addFlags(268435456);
               // Checking for a handler first means a toast, not a failed start, when no app can
               // view this type.
               if (viewIntent.resolveActivity(this.activity.getPackageManager()) != null) {
                  this.activity.startActivity(Intent.createChooser(viewIntent, this.activity.getString(R.string.open_with_other_app)));
               } else {
                  Toast.makeText(this.activity, R.string.no_app_to_open, 0).show();
               }
            }
         } catch (Exception e) {
            // Any failure, such as a file outside the FileProvider's configured paths, shows the
            // save-failed toast.
            Toast.makeText(this.activity, R.string.save_failed, 0).show();
         }
      }

   }
}
