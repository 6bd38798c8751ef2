/*
 * Predicate, shared through INSTANCE, used to keep only regular files when a directory walk is
 * filtered. invoke casts its argument to File and returns whether it is a file, so directories are
 * dropped.
 */
package com.aliyun.emas.apm.mem.monitor.javaleak.analysis;

import java.io.File;

import app.core.FunctionBase;
import app.core.Preconditions;
import app.core.ValueMapper2;

final class IsFileFilter extends FunctionBase implements ValueMapper2 {
   public static final IsFileFilter INSTANCE = new IsFileFilter();

   public final Boolean isFile(File it) {
      Preconditions.checkNotNullParameter(it, "it");
      return it.isFile();
   }

   public IsFileFilter() {
      super(1);
   }

   @Override
   public Object invoke(Object file) {
      return this.isFile((File) file);
   }
}
