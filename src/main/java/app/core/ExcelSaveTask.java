/*
 * Runs one of several save or display steps for the Excel viewer, chosen by action, either as a
 * Runnable or as a dialog button. Action 0 copies the open file into an Excel folder under
 * Downloads and posts the outcome back through runOnUiThread, either as an ExcelFileTask or as
 * another task of this class. Actions 1 to 9 show a toast, request storage permission or report an
 * error. Any other action fills the tabbed pager from the activity's parsed sheets.
 */
package app.core;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.meldero.maiyou.excel.ExcelViewerActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import app.core.TabLayoutMediator;

public final class ExcelSaveTask implements Runnable, DialogInterface.OnClickListener {
    public final int action;
    public final ExcelViewerActivity activity;

    public @Override void run() {
     switch (action) {
      case 0: {
       try {
        var source = new File(activity.filePath);
        if (source.exists()) {
         // 根据Android版本处理新的公共目录存储方式
         File targetDir;
         // On API 29 and above the app-specific external Downloads folder is used; below that, the
         // shared public Downloads folder.
         if (Build.VERSION.SDK_INT >= 29) {
          // Android 10+ (API 29+): 使用App专属目录（不需要权限）
          // 这里使用App专属的Downloads目录
          targetDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
          targetDir = new File(targetDir, "Excel");
         } else {
          // Android 9及以下：使用传统的公共目录存储（需要存储权限）
          targetDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
          targetDir = new File(targetDir, "Excel");
         }
         
         // 创建目标目录
         if (!targetDir.exists()) {
          targetDir.mkdirs();
         }
         
         // 构建目标文件
         var target = new File(targetDir, activity.fileName);
         
         // 检查文件是否已存在，如果存在则添加序号
         var fileNameWithoutExt = activity.fileName;
         // A name with no dot gives -1 here, so substring throws and the outer catch reports it as
         // action 5.
         var lastDotIndex = fileNameWithoutExt.lastIndexOf('.');
         var baseName = fileNameWithoutExt.substring(0, lastDotIndex);
         var extension = fileNameWithoutExt.substring(lastDotIndex);
         
         var counter = 1;
         // Moves to the first free name. If report.xlsx and report(1).xlsx both exist, the loop
         // tries report(1).xlsx, then report(2).xlsx, and stops at the second because that file is
         // missing.
         while (target.exists()) {
          target = new File(targetDir, baseName + "(" + counter + ")" + extension);
          counter++;
         }
         
         // simple file copy
         FileInputStream fis = null;
         FileOutputStream fos = null;
         try {
          fis = new FileInputStream(source);
          fos = new FileOutputStream(target);
          var buffer = new byte[8192];
          var length = 0;
          // Copies in 8 KB chunks until read returns -1 at the end of the stream.
          while ((length = fis.read(buffer)) > 0) {
           fos.write(buffer, 0, length);
          }
          fos.flush();
         } finally {
          // Each stream is closed in its own try, so a failure while closing the input still lets
          // the output be closed.
          if (fis != null) {
           try {
            fis.close();
           } catch (IOException ignored) {}
          }
          if (fos != null) {
           try {
            fos.close();
           } catch (IOException ignored) {}
          }
         }
         var path = target.getAbsolutePath();
         // On success the absolute path of the new copy goes to an ExcelFileTask with action 1 on
         // the UI thread.
         activity.runOnUiThread(new ExcelFileTask(activity,path,1));
        } else {
         // A missing source gives action 4, and any exception during the copy gives action 5. Both
         // show save_failed.
         activity.runOnUiThread(new ExcelSaveTask(activity,4));
        }
       } catch (Exception e) {
        activity.runOnUiThread(new ExcelSaveTask(activity,5));
       }
       return;
      }
      case 1: {
       Toast.makeText(activity,StringIds.save_failed,Toast.LENGTH_SHORT).show();
       return;
      }
      case 2: {
       Toast.makeText(activity,StringIds.save_success,Toast.LENGTH_SHORT).show();
       return;
      }
      case 3: {
       Toast.makeText(activity,StringIds.save_failed,Toast.LENGTH_SHORT).show();
       return;
      }
      case 4: {
       Toast.makeText(activity,StringIds.save_failed,Toast.LENGTH_SHORT).show();
       return;
      }
      case 5: {
       Toast.makeText(activity,StringIds.save_failed,Toast.LENGTH_SHORT).show();
       return;
      }
      case 6: {
       // Request code 100 identifies this request when the permission result comes back to the
       // activity.
       PermissionRequester2.requestPermissions(activity,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},100);
       return;
      }
      case 7: {
       activity.showError("File not found");
       return;
      }
      case 8: {
       activity.showError("File is empty (0 bytes)");
       return;
      }
      case 9: {
       activity.showError("Invalid XLSX file format. File may be corrupted or is not a valid Excel file.");
       return;
      }
     }
     
     // Only actions outside 0 to 9 reach this point, because every case returns.
     activity.progressBar.setVisibility(View.GONE);
     
     if (activity.pageAdapter != null && !activity.pageAdapter.sheets.isEmpty()) {
      // 创建ViewPager2适配器
      var adapter = new StatsPagerAdapter(activity.pageAdapter);
      activity.viewPager.setAdapter(adapter);
      // With swiping turned off, pages change only through the tabs.
      activity.viewPager.setUserInputEnabled(false);
      
      // 将TabLayout和ViewPager2关联
      var mediator = new TabLayoutMediator(activity.tabLayout,activity.viewPager,new DispatchAdapter(activity,13));
      mediator.attach();
      
      // 显示Tab和ViewPager2
      activity.viewPager.setVisibility(View.VISIBLE);
      activity.tabLayout.setVisibility(View.VISIBLE);
     } else {
      activity.showError("No data found in Excel file");
     }
    }

    /** As a dialog button it runs its action. */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
     // Runs on the thread that delivers the dialog click, which is the UI thread, so action 0's
     // file copy would run there too.
     run();
    }

    public ExcelSaveTask(ExcelViewerActivity activity, int action) {
     this.action = action;
     this.activity = activity;
    }
}
