/*
 * Predicate that accepts a file only when its extension equals the one given at construction. The
 * directory walk in HeapAnalysisService uses it to pick session files such as the hprof dump,
 * stored keys and device data.
 */
package com.aliyun.emas.apm.mem.monitor.javaleak.analysis;

import java.io.File;

import app.core.FileUtilsKt;
import app.core.FunctionBase;
import app.core.Preconditions;
import app.core.ValueMapper2;

final class SessionFileMatcher extends FunctionBase implements ValueMapper2 {
   final String extension;

   public final Boolean matchesSession(File it) {
      Preconditions.checkNotNullParameter(it, "it");
      // The extension is compared with the stored value, so a file named a.HPROF does not match
      // hprof.
      return Preconditions.areEqual(FileUtilsKt.getExtension(it), this.extension);
   }

   public SessionFileMatcher(String extension) {
      super(1);
      this.extension = extension;
   }

   @Override
   public Object invoke(Object file) {
      return this.matchesSession((File) file);
   }
}
