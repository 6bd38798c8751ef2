/*
 * Answers a path request against the application context chosen by kind, always replying through
 * onSuccess with a one-element list, or with ArrayConversions.errorList when the lookup throws.
 * Kinds 0 and 3 give the cache directory, 1 the files directory, 2 the path from
 * Base64Codec2.noBackupPath, 4 the external files directory, 5 all external cache directories, and
 * any other kind resolves a PathRequest read from the message.
 */
package app.core;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public final class StoragePathProvider implements ResultCallback4 {
   public final int kind;
   public final AppContextHolder owner;

   @Override
   public final void onResult(Object message, ResponseCallback reply) {
      int kind = this.kind;
      AppContextHolder owner = this.owner;
      switch (kind) {
         case 0: {
            ArrayList list = new ArrayList();
            try {
               list.add(0, owner.appContext.getCacheDir().getPath());
            } catch (Throwable e) {
               list = ArrayConversions.errorList(e);
            }
            reply.onSuccess(list);
            return;
         }
         case 1: {
            ArrayList list = new ArrayList();
            try {
               Context context = owner.appContext;
               File filesDir = context.getFilesDir();
               // When getFilesDir returns null, the path is built as files under the data
               // directory.
               list.add(0,
                     (filesDir == null ? new File(context.getDataDir().getPath(), "files") : filesDir).getPath());
            } catch (Throwable e) {
               list = ArrayConversions.errorList(e);
            }
            reply.onSuccess(list);
            return;
         }
         case 2: {
            ArrayList list = new ArrayList();
            try {
               list.add(0, Base64Codec2.noBackupPath(owner.appContext));
            } catch (Throwable e) {
               list = ArrayConversions.errorList(e);
            }
            reply.onSuccess(list);
            return;
         }
         case 3: {
            ArrayList list = new ArrayList();
            try {
               list.add(0, owner.appContext.getCacheDir().getPath());
            } catch (Throwable e) {
               list = ArrayConversions.errorList(e);
            }
            reply.onSuccess(list);
            return;
         }
         case 4: {
            ArrayList list = new ArrayList();
            try {
               File externalFilesDir = owner.appContext.getExternalFilesDir(null);
               // A null directory, as when external storage is unavailable, is sent as a null
               // element rather than as an error.
               list.add(0, externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null);
            } catch (Throwable e) {
               list = ArrayConversions.errorList(e);
            }
            reply.onSuccess(list);
            return;
         }
         case 5: {
            ArrayList list = new ArrayList();
            try {
               ArrayList paths = new ArrayList();
               // Unavailable volumes appear as null entries and are skipped, so the inner list may
               // be empty.
               for (File file : owner.appContext.getExternalCacheDirs()) {
                  if (file != null) {
                     paths.add(file.getAbsolutePath());
                  }
               }
               list.add(0, paths);
            } catch (Throwable e) {
               list = ArrayConversions.errorList(e);
            }
            reply.onSuccess(list);
            return;
         }
         default: {
            ArrayList list = new ArrayList();
            // The message must be a list whose first element is a PathRequest; this cast sits
            // outside the try, so a wrong message throws instead of replying.
            PathRequest request = (PathRequest) ((ArrayList) message).get(0);
            try {
               list.add(0, owner.resolve(request));
            } catch (Throwable e) {
               list = ArrayConversions.errorList(e);
            }
            reply.onSuccess(list);
            return;
         }
      }
   }

   public StoragePathProvider(AppContextHolder owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }
}
