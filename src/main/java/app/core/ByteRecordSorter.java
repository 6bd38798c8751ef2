/*
 * Record i occupies bytes i*recordSize up to (i+1)*recordSize of data, and every index here counts
 * records; it is multiplied by recordSize only when bytes are copied. Pending sorted runs sit on a
 * stack of size entries in runBases and runLengths. mergeAt joins run index with run index+1,
 * trims the part of each run already in place with ByteRecordGallop, buffers the shorter remainder
 * through ensureTempCapacity, and writes into data from the end that leaves the other run in
 * place. minGallop carries over between merges.
 */
package app.core;

/**
 * Merges sorted runs of fixed-size byte records held in one array, gallop-merging
 * two neighbouring runs at a time through a temporary buffer.
 */
public final class ByteRecordSorter {
   /**
    * Number of runs on the run stack; each mergeAt call lowers it by one.
    */
   public int size;
   public final byte[] data;
   public final ByteComparator comparator;
   public final int recordSize;
   /**
    * Length of a one-sided winning streak that switches a merge into galloping. It starts at 7,
    * drops by one per gallop round and gains 2 on leaving gallop mode; it is stored back no lower
    * than 1.
    */
   public int minGallop;
   /**
    * Scratch space for the shorter run of a merge; ensureTempCapacity replaces it when it is too
    * small and keeps none of its old bytes.
    */
   public byte[] tempBuffer;
   /**
    * Start record of each pending run, paired by slot with runLengths; mergeAt expects run index+1
    * to begin exactly where run index ends.
    */
   public final int[] runBases;
   public final int[] runLengths;

   static {
      new ByteRecordGallop();
   }

   public ByteRecordSorter(byte[] data, ByteComparator comparator, int recordSize) {
      this.data = data;
      this.comparator = comparator;
      this.recordSize = recordSize;
      minGallop = 7;
      int recordCount = data.length / recordSize;
      // The first buffer holds half the records when there are fewer than 512, else 256 records:
      // 100 records of 8 bytes get 400 bytes, and 1000 records get 2048 bytes.
      tempBuffer = new byte[recordSize * (recordCount < 512 ? recordCount >>> 1 : 256)];
      // the run stack grows with the number of records
      int stackLength;
      if (recordCount < 120) {
         stackLength = 5;
      } else if (recordCount < 1542) {
         stackLength = 10;
      } else if (recordCount < 119151) {
         stackLength = 19;
      } else {
         stackLength = 40;
      }
      runBases = new int[stackLength];
      runLengths = new int[stackLength];
   }

   /**
    * minCapacity counts records. The bit smearing sets every bit below the highest one and adds 1,
    * giving the next power of two above minCapacity (5 becomes 8, 8 becomes 16). The result is
    * capped at half the record count, and a negative overflow falls back to minCapacity. mergeAt
    * never asks for more than half, because it buffers the shorter of two runs.
    */
   public final byte[] ensureTempCapacity(int minCapacity) {
      byte[] tempBuffer = this.tempBuffer;
      if (tempBuffer == null) {
         Preconditions.throwNpe();
         throw null;
      }
      int length = tempBuffer.length;
      int recordSize = this.recordSize;
      if (length < minCapacity * recordSize) {
         // round up to the next power of two, capped at half the record count
         int bits1 = minCapacity >> 1 | minCapacity;
         int bits2 = bits1 | bits1 >> 2;
         int bits3 = bits2 | bits2 >> 4;
         int bits4 = bits3 | bits3 >> 8;
         int newCapacity = (bits4 | bits4 >> 16) + 1;
         this.tempBuffer = new byte[(newCapacity >= 0 ? Math.min(newCapacity, data.length / recordSize >>> 1) : minCapacity) * recordSize];
      }
      byte[] result = this.tempBuffer;
      if (result == null) {
         Preconditions.throwNpe();
         throw null;
      }
      return result;
   }

   /**
    * Merges run index with run index+1 in place. The merged run takes slot index with the combined
    * length. Only index equal to the second or third run from the top keeps the stack intact,
    * because only the topmost run is slid down.
    */
   public final void mergeAt(int index) {
      int[] runBases = this.runBases;
      int base1 = runBases[index];
      int[] runLengths = this.runLengths;
      int len1 = runLengths[index];
      int next = index + 1;
      int cursor2 = runBases[next];
      int len2 = runLengths[next];
      runLengths[index] = len1 + len2;
      int size = this.size;
      if (index == size - 3) {
         int third = index + 2;
         runBases[next] = runBases[third];
         runLengths[next] = runLengths[third];
      }
      size--;
      this.size = size;
      byte[] data = this.data;
      // records at the start of run 1 that are already in place
      int skipped = ByteRecordGallop.gallopRight(data, cursor2, data, base1, len1, 0, this.recordSize, this.comparator);
      int start1 = base1 + skipped;
      int remaining1 = len1 - skipped;
      // Every record of run 1 already sorts before run 2, so the pair already forms one sorted
      // run.
      if (remaining1 == 0) {
         return;
      }
      byte[] data1 = this.data;
      int cursor1 = start1 + remaining1 - 1;
      // records at the end of run 2 that are already in place
      int remaining2 = ByteRecordGallop.gallopLeft(data1, cursor1, data1, cursor2, len2, len2 - 1, this.recordSize, this.comparator);
      // No record of run 2 sorts before run 1's last record, so nothing has to move.
      if (remaining2 == 0) {
         return;
      }
      int k = 0;
      // The shorter remainder is buffered, and ties take the low-end path. With 3 records left in
      // run 1 and 10 in run 2, only 3 records are copied out.
      if (remaining1 <= remaining2) {
         // merge from the low end, run 1 moved into the temp buffer
         byte[] array = this.data;
         int recordSize = this.recordSize;
         byte[] tmp = ensureTempCapacity(remaining1);
         int startOffset = start1 * recordSize;
         int tmpBytes = remaining1 * recordSize;
         System.arraycopy(array, startOffset, tmp, 0, tmpBytes);
         // After the trim, run 2's head sorts before every remaining run 1 record, so it is placed
         // first without a comparison. Run 1 was saved first because this write overwrites its
         // first slot.
         int secondOffset = cursor2 * recordSize;
         for (int j = 0; j < recordSize; j++) {
            array[startOffset + j] = array[secondOffset + j];
         }
         int dest = start1 + 1;
         cursor2++;
         // Run 2 had only that record, so the buffered run 1 follows it in one copy.
         if (--remaining2 == 0) {
            System.arraycopy(tmp, 0, array, dest * recordSize, tmpBytes);
         } else {
            if (remaining1 != 1) {
               ByteComparator comparator = this.comparator;
               int minGallop = this.minGallop;
               int cursorTmp = 0;
               while (true) {
                  // count1 and count2 are the consecutive wins of run 1 and run 2; each win resets
                  // the other count to 0.
                  int count1 = 0;
                  int count2 = 0;
                  while (true) {
                     done: {
                        secondExhausted: {
                           // A strict less-than takes run 2 only when its record is truly smaller,
                           // so equal records keep run 1's copy first and the merge stays stable.
                           if (comparator.compare(array, recordSize, tmp, cursor2, cursorTmp) < 0) {
                              int to = dest * recordSize;
                              int from = cursor2 * recordSize;
                              for (int j = 0; j < recordSize; j++) {
                                 array[to + j] = array[from + j];
                              }
                              dest++;
                              cursor2++;
                              count2++;
                              if (--remaining2 == 0) {
                                 break secondExhausted;
                              }
                              count1 = 0;
                           } else {
                              int to = dest * recordSize;
                              int from = cursorTmp * recordSize;
                              for (int j = 0; j < recordSize; j++) {
                                 array[to + j] = tmp[from + j];
                              }
                              dest++;
                              cursorTmp++;
                              count1++;
                              remaining1--;
                              // The loop stops with one run 1 record left; that record is the
                              // largest and goes at the tail.
                              if (remaining1 == 1) {
                                 break done;
                              }
                              count2 = 0;
                           }
                           // One of the two counts is always 0 here, so the OR is just the current
                           // streak.
                           if ((count1 | count2) >= minGallop) {
                              int gallop1;
                              int gallop2;
                              do {
                                 // Each gallop round moves the block of buffered run 1 records
                                 // that precede run 2's head, then one run 2 record, then the
                                 // block of run 2 records that precede run 1's head, then one run
                                 // 1 record.
                                 gallop1 = ByteRecordGallop.gallopRight(array, cursor2, tmp, cursorTmp, remaining1, 0, recordSize, comparator);
                                 if (gallop1 != 0) {
                                    System.arraycopy(tmp, cursorTmp * recordSize, array, dest * recordSize, gallop1 * recordSize);
                                    dest += gallop1;
                                    cursorTmp += gallop1;
                                    remaining1 -= gallop1;
                                    if (remaining1 <= 1) {
                                       break done;
                                    }
                                 }
                                 int to = dest * recordSize;
                                 int from = cursor2 * recordSize;
                                 for (int j = 0; j < recordSize; j++) {
                                    array[to + j] = array[from + j];
                                 }
                                 dest++;
                                 cursor2++;
                                 if (--remaining2 == 0) {
                                    break secondExhausted;
                                 }
                                 gallop2 = ByteRecordGallop.gallopLeft(tmp, cursorTmp, array, cursor2, remaining2, 0, recordSize, comparator);
                                 if (gallop2 != 0) {
                                    System.arraycopy(array, cursor2 * recordSize, array, dest * recordSize, gallop2 * recordSize);
                                    dest += gallop2;
                                    cursor2 += gallop2;
                                    remaining2 -= gallop2;
                                    if (remaining2 == 0) {
                                       break secondExhausted;
                                    }
                                 }
                                 int tmpTo = dest * recordSize;
                                 int tmpFrom = cursorTmp * recordSize;
                                 for (int j = 0; j < recordSize; j++) {
                                    array[tmpTo + j] = tmp[tmpFrom + j];
                                 }
                                 dest++;
                                 cursorTmp++;
                                 remaining1--;
                                 if (remaining1 == 1) {
                                    break done;
                                 }
                                 minGallop--;
                              } while (((gallop1 >= 7 ? 1 : 0) | (gallop2 >= 7 ? 1 : 0)) != 0);
                              // Leaving gallop mode floors the threshold at 0 and adds 2. Example:
                              // starting at 7, one round with a block of 7 or more gives 6, a
                              // second round with smaller blocks gives 5 and exits, and the
                              // threshold becomes 7 again.
                              if (minGallop < 0) {
                                 minGallop = 0;
                              }
                              minGallop += 2;
                              break;
                           }
                           continue;
                        }
                     }
                     this.minGallop = minGallop < 1 ? 1 : minGallop;
                     // Run 1's last record is known to sort after all of run 2, so run 1 can run
                     // dry only when the comparator is inconsistent.
                     if (remaining1 == 0) {
                        throw new IllegalArgumentException("Comparison method violates its general contract!");
                     }
                     if (remaining1 != 1) {
                        System.arraycopy(tmp, cursorTmp * recordSize, array, dest * recordSize, remaining1 * recordSize);
                        return;
                     }
                     System.arraycopy(array, cursor2 * recordSize, array, dest * recordSize, remaining2 * recordSize);
                     int to = (dest + remaining2) * recordSize;
                     int from = cursorTmp * recordSize;
                     for (int j = 0; j < recordSize; j++) {
                        array[to + j] = tmp[from + j];
                     }
                     return;
                  }
               }
            }
            // The single run 1 record left sorts after all of run 2's remainder, so run 2 moves
            // down one block and tmp[0] goes after it.
            System.arraycopy(array, cursor2 * recordSize, array, dest * recordSize, remaining2 * recordSize);
            int to = (dest + remaining2) * recordSize;
            int from = 0;
            for (; k < recordSize; k++) {
               array[to + k] = tmp[from + k];
            }
         }
      } else {
         // merge from the high end, run 2 moved into the temp buffer
         byte[] array = this.data;
         // Mirrors the low-end merge: run 2's remainder is buffered and records are written from
         // the top slot downwards.
         byte[] tmp = ensureTempCapacity(remaining2);
         int recordSize = this.recordSize;
         int tmpBytes = remaining2 * recordSize;
         System.arraycopy(array, cursor2 * recordSize, tmp, 0, tmpBytes);
         int cursorTmp = remaining2 - 1;
         int dest = cursor2 + remaining2 - 1;
         int destOffset = dest * recordSize;
         int srcOffset = cursor1 * recordSize;
         // Run 1's last record sorts after every remaining run 2 record, so it takes the top slot
         // without a comparison.
         for (int j = 0; j < recordSize; j++) {
            array[destOffset + j] = array[srcOffset + j];
         }
         dest--;
         cursor1--;
         if (--remaining1 == 0) {
            // Run 1 had only that record, so the buffer fills the slots from cursor2 - 1, which is
            // start1 in this case, up to just below it.
            System.arraycopy(tmp, 0, array, (dest - cursorTmp) * recordSize, tmpBytes);
         } else {
            if (remaining2 != 1) {
               ByteComparator comparator = this.comparator;
               int minGallop = this.minGallop;
               outer: while (true) {
                  int count2 = 0;
                  int count1 = 0;
                  while (true) {
                     // When filling from the top, ties go to run 2, which again keeps equal
                     // records from run 1 ahead of those from run 2.
                     if (comparator.compare(tmp, recordSize, array, cursorTmp, cursor1) < 0) {
                        int to = dest * recordSize;
                        int from = cursor1 * recordSize;
                        for (int j = 0; j < recordSize; j++) {
                           array[to + j] = array[from + j];
                        }
                        dest--;
                        cursor1--;
                        count1++;
                        if (--remaining1 == 0) {
                           break;
                        }
                        count2 = 0;
                     } else {
                        int to = dest * recordSize;
                        int from = cursorTmp * recordSize;
                        for (int j = 0; j < recordSize; j++) {
                           array[to + j] = tmp[from + j];
                        }
                        dest--;
                        cursorTmp--;
                        count2++;
                        // The loop stops with tmp[0] left; it is the smallest run 2 record and
                        // goes last, at the bottom.
                        if (--remaining2 == 1) {
                           break;
                        }
                        count1 = 0;
                     }
                     if ((count1 | count2) >= minGallop) {
                        while (true) {
                           // remaining1 minus gallopRight's result is the number of run 1 records
                           // that go above tmp's current record; they move up as one block.
                           // gallop2 below counts the buffered records that go above run 1's
                           // current record in the same way.
                           int gallop1 = remaining1 - ByteRecordGallop.gallopRight(tmp, cursorTmp, array, start1, remaining1, remaining1 - 1, recordSize, comparator);
                           if (gallop1 != 0) {
                              dest -= gallop1;
                              cursor1 -= gallop1;
                              remaining1 -= gallop1;
                              System.arraycopy(array, (cursor1 + 1) * recordSize, array, (dest + 1) * recordSize, gallop1 * recordSize);
                              if (remaining1 == 0) {
                                 break;
                              }
                           }
                           int to = dest * recordSize;
                           int from = cursorTmp * recordSize;
                           for (int j = 0; j < recordSize; j++) {
                              array[to + j] = tmp[from + j];
                           }
                           dest--;
                           cursorTmp--;
                           if (--remaining2 == 1) {
                              break;
                           }
                           int gallop2 = remaining2 - ByteRecordGallop.gallopLeft(array, cursor1, tmp, 0, remaining2, remaining2 - 1, recordSize, comparator);
                           if (gallop2 != 0) {
                              dest -= gallop2;
                              cursorTmp -= gallop2;
                              remaining2 -= gallop2;
                              System.arraycopy(tmp, (cursorTmp + 1) * recordSize, array, (dest + 1) * recordSize, gallop2 * recordSize);
                              if (remaining2 <= 1) {
                                 break;
                              }
                           }
                           int arrayTo = dest * recordSize;
                           int arrayFrom = cursor1 * recordSize;
                           for (int j = 0; j < recordSize; j++) {
                              array[arrayTo + j] = array[arrayFrom + j];
                           }
                           dest--;
                           cursor1--;
                           if (--remaining1 == 0) {
                              break;
                           }
                           minGallop--;
                           // When both blocks are under 7, gallop mode ends: the threshold is
                           // floored at 0 and raised by 2, and one-at-a-time merging restarts with
                           // cleared counts.
                           if (((gallop2 >= 7 ? 1 : 0) | (gallop1 >= 7 ? 1 : 0)) == 0) {
                              minGallop = (minGallop < 0 ? 0 : minGallop) + 2;
                              continue outer;
                           }
                        }
                        break;
                     }
                  }
                  this.minGallop = minGallop < 1 ? 1 : minGallop;
                  // tmp[0] sorts before all of run 1, so run 2 running empty means the comparator
                  // is inconsistent.
                  if (remaining2 == 0) {
                     throw new IllegalArgumentException("Comparison method violates its general contract!");
                  }
                  if (remaining2 != 1) {
                     System.arraycopy(tmp, 0, array, (dest - (remaining2 - 1)) * recordSize, remaining2 * recordSize);
                     return;
                  }
                  // With one run 2 record left, run 1's remainder shifts up one slot and that
                  // record goes beneath it.
                  int j = 0;
                  int target = dest - remaining1;
                  System.arraycopy(array, (cursor1 - remaining1 + 1) * recordSize, array, (target + 1) * recordSize, remaining1 * recordSize);
                  int to = target * recordSize;
                  int from = cursorTmp * recordSize;
                  for (; j < recordSize; j++) {
                     array[to + j] = tmp[from + j];
                  }
                  return;
               }
            }
            int target = dest - remaining1;
            System.arraycopy(array, (cursor1 - remaining1 + 1) * recordSize, array, (target + 1) * recordSize, remaining1 * recordSize);
            int to = target * recordSize;
            int from = cursorTmp * recordSize;
            for (int j = 0; j < recordSize; j++) {
               array[to + j] = tmp[from + j];
            }
         }
      }
   }
}
