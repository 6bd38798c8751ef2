/*
 * Decodes an Aztec symbol from the image's black matrix with at most two detect-and-decode
 * attempts: detect(false), then detect(true) only if the first attempt gave no result. Errors from
 * the first attempt are held and rethrown ahead of the retry's own errors, so callers see the
 * earliest failure. On success, the chosen points go to an optional callback from the hints map. A
 * ScanResult is then built with AZTEC format and metadata. query is request with no hints.
 */
package app.core;

import java.util.List;
import java.util.Map;

public final class AztecReader implements RequestDispatcher {
   @Override
   public final void cancel() {
   }

   @Override
   public final ScanResult request(MultiTask image, Map hints) throws DetectionException, PreallocatedException {
      BitMatrix matrix = image.getBlackMatrix();
      AztecDetector detector = new AztecDetector(matrix);
      // Held rather than thrown so the retry can run; they stay null when the first attempt
      // succeeds.
      DetectionException detectionError = null;
      PreallocatedException formatError = null;
      DecoderResult decoded = null;
      FloatPoint[] points = null;

      try {
         AztecDetectorResult detected = detector.detect(false);
         points = (FloatPoint[])detected.points;
         decoded = (new AztecDecoder()).decode(detected);
      } catch (DetectionException e) {
         detectionError = e;
      } catch (PreallocatedException e) {
         formatError = e;
      }

      DecoderResult result;
      FloatPoint[] resultPoints;
      // decoded stays null whenever the first attempt threw, so the retry always follows a
      // first-attempt failure.
      if (decoded == null) {
         // Second attempt with the detector flag set; an error from the first attempt is rethrown first
         try {
            AztecDetectorResult retried = detector.detect(true);
            FloatPoint[] retriedPoints = (FloatPoint[])retried.points;
            DecoderResult retriedResult = (new AztecDecoder()).decode(retried);
            resultPoints = retriedPoints;
            result = retriedResult;
         } catch (DetectionException e) {
            // Precedence is first-attempt detection error, then first-attempt format error, then
            // the retry's own exception.
            if (detectionError != null) {
               throw detectionError;
            } else if (formatError != null) {
               throw formatError;
            } else {
               throw e;
            }
         } catch (PreallocatedException e) {
            if (detectionError != null) {
               throw detectionError;
            } else if (formatError != null) {
               throw formatError;
            } else {
               throw e;
            }
         }
      } else {
         FloatPoint[] firstPoints = points;
         result = decoded;
         resultPoints = firstPoints;
      }

      // hints is null when called through query, so no callback runs then; each point is reported
      // in array order before the result is built.
      if (hints != null) {
         PointCallback callback = (PointCallback)hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
         if (callback != null) {
            FloatPoint[] callbackPoints = resultPoints;
            int count = callbackPoints.length;

            for (int index = 0; index < count; ++index) {
               callback.onPointFound(callbackPoints[index]);
            }
         }
      }

      String text = result.text;
      byte[] rawBytes = result.rawBytes;
      BarcodeFormat format = BarcodeFormat.AZTEC;
      System.currentTimeMillis();
      ScanResult scanResult = new ScanResult(text, rawBytes, resultPoints, format, 0);
      List byteSegments = result.byteSegments;
      if (byteSegments != null) {
         scanResult.putMetadata(ResultMetadataKey.BYTE_SEGMENTS, byteSegments);
      }

      String ecLevel = result.ecLevel;
      if (ecLevel != null) {
         scanResult.putMetadata(ResultMetadataKey.ERROR_CORRECTION_LEVEL, ecLevel);
      }

      // The identifier is "]z" plus the decoder's modifier, e.g. a modifier of 0 gives "]z0".
      StringBuilder identifier = new StringBuilder();
      identifier.append("]z");
      identifier.append(result.symbologyModifier);
      scanResult.putMetadata(ResultMetadataKey.SYMBOLOGY_IDENTIFIER, identifier.toString());
      return scanResult;
   }

   @Override
   public final ScanResult query(MultiTask image) throws DetectionException, PreallocatedException {
      // Same as request with null hints, so no point callback is looked up.
      return this.request(image, (Map)null);
   }
}
