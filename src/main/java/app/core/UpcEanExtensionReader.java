/*
 * Decodes the five-digit add-on that may follow a UPC or EAN barcode on one scanned row, checks it
 * and reports a suggested price as metadata. decodeExtension reads five digits after the start
 * range, builds a mask of the positions whose decoded index was 10 or more, and takes the mask's
 * index in EXTENSION_PARITY as the expected check digit of a weighted digit sum. The counts array
 * and StringBuilder are reused on every call, so an instance serves one call at a time.
 */
package app.core;

import java.util.EnumMap;

public final class UpcEanExtensionReader {
    /**
     * The ten masks are distinct, so at most one d matches; index d is the check digit that mask
     * implies.
     */
    public static final int[] EXTENSION_PARITY = {24, 20, 18, 17, 12, 6, 3, 10, 9, 5};
    public final int[] counts = new int[4];
    public final StringBuilder result = new StringBuilder();

    // Decodes a five-digit extension and reads its suggested price.
    public final ScanResult decodeExtension(int rowNumber, BitArray row, int[] startRange) throws DetectionException {
        StringBuilder sb = this.result;
        sb.setLength(0);
        int[] counters = this.counts;
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;
        int end = row.size;
        int rowOffset = startRange[1];
        int lgPatternFound = 0;
        // A row that ends before five digits leaves fewer characters, and the length check below
        // rejects it.
        for (int x = 0; x < 5 && rowOffset < end; x++) {
            int digit = UpcEanReader.decodeDigit(row, counters, rowOffset, UpcEanReader.digitPatterns);
            // An index of 13 appends '3' (13 % 10 plus '0') and, being 10 or more, sets this
            // position's mask bit.
            sb.append((char) ((digit % 10) + 48));
            for (int counter : counters) {
                rowOffset += counter;
            }
            if (digit >= 10) {
                // Position 0 sets bit 4 and position 4 bit 0, so the mask reads left to right.
                lgPatternFound |= 1 << (4 - x);
            }
            if (x != 4) {
                // Finds the next bar and then its end, landing where the next digit begins;
                // skipped after the last digit so rowOffset marks the extension's end.
                rowOffset = row.nextClearBit(row.nextSetBit(rowOffset));
            }
        }
        if (sb.length() != 5) {
            throw DetectionException.getInstance();
        }
        for (int d = 0; d < 10; d++) {
            if (lgPatternFound == EXTENSION_PARITY[d]) {
                String digits = sb.toString();
                int length = digits.length();
                int sum = 0;
                // For "12345": digits 4 and 2 sum to 6, times 3 is 18, plus 5, 3 and 1 gives 27;
                // 27 * 3 = 81, so d must be 1 and the mask 20.
                for (int i = length - 2; i >= 0; i -= 2) {
                    sum += digits.charAt(i) - '0';
                }
                sum *= 3;
                for (int i = length - 1; i >= 0; i -= 2) {
                    sum += digits.charAt(i) - '0';
                }
                if (sum * 3 % 10 != d) {
                    throw DetectionException.getInstance();
                }
                String output = sb.toString();
                EnumMap enumMap = null;
                if (output.length() == 5) {
                    String price;
                    parse:
                    {
                        String value;
                        char charAt2 = output.charAt(0);
                        // The first digit picks the currency: 0 gives £, 5 gives $, and 9 or any
                        // other digit gives none, after 9 is tested for three special codes.
                        if (charAt2 != '0') {
                            if (charAt2 != '5') {
                                if (charAt2 == '9') {
                                    switch (output) {
                                        case "90000":
                                            price = null;
                                            // A null price leaves enumMap null, so the result
                                            // carries no metadata.
                                            break parse;
                                        case "99990":
                                            price = "Used";
                                            break parse;
                                        case "99991":
                                            price = "0.00";
                                            break parse;
                                        default:
                                            break;
                                    }
                                }
                                value = "";
                            } else {
                                value = "$";
                            }
                        } else {
                            value = "\u00a3";
                        }
                        // The last four digits are hundredths: "52495" splits into 24 and 95,
                        // giving "$24.95", and "91234" gives "12.34".
                        int parseInt = Integer.parseInt(output.substring(1));
                        int units = parseInt / 100;
                        int hundredths = parseInt % 100;
                        price = value + units + '.' + (hundredths < 10 ? StringHelper.concat("0", hundredths) : String.valueOf(hundredths));
                    }
                    if (price != null) {
                        enumMap = new EnumMap(ResultMetadataKey.class);
                        enumMap.put(ResultMetadataKey.SUGGESTED_PRICE, price);
                    }
                }
                // The first point is the middle of the start range and the second the end of the
                // decoded digits, both on rowNumber.
                float f = (startRange[0] + startRange[1]) / 2.0f;
                float f2 = rowNumber;
                FloatPoint[] floatPointArr = {new FloatPoint(f, f2), new FloatPoint(rowOffset, f2)};
                BarcodeFormat barcodeFormat = BarcodeFormat.UPC_EAN_EXTENSION;
                ScanResult scanResult = new ScanResult(output, null, floatPointArr, barcodeFormat);
                if (enumMap != null) {
                    scanResult.putMetadata(enumMap);
                }
                return scanResult;
            }
        }
        // No parity mask matched, so the row is rejected.
        throw DetectionException.getInstance();
    }
}
