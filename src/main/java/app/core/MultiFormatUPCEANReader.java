/*
 * Decodes one barcode row by trying a list of UPC/EAN readers in turn, built once from the
 * POSSIBLE_FORMATS hint. The first reader that decodes wins, and an EAN-13 result starting with 0
 * is returned as UPC-A when that format is allowed.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class MultiFormatUPCEANReader extends LinearBarcodeReader {
   /**
    * Typed empty array passed to toArray.
    */
   public static final OneDimensionalReader[] EMPTY_READERS = new OneDimensionalReader[0];
   public final OneDimensionalReader[] readers;

   public MultiFormatUPCEANReader(Map hints) {
      Collection possibleFormats;
      if (hints == null) {
         possibleFormats = null;
      } else {
         possibleFormats = (Collection)hints.get(DecodeHintType.POSSIBLE_FORMATS);
      }

      ArrayList readerList = new ArrayList();
      if (possibleFormats != null) {
         // UPC-A gets its own reader only when EAN-13 is not requested, because decodeRow turns
         // EAN-13 results with a leading 0 into UPC-A.
         if (possibleFormats.contains(BarcodeFormat.EAN_13)) {
            readerList.add(new Ean13Reader());
         } else if (possibleFormats.contains(BarcodeFormat.UPC_A)) {
            readerList.add(new UpcEanReader(1));
         }

         if (possibleFormats.contains(BarcodeFormat.EAN_8)) {
            readerList.add(new UpcEanReader(0));
         }

         if (possibleFormats.contains(BarcodeFormat.UPC_E)) {
            readerList.add(new UpcEReader());
         }
      }

      // No hint, or a hint naming none of these formats, falls back to the readers added for
      // EAN-13, EAN-8 and UPC-E.
      if (readerList.isEmpty()) {
         readerList.add(new Ean13Reader());
         readerList.add(new UpcEanReader(0));
         readerList.add(new UpcEReader());
      }

      this.readers = (OneDimensionalReader[])readerList.toArray(EMPTY_READERS);
   }

   @Override
   public final ScanResult decodeRow(int rowNumber, BitArray row, Map hints) throws DetectionException {
      // The start guard is found once and shared by every reader.
      int[] startGuard = OneDimensionalReader.findStartGuard(row);

      for (OneDimensionalReader reader : this.readers) {
         ScanResult result;
         try {
            result = reader.decodeRowWithGuard(rowNumber, row, startGuard, hints);
         } catch (DetectionException ignored) {
            continue;
         }

         // An EAN-13 code with a leading zero is a UPC-A code.
         boolean ean13MayBeUpcA = result.format == BarcodeFormat.EAN_13 && result.text.charAt(0) == '0';
         Collection possibleFormats;
         if (hints == null) {
            possibleFormats = null;
         } else {
            possibleFormats = (Collection)hints.get(DecodeHintType.POSSIBLE_FORMATS);
         }

         BarcodeFormat upcA = BarcodeFormat.UPC_A;
         // Without a hint UPC-A is allowed. Example: EAN-13 text 0123456789012 becomes UPC-A
         // 123456789012 with the same raw bytes, points and metadata.
         boolean canReturnUpcA = possibleFormats == null || possibleFormats.contains(upcA);
         if (ean13MayBeUpcA && canReturnUpcA) {
            ScanResult upcAResult = new ScanResult(result.text.substring(1), result.rawBytes, result.resultPoints, upcA);
            upcAResult.putMetadata(result.metadata);
            return upcAResult;
         }

         return result;
      }

      throw DetectionException.getInstance();
   }

   @Override
   public final void reset() {
      for (OneDimensionalReader reader : this.readers) {
         reader.getClass();
      }
   }
}
