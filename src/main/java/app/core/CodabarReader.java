/*
 * Decodes one Codabar symbol from a single pixel row. decodeRow first turns the row into run
 * lengths in counters, where index 0 is the leading white run and odd indexes are bars. It then
 * takes the first bar that starts a start/stop char with enough white before it, and reads 8-run
 * chunks through toNarrowWidePattern until a closing start/stop char. Quiet zones and element
 * widths are checked before the indexes become CODABAR_ALPHABET text. counters, counterCount and
 * decodeRowResult live on the instance and are reset by each decodeRow, so one reader must not
 * decode two rows at once; every failure throws DetectionException.
 */
package app.core;

import java.util.Arrays;
import java.util.Map;

public final class CodabarReader extends LinearBarcodeReader {
   /**
    * toNarrowWidePattern returns an index into this alphabet; the last four entries are the
    * start/stop chars.
    */
   public static final char[] CODABAR_ALPHABET = "0123456789-$:/.+ABCD".toCharArray();
   /**
    * Entry k is the 7-bit narrow/wide pattern of CODABAR_ALPHABET[k], with element 0 in the
    * highest bit and a set bit meaning wide.
    */
   public static final int[] CODABAR_ENCODINGS = new int[]{
         0x03, 0x06, 0x09, 0x60, 0x12, 0x42, 0x21, 0x24, 0x30, 0x48,
         0x0C, 0x18, 0x45, 0x51, 0x54, 0x15, 0x1A, 0x29, 0x0B, 0x0E};
   public static final char[] START_STOP_CHARS = new char[]{'A', 'B', 'C', 'D'};
   /**
    * Reused buffer that holds alphabet indexes stored as chars during decoding and the final text
    * at the end.
    */
   public final StringBuilder decodeRowResult = new StringBuilder(20);
   /**
    * Run lengths of alternating white and black pixels; the array doubles when full, so a free
    * slot always exists at counterCount.
    */
   public int[] counters = new int[80];
   public int counterCount = 0;

   @Override
   public final ScanResult decodeRow(int rowNumber, BitArray row, Map hints) throws DetectionException {
      Arrays.fill(this.counters, 0);
      this.counterCount = 0;

      // Runs are counted from the first white pixel, so leading black pixels are skipped and
      // counters[0] is always white.
      int i = row.nextClearBit(0);
      int end = row.size;
      if (i >= end) {
         throw DetectionException.getInstance();
      } else {
         boolean isWhite = true;

         int counterPosition;
         for(counterPosition = 0; i < end; ++i) {
            // row.get is true for black, so a mismatch with isWhite means the pixel has the
            // current run's color and extends it; otherwise the run is stored and a run of the
            // other color starts at length 1.
            if (row.get(i) != isWhite) {
               ++counterPosition;
            } else {
               this.counters[this.counterCount] = counterPosition;
               ++this.counterCount;
               if (this.counterCount >= this.counters.length) {
                  int[] temp = new int[this.counterCount * 2];
                  System.arraycopy(this.counters, 0, temp, 0, this.counterCount);
                  this.counters = temp;
               }

               isWhite ^= true;
               counterPosition = 1;
            }
         }

         // The loop never stores the run it is in when the row ends, so it is appended here.
         this.counters[this.counterCount] = counterPosition;
         ++this.counterCount;
         if (this.counterCount >= this.counters.length) {
            int[] temp = new int[this.counterCount * 2];
            System.arraycopy(this.counters, 0, temp, 0, this.counterCount);
            this.counters = temp;
         }

         // Only odd indexes are tried because they are bars, and a Codabar char begins with a bar.
         for(int startOffset = 1; startOffset < this.counterCount; startOffset += 2) {
            int charOffset = this.toNarrowWidePattern(startOffset);
            if (charOffset != -1) {
               char startchar = CODABAR_ALPHABET[charOffset];
               if (arrayContains(startchar, START_STOP_CHARS)) {
                  int patternSize = 0;

                  // toNarrowWidePattern succeeded, so startOffset + 7 is in range and these seven
                  // elements exist.
                  for(int j = startOffset; j < startOffset + 7; ++j) {
                     patternSize += this.counters[j];
                  }

                  // Leading quiet zone: the white run before the start char must be at least half
                  // the char's width, so a 40 px start char needs 20 px. The very first white run
                  // (startOffset 1) is accepted without this check.
                  if (startOffset == 1 || this.counters[startOffset - 1] >= patternSize / 2) {
                     StringBuilder resultBuilder = this.decodeRowResult;
                     resultBuilder.setLength(0);
                     int nextStart = startOffset;
                     int decodedOffset;

                     // Characters are collected as alphabet indexes and translated afterwards
                     do {
                        // Each char spans 7 runs plus the gap after it, hence the step of 8. The
                        // loop stops once at least two chars are read and the last is a start/stop
                        // char, or when no full char is left.
                        decodedOffset = this.toNarrowWidePattern(nextStart);
                        if (decodedOffset == -1) {
                           throw DetectionException.getInstance();
                        }

                        resultBuilder.append((char) decodedOffset);
                        nextStart += 8;
                     } while ((resultBuilder.length() <= 1 || !arrayContains(CODABAR_ALPHABET[decodedOffset], START_STOP_CHARS)) && nextStart < this.counterCount);

                     // Because a char is only read when position + 7 < counterCount, nextStart
                     // never exceeds counterCount, so this gap index is always valid.
                     int trailingIndex = nextStart - 1;
                     int lastPatternSize = this.counters[trailingIndex];
                     int max = 0;

                     // Sums counters[nextStart - 8] through counters[nextStart - 2], which are the
                     // seven elements of the last char read.
                     for(int j = -8; j < -1; ++j) {
                        max += this.counters[nextStart + j];
                     }

                     // Trailing quiet zone: unless the symbol ran to the end of the row, the white
                     // after the last char must be at least half that char's width.
                     if (nextStart < this.counterCount && lastPatternSize < max / 2) {
                        throw DetectionException.getInstance();
                     }

                     // Categories are 0 narrow bar, 1 narrow space, 2 wide bar and 3 wide space,
                     // from the pattern bit (wide) and the element's parity (odd means space).
                     int[] patternSizes = new int[]{0, 0, 0, 0};
                     int[] patternCounts = new int[]{0, 0, 0, 0};
                     int right = resultBuilder.length() - 1;
                     int pos = startOffset;

                     for(int charIdx = 0; charIdx <= right; pos += 8) {
                        int pattern = CODABAR_ENCODINGS[resultBuilder.charAt(charIdx)];

                        // Elements are walked from 6 down to 0 because the pattern's lowest bit
                        // belongs to element 6.
                        for(int block = 6; block >= 0; --block) {
                           int category = (pattern & 1) * 2 + (block & 1);
                           patternSizes[category] += this.counters[pos + block];
                           patternCounts[category]++;
                           pattern >>= 1;
                        }

                        ++charIdx;
                     }

                     float[] maxPatternSize = new float[]{0.0F, 0.0F, 0.0F, 0.0F};
                     float[] minPatternSize = new float[]{0.0F, 0.0F, 0.0F, 0.0F};

                     // For bars (j = 0) and spaces (j = 1), a narrow element may be up to the
                     // midpoint of the narrow and wide averages. A wide one must lie between that
                     // midpoint and twice the wide average plus 1.5 / count. Example: narrow bars
                     // average 2 and wide bars average 6 over 3 elements, so narrow allows 0 to 4
                     // and wide allows 4 to 12.5.
                     for(int j = 0; j < 2; ++j) {
                        minPatternSize[j] = 0.0F;
                        int wide = j + 2;
                        float averageSize = (float)patternSizes[j] / (float)patternCounts[j] + (float)patternSizes[wide] / (float)patternCounts[wide];
                        minPatternSize[wide] = averageSize / 2.0F;
                        maxPatternSize[j] = minPatternSize[wide];
                        maxPatternSize[wide] = ((float)patternSizes[wide] * 2.0F + 1.5F) / (float)patternCounts[wide];
                     }

                     pos = startOffset;

                     // Second pass over the same elements rejects the symbol if any width falls
                     // outside its category's range.
                     for(int charIdx = 0; charIdx <= right; pos += 8) {
                        int pattern = CODABAR_ENCODINGS[resultBuilder.charAt(charIdx)];

                        for(int block = 6; block >= 0; --block) {
                           int category = (pattern & 1) * 2 + (block & 1);
                           float size = (float)this.counters[pos + block];
                           if (size < minPatternSize[category] || size > maxPatternSize[category]) {
                              throw DetectionException.getInstance();
                           }

                           pattern >>= 1;
                        }

                        ++charIdx;
                     }

                     // Indexes become alphabet characters only now, because the width checks above
                     // index CODABAR_ENCODINGS with them.
                     for(int j = 0; j < resultBuilder.length(); ++j) {
                        resultBuilder.setCharAt(j, CODABAR_ALPHABET[resultBuilder.charAt(j)]);
                     }

                     // The do-while can also stop by running out of runs, so both ends are checked
                     // again here.
                     if (!arrayContains(resultBuilder.charAt(0), START_STOP_CHARS)) {
                        throw DetectionException.getInstance();
                     }

                     if (!arrayContains(resultBuilder.charAt(resultBuilder.length() - 1), START_STOP_CHARS)) {
                        throw DetectionException.getInstance();
                     }

                     // At least four chars are required, counting the start and stop chars.
                     if (resultBuilder.length() <= 3) {
                        throw DetectionException.getInstance();
                     }

                     // Start and stop chars are removed unless the hints contain
                     // RETURN_CODABAR_START_END; null hints also strip them.
                     if (hints == null || !hints.containsKey(DecodeHintType.RETURN_CODABAR_START_END)) {
                        resultBuilder.deleteCharAt(resultBuilder.length() - 1);
                        resultBuilder.deleteCharAt(0);
                     }

                     int runningCount = 0;

                     // leftX is the pixel count from the first white pixel up to the start char.
                     for(int j = 0; j < startOffset; ++j) {
                        runningCount += this.counters[j];
                     }

                     float leftX = (float)runningCount;

                     // rightX stops before trailingIndex, which puts it at the end of the last
                     // char and excludes the trailing gap.
                     for(int j = startOffset; j < trailingIndex; ++j) {
                        runningCount += this.counters[j];
                     }

                     float rightX = (float)runningCount;
                     ScanResult result = new ScanResult(resultBuilder.toString(), null, new FloatPoint[]{new FloatPoint(leftX, (float)rowNumber), new FloatPoint(rightX, (float)rowNumber)}, BarcodeFormat.CODABAR);
                     result.putMetadata(ResultMetadataKey.SYMBOLOGY_IDENTIFIER, "");
                     return result;
                  }
               }
            }
         }

         throw DetectionException.getInstance();
      }
   }

   /**
    * Classifies the 7 runs at position as narrow or wide and returns the matching
    * CODABAR_ENCODINGS index, or -1. It returns -1 when position + 7 is not below counterCount or
    * when no entry matches. Bars (even offsets) and spaces (odd offsets) each get a threshold
    * halfway between their smallest and largest run, and any run above it sets a bit. The mask is
    * shifted before first use, so offset 0 sets 64 and offset 6 sets 1. Example: bars 1,1,1,3 and
    * spaces 1,3,1 give both thresholds 2, so offsets 3 and 6 are wide and the pattern is 8 | 1 =
    * 9.
    */
   public final int toNarrowWidePattern(int position) {
      int end = position + 7;
      if (end >= this.counterCount) {
         return -1;
      }

      int[] theCounters = this.counters;
      int minSpace = Integer.MAX_VALUE;
      int index = 0;
      int minBar = Integer.MAX_VALUE;
      int maxBar = 0;

      for(int j = position; j < end; j += 2) {
         int currentCounter = theCounters[j];
         if (currentCounter < minBar) {
            minBar = currentCounter;
         }

         if (currentCounter > maxBar) {
            maxBar = currentCounter;
         }
      }

      int thresholdBar = (minBar + maxBar) / 2;
      int maxSpace = 0;

      for(int j = position + 1; j < end; j += 2) {
         int currentCounter = theCounters[j];
         if (currentCounter < minSpace) {
            minSpace = currentCounter;
         }

         if (currentCounter > maxSpace) {
            maxSpace = currentCounter;
         }
      }

      int thresholdSpace = (minSpace + maxSpace) / 2;
      int bitmask = 128;
      int pattern = 0;

      // Bars and spaces alternate; each is compared against its own threshold
      for(int j = 0; j < 7; ++j) {
         int threshold = (j & 1) == 0 ? thresholdBar : thresholdSpace;
         bitmask >>= 1;
         if (theCounters[position + j] > threshold) {
            pattern |= bitmask;
         }
      }

      // Linear search that returns the first matching index.
      while (true) {
         if (index >= CODABAR_ENCODINGS.length) {
            return -1;
         }

         if (CODABAR_ENCODINGS[index] == pattern) {
            return index;
         }

         ++index;
      }
   }

   /**
    * A null array returns false instead of throwing.
    */
   public static boolean arrayContains(char key, char[] array) {
      if (array != null) {
         for(char c : array) {
            if (c == key) {
               return true;
            }
         }
      }

      return false;
   }
}
