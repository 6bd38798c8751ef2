/*
 * Deletes a file, or walks a directory and deletes each entry that the walk yields; a path that
 * does not exist is left alone.
 */
package com.aliyun.emas.apm.util;

import java.io.File;

import app.core.FileWalkSequence;
import app.core.FileWalkIterator;

public final class FileUtils {
  public static final FileUtils INSTANCE = new FileUtils();

  private FileUtils() {
  }

  public final void delete(File target) {
    if (target.exists()) {
      if (target.isDirectory()) {
        // walk the directory tree and delete every entry
        FileWalkSequence walk = new FileWalkSequence(target, 2);
        FileWalkIterator iterator = new FileWalkIterator(walk);
        // Each delete result is ignored, so entries that cannot be removed are skipped without any
        // error.
        while (iterator.hasNextFile()) {
          File it = (File) iterator.nextFile();
          it.delete();
        }
        // Returning here skips the direct delete below, so the directory itself is removed only if
        // the walk yields it.
        return;
      }
      target.delete();
    }
  }

}
