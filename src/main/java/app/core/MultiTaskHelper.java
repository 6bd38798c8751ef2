/*
 * Bundles unrelated helpers in one class, where the integer variant chosen at construction decides
 * what the interface methods return. The static QR encoder runs a fixed pipeline: pick a mode and
 * version, pack the bits, add Reed-Solomon error correction, interleave the blocks, choose a mask,
 * then scale the modules into a large bit matrix. The spreadsheet readers turn .xlsx (via XML pull
 * parsing of the zip entries) or .xls (via jxl) into per-sheet lists of cell strings and type
 * codes. They set columnCount before calling detect() on each CsvColumnTypeDetector.
 * procedureToJson recursively serializes a procedure tree through putValue and putMapEntries, and
 * resolveName caches the process name in a static field of ArrayConversions.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.KeyFactory;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Signature;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;

import jxl.Cell;
import jxl.CellType;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class MultiTaskHelper implements TaskCreator, ApiCallback3, ResetHandler, ReleaseHandler, ItemSource2, Acceptor, ModeSettings {
    // Selects which of the merged behaviours this instance provides.
    public int variant;

    /**
     * Every switch in the instance methods reads the stored number, and any number a switch does
     * not list falls to that switch's default branch.
     */
    public MultiTaskHelper(int i) {
        this.variant = i;
    }

    /**
     * Encodes the contents as a QR code and scales it, with its quiet zone, into a matrix of at least 600 by 600.
     */
    public static BitMatrix encodeQr(String str, HashMap map) throws CodeException {
        // Rejecting empty contents here means the character scan below sees at least one
        // character, so one of its flags is set before the mode is chosen.
        if (str.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        // Each hint is read through toString and then parsed, so an enum constant or its name, a
        // number or its text, and a boolean or its text are all accepted. Missing hints give level
        // L, a four-module quiet zone, no GS1 marker, the non-compact path and the default
        // charset.
        ErrorCorrectionLevel errorCorrectionLevel = ErrorCorrectionLevel.L;
        BarcodeEncodeHint encodeHintType = BarcodeEncodeHint.ERROR_CORRECTION;
        if (map.containsKey(encodeHintType)) {
            errorCorrectionLevel = ErrorCorrectionLevel.valueOf(map.get(encodeHintType).toString());
        }
        BarcodeEncodeHint marginHint = BarcodeEncodeHint.MARGIN;
        int margin;
        if (map.containsKey(marginHint)) {
            margin = Integer.parseInt(map.get(marginHint).toString());
        } else {
            margin = 4;
        }
        int[] alphanumericTable = EncoderUtils.ALPHANUMERIC_TABLE;
        BarcodeEncodeHint gs1Hint = BarcodeEncodeHint.GS1_FORMAT;
        boolean gs1Format = map.containsKey(gs1Hint) && Boolean.parseBoolean(map.get(gs1Hint).toString());
        BarcodeEncodeHint compactHint = BarcodeEncodeHint.QR_COMPACT;
        boolean compact = map.containsKey(compactHint) && Boolean.parseBoolean(map.get(compactHint).toString());
        BarcodeEncodeHint charsetHint = BarcodeEncodeHint.CHARACTER_SET;
        boolean hasCharsetHint = map.containsKey(charsetHint);
        Charset defaultCharset = EncoderUtils.DEFAULT_CHARSET;
        Charset charset;
        if (hasCharsetHint) {
            charset = Charset.forName(map.get(charsetHint).toString());
        } else {
            charset = defaultCharset;
        }
        QrMode mode = QrMode.BYTE;
        BitArray bitArray3;
        QrVersion version;
        // The compact path lets QrCodeEncoder split the text into segments for three candidate
        // versions and keeps the cheapest encoding that fits. The other path encodes the whole
        // string in one mode.
        if (compact) {
            // A charset hint that only repeats the default is passed as null, so the encoder gets
            // a priority charset only when a different one was requested.
            Charset priorityCharset = charset.equals(defaultCharset) ? null : charset;
            QrCodeEncoder qrCodeEncoder = new QrCodeEncoder(str, priorityCharset, gs1Format, errorCorrectionLevel);
            QrVersion[] versionArr = {QrCodeEncoder.versionForSize(1), QrCodeEncoder.versionForSize(2), QrCodeEncoder.versionForSize(3)};
            EncodedResult[] batchEventArr = {qrCodeEncoder.encode(versionArr[0]), qrCodeEncoder.encode(versionArr[1]), qrCodeEncoder.encode(versionArr[2])};
            // Keeps the candidate with the fewest bits among those that fit their own version at
            // the encoder's level. Because the comparison is strict, a tie keeps the earlier
            // candidate, and if none fits the index stays -1 and the encoding fails.
            int bestIndex = -1;
            int smallestBits = Integer.MAX_VALUE;
            for (int i = 0; i < 3; i++) {
                EncodedResult batchEvent = batchEventArr[i];
                int calculateBits = batchEvent.calculateBits((QrVersion) batchEvent.version);
                if (EncoderUtils.canFit(calculateBits, versionArr[i], (ErrorCorrectionLevel) qrCodeEncoder.cache) && calculateBits < smallestBits) {
                    bestIndex = i;
                    smallestBits = calculateBits;
                }
            }
            if (bestIndex < 0) {
                throw new CodeException("Data too big for any version");
            }
            EncodedResult chosen = batchEventArr[bestIndex];
            bitArray3 = new BitArray();
            // Each segment writes a four-bit mode indicator and, when it has characters, a count
            // whose width depends on the plan's version. After that it writes either an eight-bit
            // ECI value or its slice of the text in its own charset.
            for (Segment segment : (List<Segment>) chosen.segments) {
                QrMode segmentMode = segment.mode;
                bitArray3.pushBits(segmentMode.bits, 4);
                int length = segment.length;
                EncodedResult plan = segment.plan;
                if (length > 0) {
                    bitArray3.pushBits(segment.characterCount(), segmentMode.characterCountBits((QrVersion) plan.version));
                }
                int encodingIndex = segment.encodingIndex;
                // An ECI segment carries only the charset designator looked up by charset name, so
                // the loop skips the text step for it.
                if (segmentMode == QrMode.ECI) {
                    Charset eciCharset = ((CharsetEncoderSet) ((QrCodeEncoder) plan.encoder).encoding).encoders[encodingIndex].charset();
                    bitArray3.pushBits(((EciTable) EciTable.byName.get(eciCharset.name())).values[0], 8);
                    continue;
                }
                if (length > 0) {
                    String text = (String) ((QrCodeEncoder) plan.encoder).text;
                    int offset = segment.offset;
                    EncoderUtils.appendBytes(text.substring(offset, length + offset), segmentMode, bitArray3,
                            ((CharsetEncoderSet) ((QrCodeEncoder) plan.encoder).encoding).encoders[encodingIndex].charset());
                }
            }
            version = (QrVersion) chosen.version;
        } else {
            QrMode dataMode;
            // Kanji mode is used only when the charset is Shift_JIS and the whole string is
            // Kanji-encodable; otherwise every character is classified.
            if (!CharsetConstants.SHIFT_JIS.equals(charset) || !EncoderUtils.isKanjiEncodable(str)) {
                boolean hasNumeric = false;
                boolean hasAlphanumeric = false;
                boolean needsBytes = false;
                // The scan stops at the first character that needs byte mode. For example, "123"
                // stays NUMERIC, "AB12" becomes ALPHANUMERIC, and "ab" becomes BYTE.
                for (int i = 0; i < str.length(); i++) {
                    char charAt = str.charAt(i);
                    if (charAt >= '0' && charAt <= '9') {
                        hasNumeric = true;
                    } else if ((charAt < '`' ? alphanumericTable[charAt] : -1) != -1) {
                        hasAlphanumeric = true;
                    } else {
                        needsBytes = true;
                        break;
                    }
                }
                // Byte mode wins over alphanumeric, and alphanumeric wins over numeric, because a
                // digit string that also holds table characters must use the wider set.
                if (needsBytes) {
                    dataMode = mode;
                } else if (hasAlphanumeric) {
                    dataMode = QrMode.ALPHANUMERIC;
                } else if (hasNumeric) {
                    dataMode = QrMode.NUMERIC;
                } else {
                    dataMode = mode;
                }
            } else {
                dataMode = QrMode.KANJI;
            }
            BitArray bitArray = new BitArray();
            // The ECI header is written only in byte mode with an explicit charset hint that has a
            // table entry. It consists of the four-bit indicator 7 followed by the eight-bit
            // designator.
            if (dataMode == mode && hasCharsetHint) {
                EciTable eciTable = (EciTable) EciTable.byName.get(charset.name());
                if (eciTable != null) {
                    bitArray.pushBits(7, 4);
                    bitArray.pushBits(eciTable.values[0], 8);
                }
            }
            // Pushes 5 as the four-bit indicator that marks the data as GS1 when that hint is set.
            if (gs1Format) {
                bitArray.pushBits(5, 4);
            }
            // The payload goes into a separate array so its exact size is known before the
            // count-field width, which depends on the version, is settled.
            bitArray.pushBits(dataMode.bits, 4);
            BitArray bitArray2 = new BitArray();
            EncoderUtils.appendBytes(str, dataMode, bitArray2, charset);
            BarcodeEncodeHint versionHint = BarcodeEncodeHint.QR_VERSION;
            // Two passes are needed because the count field's width depends on the version. The
            // first estimate uses version 1's width, then the fit is recomputed with the width of
            // the version that estimate picked, which can push the data into a larger version.
            if (!map.containsKey(versionHint)) {
                QrVersion forNumber = QrVersion.forNumber(1);
                int provisionalBits = dataMode.characterCountBits(forNumber) + bitArray.size + bitArray2.size;
                QrVersion provisionalVersion = null;
                for (int number = 1; number <= 40; number++) {
                    QrVersion candidate = QrVersion.forNumber(number);
                    if (EncoderUtils.canFit(provisionalBits, candidate, errorCorrectionLevel)) {
                        provisionalVersion = candidate;
                        break;
                    }
                }
                if (provisionalVersion == null) {
                    throw new CodeException("Data too big");
                }
                int bitsNeeded = dataMode.characterCountBits(provisionalVersion) + bitArray.size + bitArray2.size;
                version = null;
                for (int number = 1; number <= 40; number++) {
                    QrVersion candidate = QrVersion.forNumber(number);
                    if (EncoderUtils.canFit(bitsNeeded, candidate, errorCorrectionLevel)) {
                        version = candidate;
                        break;
                    }
                }
                if (version == null) {
                    throw new CodeException("Data too big");
                }
            } else {
                // A requested version is used as given and only checked for fit; no larger version
                // is tried.
                version = QrVersion.forNumber(Integer.parseInt(map.get(versionHint).toString()));
                if (!EncoderUtils.canFit(dataMode.characterCountBits(version) + bitArray.size + bitArray2.size, version, errorCorrectionLevel)) {
                    throw new CodeException("Data too big for requested version");
                }
            }
            bitArray3 = new BitArray();
            // The final stream is built as header bits, then the character count, then the payload
            // bits, each header and payload bit copied in order.
            int headerSize = bitArray.size;
            bitArray3.ensureCapacity(bitArray3.size + headerSize);
            for (int i = 0; i < headerSize; i++) {
                bitArray3.push(bitArray.get(i));
            }
            int characterCount;
            // Byte mode counts bytes, rounding the payload up, so 24 payload bits give 3. The
            // other modes count characters of the input string.
            if (dataMode == mode) {
                characterCount = (bitArray2.size + 7) / 8;
            } else {
                characterCount = str.length();
            }
            int characterCountBits = dataMode.characterCountBits(version);
            // The count must fit its field: an 8-bit field gives a limit of 256, so at most 255
            // characters or bytes are allowed.
            int limit = 1 << characterCountBits;
            if (characterCount >= limit) {
                throw new CodeException(characterCount + " is bigger than " + (limit - 1));
            }
            bitArray3.pushBits(characterCount, characterCountBits);
            int payloadSize = bitArray2.size;
            bitArray3.ensureCapacity(bitArray3.size + payloadSize);
            for (int i = 0; i < payloadSize; i++) {
                bitArray3.push(bitArray2.get(i));
            }
            mode = dataMode;
        }
        // Data capacity is the version's total codewords minus the block count times the EC
        // codewords per block. For example, 26 codewords in one block with 7 EC codewords each
        // leave 19 data bytes, or 152 bits.
        DialogBuilder dialogBuilder = version.ecBlocks[errorCorrectionLevel.ordinal()];
        int ecCodewordsPerBlock = dialogBuilder.flags;
        int blockTotal = 0;
        for (JsonElement2 jsonElement2 : (JsonElement2[]) dialogBuilder.store) {
            blockTotal += jsonElement2.count();
        }
        int totalCodewords = version.totalCodewords;
        int dataBytes = totalCodewords - blockTotal * ecCodewordsPerBlock;
        int capacityBits = dataBytes * 8;
        if (bitArray3.size > capacityBits) {
            throw new CodeException("data bits cannot fit in the QR Code" + bitArray3.size + " > " + capacityBits);
        }
        // Adds up to four zero terminator bits, stopping early when the stream already fills the
        // capacity.
        for (int i = 0; i < 4 && bitArray3.size < capacityBits; i++) {
            bitArray3.push(false);
        }
        // Pads to a byte boundary: a 150-bit stream has 6 bits in its last byte and gets 2 zeros,
        // reaching 152.
        int partialBits = bitArray3.size & 7;
        if (partialBits > 0) {
            for (; partialBits < 8; partialBits++) {
                bitArray3.push(false);
            }
        }
        // The remaining data bytes alternate between 236 and 17, starting with 236, so the stream
        // reaches exactly the capacity; the following check enforces that.
        int padBytes = dataBytes - (bitArray3.size + 7) / 8;
        for (int i = 0; i < padBytes; i++) {
            bitArray3.pushBits((i & 1) == 0 ? 236 : 17, 8);
        }
        if (bitArray3.size != capacityBits) {
            throw new CodeException("Bits size does not equal capacity");
        }
        // Counts the Reed-Solomon blocks from the same block groups that gave blockTotal, so both
        // agree.
        int numBlocks = 0;
        for (JsonElement2 jsonElement2 : (JsonElement2[]) dialogBuilder.store) {
            numBlocks += jsonElement2.count();
        }
        if ((bitArray3.size + 7) / 8 != dataBytes) {
            throw new CodeException("Number of bits and data bytes does not match");
        }
        ArrayList arrayList = new ArrayList<>(numBlocks);
        int maxEcBytes = 0;
        int maxDataBytes = 0;
        int dataOffset = 0;
        // Blocks come in two groups: the second group has one more data byte each and the same EC
        // length. For example, 134 codewords in 4 blocks with 86 data bytes give 2 blocks of 21
        // data and 12 EC bytes, and 2 blocks of 22 data and 12 EC bytes. The checks that follow
        // reject any split that does not add back up.
        for (int blockId = 0; blockId < numBlocks; blockId++) {
            int[] dataBytesInBlock = new int[1];
            int[] ecBytesInBlock = new int[1];
            if (blockId >= numBlocks) {
                throw new CodeException("Block ID too large");
            }
            int blocksInGroup2 = totalCodewords % numBlocks;
            int blocksInGroup1 = numBlocks - blocksInGroup2;
            int totalInGroup1 = totalCodewords / numBlocks;
            int dataInGroup1 = dataBytes / numBlocks;
            int dataInGroup2 = dataInGroup1 + 1;
            int ecInGroup1 = totalInGroup1 - dataInGroup1;
            int ecInGroup2 = totalInGroup1 + 1 - dataInGroup2;
            if (ecInGroup1 != ecInGroup2) {
                throw new CodeException("EC bytes mismatch");
            }
            if (numBlocks != blocksInGroup1 + blocksInGroup2) {
                throw new CodeException("RS blocks mismatch");
            }
            if (totalCodewords != (dataInGroup2 + ecInGroup2) * blocksInGroup2 + (dataInGroup1 + ecInGroup1) * blocksInGroup1) {
                throw new CodeException("Total bytes mismatch");
            }
            if (blockId < blocksInGroup1) {
                dataBytesInBlock[0] = dataInGroup1;
                ecBytesInBlock[0] = ecInGroup1;
            } else {
                dataBytesInBlock[0] = dataInGroup2;
                ecBytesInBlock[0] = ecInGroup2;
            }
            // Reads this block's data bytes from the bit stream most significant bit first,
            // starting at the byte offset where the previous blocks ended.
            int size = dataBytesInBlock[0];
            byte[] bArr = new byte[size];
            int bitOffset = dataOffset * 8;
            for (int i = 0; i < size; i++) {
                int value = 0;
                for (int bit = 0; bit < 8; bit++) {
                    if (bitArray3.get(bitOffset)) {
                        value |= 1 << 7 - bit;
                    }
                    bitOffset++;
                }
                bArr[i] = (byte) value;
            }
            int ecSize = ecBytesInBlock[0];
            int totalSize = size + ecSize;
            // The message array holds the data bytes as unsigned values followed by room for the
            // EC bytes, which the division below fills.
            int[] message = new int[totalSize];
            for (int i = 0; i < size; i++) {
                message[i] = bArr[i] & 0xff;
            }
            GaloisField galoisField = GaloisField.FIELD_256;
            MultiTask multiTask = new MultiTask(galoisField);
            if (ecSize == 0) {
                throw new IllegalArgumentException("No error correction bytes");
            }
            int dataSize = totalSize - ecSize;
            if (dataSize <= 0) {
                throw new IllegalArgumentException("No data bytes provided");
            }
            // multiTask.owner caches generator polynomials indexed by degree. Missing degrees up
            // to ecSize are built by multiplying the last cached polynomial by (x + alpha^(degree
            // - 1 + generatorStart)). In GF(256) addition and subtraction are the same operation,
            // so this matches the usual (x - root) factor.
            if (ecSize >= ((List) multiTask.owner).size()) {
                List list = (List) multiTask.owner;
                FieldPolynomial galoisPolynomial = (FieldPolynomial) list.get(list.size() - 1);
                for (int degree = ((List) multiTask.owner).size(); degree <= ecSize; degree++) {
                    int[] factor = new int[2];
                    factor[0] = 1;
                    factor[1] = galoisField.expTable[degree - 1 + galoisField.generatorStart];
                    galoisPolynomial = galoisPolynomial.multiply(new FieldPolynomial(galoisField, factor));
                    ((List) multiTask.owner).add(galoisPolynomial);
                }
            }
            // The generator of degree ecSize is the divisor, so the remainder has at most ecSize
            // coefficients.
            FieldPolynomial generator = (FieldPolynomial) ((List) multiTask.owner).get(ecSize);
            int[] infoCoefficients = new int[dataSize];
            System.arraycopy(message, 0, infoCoefficients, 0, dataSize);
            // Shifting the data polynomial up by ecSize degrees leaves room for the remainder,
            // which becomes the EC codewords.
            FieldPolynomial remainder = new FieldPolynomial(galoisField, infoCoefficients).multiplyByMonomial(ecSize, 1);
            GaloisField generatorField = generator.field;
            GaloisField remainderField = remainder.field;
            if (!remainderField.equals(generatorField)) {
                throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
            }
            if (generator.isZero()) {
                throw new IllegalArgumentException("Divide by 0");
            }
            int[] generatorCoefficients = generator.coefficients;
            // Multiplying by the inverse of the generator's coefficient taken here gives the scale
            // that cancels the remainder's top term at each step of the division.
            int inverse = remainderField.inverse(generator.getCoefficient(generatorCoefficients.length - 1));
            FieldPolynomial quotient = remainderField.zeroPoly;
            int[] remainderCoefficients;
            // Polynomial long division; the remainder holds the error correction codewords.
            while (true) {
                remainderCoefficients = remainder.coefficients;
                if (remainderCoefficients.length - 1 < generatorCoefficients.length - 1 || remainder.isZero()) {
                    break;
                }
                int degreeDifference = remainderCoefficients.length - 1 - (generatorCoefficients.length - 1);
                int scale = remainderField.multiply(remainder.getCoefficient(remainderCoefficients.length - 1), inverse);
                FieldPolynomial term = generator.multiplyByMonomial(degreeDifference, scale);
                quotient = quotient.addOrSubtract(remainderField.buildMonomial(degreeDifference, scale));
                remainder = remainder.addOrSubtract(term);
            }
            // The remainder loses leading zero coefficients, so it can be shorter than ecSize.
            // With ecSize 7 and a six-coefficient remainder, one zero is written first so the EC
            // bytes stay right-aligned.
            int zeroPad = ecSize - remainderCoefficients.length;
            for (int i = 0; i < zeroPad; i++) {
                message[dataSize + i] = 0;
            }
            System.arraycopy(remainderCoefficients, 0, message, dataSize + zeroPad, remainderCoefficients.length);
            // Because size equals dataSize, the EC bytes are the tail of the message, narrowed
            // back to bytes.
            byte[] bArr2 = new byte[ecSize];
            for (int i = 0; i < ecSize; i++) {
                bArr2[i] = (byte) message[size + i];
            }
            // The longest data and EC lengths bound the interleaving loops, since blocks in the
            // second group are one data byte longer.
            arrayList.add(new BytePair(bArr, bArr2));
            maxDataBytes = Math.max(maxDataBytes, size);
            maxEcBytes = Math.max(maxEcBytes, ecSize);
            dataOffset += dataBytesInBlock[0];
        }
        // After all blocks, the running offset must have consumed exactly the data bytes.
        if (dataBytes != dataOffset) {
            throw new CodeException("Data bytes does not match offset");
        }
        BitArray bitArray4 = new BitArray();
        // Interleaving takes byte i from each block in block order, first for the data and then
        // for the EC bytes. Shorter blocks are skipped at the last index, so with 21- and 22-byte
        // blocks, only the 22-byte blocks contribute at i = 21.
        for (int i = 0; i < maxDataBytes; i++) {
            for (BytePair bytePair : (ArrayList<BytePair>) arrayList) {
                byte[] first = bytePair.first;
                if (i < first.length) {
                    bitArray4.pushBits(first[i], 8);
                }
            }
        }
        for (int i = 0; i < maxEcBytes; i++) {
            for (BytePair bytePair : (ArrayList<BytePair>) arrayList) {
                byte[] second = bytePair.second;
                if (i < second.length) {
                    bitArray4.pushBits(second[i], 8);
                }
            }
        }
        // The interleaved stream must be exactly the version's total codeword count before it is
        // placed in the matrix.
        if (totalCodewords != (bitArray4.size + 7) / 8) {
            throw new CodeException(StringHelper.builder("Interleaving error: ", totalCodewords, " and ").append((bitArray4.size + 7) / 8).append(" differ.").toString());
        }
        QrCode qrCode = new QrCode();
        qrCode.ecLevel = errorCorrectionLevel;
        qrCode.mode = mode;
        qrCode.version = version;
        // Each version adds four modules per side to a base of 17, so version 1 is 21 by 21 and
        // version 2 is 25 by 25.
        int dimension = version.number * 4 + 17;
        MultiModeBuffer multiModeBuffer = new MultiModeBuffer(dimension, dimension, 3);
        BarcodeEncodeHint maskHint = BarcodeEncodeHint.QR_MASK_PATTERN;
        int maskPattern;
        // A mask hint outside 0 to 7 is treated like a missing hint and triggers the automatic
        // search.
        if (map.containsKey(maskHint)) {
            maskPattern = Integer.parseInt(map.get(maskHint).toString());
            if (!(maskPattern >= 0 && maskPattern < 8)) {
                maskPattern = -1;
            }
        } else {
            maskPattern = -1;
        }
        if (maskPattern == -1) {
            // Pick the mask pattern with the lowest penalty score.
            int minPenalty = Integer.MAX_VALUE;
            maskPattern = -1;
            // Each candidate mask is built into the same buffer and scored. The buffer therefore
            // ends up holding the last candidate, which is why the chosen mask is built again
            // after the loop.
            for (int candidate = 0; candidate < 8; candidate++) {
                MatrixBuilder.buildMatrix(bitArray4, errorCorrectionLevel, version, candidate, multiModeBuffer);
                int computePenalty = ColorUtils.computePenalty(multiModeBuffer, true) + ColorUtils.computePenalty(multiModeBuffer, false);
                byte[][] cells = (byte[][]) multiModeBuffer.storage;
                int width = multiModeBuffer.width;
                int height = multiModeBuffer.height;
                int blockPenalty = 0;
                // Adds 3 points for every 2 by 2 square of one colour. Overlapping squares each
                // count, so a 3 by 3 solid area scores 4 squares.
                for (int y = 0; y < height - 1; y++) {
                    byte[] row = cells[y];
                    for (int x = 0; x < width - 1; x++) {
                        byte value = row[x];
                        if (value == row[x + 1]) {
                            byte[] nextRow = cells[y + 1];
                            if (value == nextRow[x] && value == nextRow[x + 1]) {
                                blockPenalty++;
                            }
                        }
                    }
                }
                int penaltySoFar = blockPenalty * 3 + computePenalty;
                int finderWidth = multiModeBuffer.width;
                int finderHeight = multiModeBuffer.height;
                int finderCount = 0;
                // Each dark-light-dark-dark-dark-light-dark run of seven modules, across or down,
                // costs 40 points when four light modules precede or follow it.
                for (int y = 0; y < finderHeight; y++) {
                    for (int x = 0; x < finderWidth; x++) {
                        byte[] row = cells[y];
                        int end = x + 6;
                        if (end < finderWidth && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1
                                && row[x + 4] == 1 && row[x + 5] == 0 && row[end] == 1) {
                            int start = x - 4;
                            boolean whiteBefore = false;
                            if (start >= 0 && row.length >= x) {
                                whiteBefore = true;
                                for (int j = start; j < x; j++) {
                                    if (row[j] == 1) {
                                        whiteBefore = false;
                                        break;
                                    }
                                }
                            }
                            if (whiteBefore) {
                                finderCount++;
                            } else {
                                int afterStart = x + 7;
                                int afterEnd = x + 11;
                                boolean whiteAfter = false;
                                if (afterStart >= 0 && row.length >= afterEnd) {
                                    whiteAfter = true;
                                    for (int j = afterStart; j < afterEnd; j++) {
                                        if (row[j] == 1) {
                                            whiteAfter = false;
                                            break;
                                        }
                                    }
                                }
                                if (whiteAfter) {
                                    finderCount++;
                                }
                            }
                        }
                        int bottom = y + 6;
                        if (bottom < finderHeight && cells[y][x] == 1 && cells[y + 1][x] == 0 && cells[y + 2][x] == 1
                                && cells[y + 3][x] == 1 && cells[y + 4][x] == 1 && cells[y + 5][x] == 0
                                && cells[bottom][x] == 1) {
                            int start = y - 4;
                            boolean whiteAbove = false;
                            if (start >= 0 && cells.length >= y) {
                                whiteAbove = true;
                                for (int j = start; j < y; j++) {
                                    if (cells[j][x] == 1) {
                                        whiteAbove = false;
                                        break;
                                    }
                                }
                            }
                            if (whiteAbove) {
                                finderCount++;
                            } else {
                                int belowStart = y + 7;
                                int belowEnd = y + 11;
                                boolean whiteBelow = false;
                                if (belowStart >= 0 && cells.length >= belowEnd) {
                                    whiteBelow = true;
                                    for (int j = belowStart; j < belowEnd; j++) {
                                        if (cells[j][x] == 1) {
                                            whiteBelow = false;
                                            break;
                                        }
                                    }
                                }
                                if (whiteBelow) {
                                    finderCount++;
                                }
                            }
                        }
                    }
                }
                int penaltyWithFinder = finderCount * 40 + penaltySoFar;
                int darkWidth = multiModeBuffer.width;
                int darkHeight = multiModeBuffer.height;
                int darkCells = 0;
                for (int y = 0; y < darkHeight; y++) {
                    byte[] row = cells[y];
                    for (int x = 0; x < darkWidth; x++) {
                        if (row[x] == 1) {
                            darkCells++;
                        }
                    }
                }
                int cellCount = multiModeBuffer.height * multiModeBuffer.width;
                // The dark-balance term adds 10 for each full 10% step away from half dark. For a
                // 21 by 21 matrix with 250 dark cells, |500 - 441| * 10 / 441 = 1, giving 10
                // points.
                int totalPenalty = Math.abs(darkCells * 2 - cellCount) * 10 / cellCount * 10 + penaltyWithFinder;
                // The strict comparison keeps the lowest-numbered mask when penalties tie.
                if (totalPenalty < minPenalty) {
                    maskPattern = candidate;
                    minPenalty = totalPenalty;
                }
            }
        }
        qrCode.maskPattern = maskPattern;
        // Rebuilds the matrix with the chosen mask because the buffer may still hold another
        // candidate from the search.
        MatrixBuilder.buildMatrix(bitArray4, errorCorrectionLevel, version, maskPattern, multiModeBuffer);
        qrCode.matrix = multiModeBuffer;
        int inputWidth = multiModeBuffer.width;
        int inputHeight = multiModeBuffer.height;
        // The quiet zone is counted on both sides. Each side of the output is at least 600, and
        // each module becomes an integer-sized square. For a 21-module code with margin 4, the
        // width is 29, the scale is 600 / 29 = 20, and the left padding is (600 - 420) / 2 = 90.
        int quietZone = margin * 2;
        int qrWidth = inputWidth + quietZone;
        int qrHeight = quietZone + inputHeight;
        int max = Math.max(600, qrWidth);
        int max2 = Math.max(600, qrHeight);
        int min = Math.min(max / qrWidth, max2 / qrHeight);
        int leftPadding = (max - inputWidth * min) / 2;
        int topPadding = (max2 - inputHeight * min) / 2;
        BitMatrix bitMatrix = new BitMatrix(max, max2);
        int outputY = topPadding;
        for (int inputY = 0; inputY < inputHeight; inputY++) {
            int outputX = leftPadding;
            for (int inputX = 0; inputX < inputWidth; inputX++) {
                // Only dark modules are painted as scaled squares; light modules and the padding
                // that forms the quiet zone stay unset.
                if (multiModeBuffer.getCell(inputX, inputY) == 1) {
                    bitMatrix.setRegion(outputX, outputY, min, min);
                }
                outputX += min;
            }
            outputY += min;
        }
        return bitMatrix;
    }

    /**
     * The depth limits how deep nested maps are copied. A null map or a depth of zero or less
     * writes nothing, and each entry goes through putValue with the same depth.
     */
    public static void putMapEntries(JSONObject jSONObject, Map map, int i) throws JSONException {
        if (map == null || i <= 0) {
            return;
        }
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            putValue(jSONObject, (String) entry.getKey(), entry.getValue(), i);
        }
    }

    /**
     * Collects one string per <si> item in document order. The text of every <t> element in the
     * item is concatenated, skipping phonetic runs. Event types 1 to 4 are end of document, start
     * tag, end tag and text.
     */
    public static ArrayList readSharedStrings(ZipInputStream zipInputStream) throws IOException, XmlPullParserException {
        ArrayList arrayList = new ArrayList();
        XmlPullParserFactory newInstance = XmlPullParserFactory.newInstance();
        XmlPullParser newPullParser = newInstance.newPullParser();
        newPullParser.setInput(zipInputStream, "UTF-8");
        int eventType = newPullParser.getEventType();
        StringBuilder sb = new StringBuilder();
        boolean inText = false;
        boolean inPhonetic = false;
        // Event type 1 ends the document, so one pass collects every shared string in order, and
        // its list index is the number that cells of type "s" refer to.
        while (eventType != 1) {
            // Starting a new item clears the buffer, so text from a previous item never leaks into
            // the next string.
            if (eventType == 2 && newPullParser.getName().equals("si")) {
                sb.setLength(0);
            } else if (eventType == 2 && newPullParser.getName().equals("t")) {
                inText = true;
            } else if (eventType == 2 && newPullParser.getName().equals("rPh")) {
                inPhonetic = true;
            } else if (eventType == 4) {
                if (inText && !inPhonetic) {
                    sb.append(newPullParser.getText());
                }
            } else if (eventType == 3 && newPullParser.getName().equals("t")) {
                inText = false;
            } else if (eventType == 3 && newPullParser.getName().equals("rPh")) {
                inPhonetic = false;
            } else if (eventType == 3 && newPullParser.getName().equals("si")) {
                arrayList.add(sb.toString());
            }
            eventType = newPullParser.next();
        }
        return arrayList;
    }

    public static CsvColumnTypeDetector readSheetRows(ZipInputStream zipInputStream, ArrayList arrayList, String str) throws IOException, XmlPullParserException {
        // Builds one detector per sheet, named by str, with a list of cell strings and a parallel
        // list of type codes for each row.
        CsvColumnTypeDetector csvColumnTypeDetector = new CsvColumnTypeDetector(str);
        XmlPullParser newPullParser = XmlPullParserFactory.newInstance().newPullParser();
        newPullParser.setInput(zipInputStream, "UTF-8");
        int eventType = newPullParser.getEventType();
        StringBuilder sb = new StringBuilder();
        List rowValues = null;
        String cellType = null;
        List rowTypes = null;
        String cellRef = null;
        int columnCount = 0;
        int lastColumn = -1;
        while (eventType != 1) {
            // Cell value types: 1 = text, 2 = whole number, 3 = decimal number.
            int valueType = 2;
            if (eventType == 2) {
                String name = newPullParser.getName();
                if (name.equals("row")) {
                    rowValues = new ArrayList();
                    rowTypes = new ArrayList();
                    lastColumn = -1;
                } else if (name.equals("c")) {
                    cellType = newPullParser.getAttributeValue(null, "t");
                    newPullParser.getAttributeValue(null, "s");
                    cellRef = newPullParser.getAttributeValue(null, "r");
                    // The buffer is cleared at each cell and again at each <v>, so a plain cell
                    // keeps only its value text, while inline text without a <v> accumulates from
                    // the cell's start.
                    sb.setLength(0);
                } else if (name.equals("v")) {
                    sb.setLength(0);
                }
            } else if (eventType == 4) {
                sb.append(newPullParser.getText());
            } else if (eventType == 3) {
                String name2 = newPullParser.getName();
                if (name2.equals("c") && rowValues != null) {
                    String sb2 = sb.toString();
                    // A shared-string cell holds an index into the list from readSharedStrings. A
                    // non-numeric or out-of-range index keeps the raw text, and the cell is typed
                    // as text either way.
                    if ("s".equals(cellType)) {
                        if (!sb2.isEmpty()) {
                            try {
                                int parseInt = Integer.parseInt(sb2);
                                if (parseInt >= 0 && parseInt < arrayList.size()) {
                                    sb2 = (String) arrayList.get(parseInt);
                                }
                            } catch (NumberFormatException unused) {
                            }
                        }
                        valueType = 1;
                    } else if (!"str".equals(cellType) && !"inlineStr".equals(cellType)) {
                        if (!"n".equals(cellType) && cellType != null && !cellType.isEmpty()) {
                            "b".equals(cellType);
                            valueType = 1;
                        } else if (sb2 != null && !sb2.trim().isEmpty()) {
                            try {
                                double parseDouble = Double.parseDouble(sb2);
                                // A value within 1e-7 of a whole number stays type 2, so "4" and
                                // "4.00000001" are whole while "2.5" is type 3. Unparseable or
                                // blank values become text.
                                if (!(Math.abs(parseDouble - Math.round(parseDouble)) < 1.0E-7d)) {
                                    valueType = 3;
                                }
                            } catch (NumberFormatException unused2) {
                                valueType = 1;
                            }
                        } else {
                            valueType = 1;
                        }
                    } else {
                        valueType = 1;
                    }
                    // Converts the letters of the reference from base 26: "B7" gives 2, then 1
                    // after the final decrement, and "AA3" gives 27, then 26. An empty reference
                    // maps to column 0.
                    if (cellRef != null) {
                        // Column index from the letters of a reference like "B7".
                        int column;
                        if (!cellRef.isEmpty()) {
                            column = 0;
                            for (int i = 0; i < cellRef.length(); i++) {
                                char charAt = cellRef.charAt(i);
                                if (Character.isDigit(charAt)) {
                                    break;
                                }
                                column = column * 26 + (charAt - 'A' + 1);
                            }
                            column--;
                        } else {
                            column = 0;
                        }
                        // Columns skipped by the sheet are filled with empty text cells. For
                        // example, if the last cell was column A (index 0) and the next reference
                        // is "D5", empty cells are added at indices 1 and 2. A cell without a
                        // reference is appended at the next position without moving lastColumn.
                        while (lastColumn < column - 1) {
                            rowValues.add("");
                            rowTypes.add(Integer.valueOf(1));
                            lastColumn++;
                        }
                        lastColumn = column;
                    }
                    rowValues.add(sb2);
                    rowTypes.add(Integer.valueOf(valueType));
                    cellType = null;
                    cellRef = null;
                } else if (name2.equals("row") && rowValues != null) {
                    // columnCount becomes the longest row seen. Shorter rows are stored as they
                    // are, and each row is added only when its end tag arrives.
                    if (rowValues.size() > columnCount) {
                        columnCount = rowValues.size();
                    }
                    csvColumnTypeDetector.rows.add(rowValues);
                    csvColumnTypeDetector.columnTypes.add(rowTypes);
                    rowValues = null;
                    rowTypes = null;
                }
            }
            eventType = newPullParser.next();
        }
        // detect() runs only after every row and the column count are set, which the detector
        // needs to analyze the full sheet.
        csvColumnTypeDetector.columnCount = columnCount;
        csvColumnTypeDetector.detect();
        return csvColumnTypeDetector;
    }

    public static DataModel readSpreadsheet(File file) throws IOException, BiffException, XmlPullParserException {
        String lowerName = file.getName().toLowerCase();
        Workbook workbook = null;
        int sheetIndex = 0;
        // The .xlsx check comes first and the name is lower-cased, so "DATA.XLSX" goes to the zip
        // path and ".xls" files reach the jxl branch below.
        if (lowerName.endsWith(".xlsx")) {
            DataModel dataModel = new DataModel();
            ArrayList arrayList = new ArrayList();
            FileInputStream fileInputStream = new FileInputStream(file);
            ZipInputStream zipInputStream = new ZipInputStream(fileInputStream);
            try {
                ZipEntry nextEntry;
                // The zip stream only moves forward, so the file is opened three times. The shared
                // strings must be loaded before any sheet refers to them, and a workbook without
                // that entry leaves the list empty.
                while ((nextEntry = zipInputStream.getNextEntry()) != null) {
                    if (nextEntry.getName().equals("xl/sharedStrings.xml")) {
                        arrayList = readSharedStrings(zipInputStream);
                        break;
                    }
                }
            } finally {
                zipInputStream.close();
                fileInputStream.close();
            }
            ArrayList arrayList2 = new ArrayList();
            FileInputStream fileInputStream2 = new FileInputStream(file);
            ZipInputStream zipInputStream2 = new ZipInputStream(fileInputStream2);
            try {
                ZipEntry nextEntry2;
                // Sheet names are collected in the order the workbook lists them, and sheets
                // without a name attribute are skipped.
                while ((nextEntry2 = zipInputStream2.getNextEntry()) != null) {
                    if (nextEntry2.getName().equals("xl/workbook.xml")) {
                        arrayList2 = new ArrayList();
                        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
                        parser.setInput(zipInputStream2, "UTF-8");
                        for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                            if (eventType == 2 && parser.getName().equals("sheet")) {
                                String attributeValue = parser.getAttributeValue(null, "name");
                                if (attributeValue != null) {
                                    arrayList2.add(attributeValue);
                                }
                            }
                        }
                        break;
                    }
                }
            } finally {
                zipInputStream2.close();
                fileInputStream2.close();
            }
            FileInputStream fileInputStream3 = new FileInputStream(file);
            ZipInputStream zipInputStream3 = new ZipInputStream(fileInputStream3);
            try {
                // Worksheet entries are read in zip order and take names by position from the
                // workbook list. When the list runs out, a name like "Sheet3" is made for the
                // third sheet.
                while (true) {
                    ZipEntry nextEntry3 = zipInputStream3.getNextEntry();
                    if (nextEntry3 == null) {
                        // Returning from inside the try still runs the finally block, so both
                        // streams of the third pass are closed.
                        return dataModel;
                    }
                    if (nextEntry3.getName().startsWith("xl/worksheets/sheet") && nextEntry3.getName().endsWith(".xml")) {
                        String str = sheetIndex < arrayList2.size() ? (String) arrayList2.get(sheetIndex) : "Sheet" + (sheetIndex + 1);
                        CsvColumnTypeDetector readSheetRows = readSheetRows(zipInputStream3, arrayList, str);
                        dataModel.sheets.add(readSheetRows);
                        sheetIndex++;
                    }
                }
            } finally {
                zipInputStream3.close();
                fileInputStream3.close();
            }
        }
        if (!lowerName.endsWith(".xls")) {
            throw new IllegalArgumentException("Unsupported file format. Only .xls and .xlsx are supported.");
        }
        DataModel dataModel2;
        try {
            // The .xls path reads all sheets through jxl. The workbook is closed both when reading
            // fails, in which case the error is rethrown, and after success.
            WorkbookSettings workbookSettings = new WorkbookSettings();
            workbookSettings.setEncoding("UTF-8");
            workbook = Workbook.getWorkbook(file, workbookSettings);
            dataModel2 = new DataModel();
            int numberOfSheets = workbook.getNumberOfSheets();
            for (; sheetIndex < numberOfSheets; sheetIndex++) {
                CsvColumnTypeDetector csvColumnTypeDetector = readSheet(workbook.getSheet(sheetIndex));
                dataModel2.sheets.add(csvColumnTypeDetector);
            }
        } catch (Throwable th) {
            if (workbook != null) {
                workbook.close();
            }
            throw th;
        }
        workbook.close();
        return dataModel2;
    }

    public static CsvColumnTypeDetector readSheet(Sheet sheet) {
        CsvColumnTypeDetector csvColumnTypeDetector = new CsvColumnTypeDetector(sheet.getName());
        int rows = sheet.getRows();
        int columns = sheet.getColumns();
        // Every cell up to the sheet's reported row and column counts is read, so the rows are
        // rectangular and columnCount equals the column count.
        for (int i5 = 0; i5 < rows; i5++) {
            ArrayList arrayList3 = new ArrayList();
            ArrayList arrayList4 = new ArrayList();
            for (int i6 = 0; i6 < columns; i6++) {
                Cell cell = sheet.getCell(i6, i5);
                arrayList3.add(cell.getContents());
                int i7;
                if (cell.getType() == CellType.NUMBER) {
                    double value = ((NumberCell) cell).getValue();
                    // Numbers equal to their long value are whole (type 2); for example, 4.0 gives
                    // 2 and 4.5 gives 3.
                    i7 = value == (long) value ? 2 : 3;
                } else {
                    // Label cells are text (type 1), and every other jxl cell type is coded 0.
                    i7 = cell.getType() == CellType.LABEL ? 1 : 0;
                }
                arrayList4.add(Integer.valueOf(i7));
            }
            csvColumnTypeDetector.rows.add(arrayList3);
            csvColumnTypeDetector.columnTypes.add(arrayList4);
        }
        csvColumnTypeDetector.columnCount = columns;
        csvColumnTypeDetector.detect();
        return csvColumnTypeDetector;
    }

    public static void putValue(JSONObject jSONObject, String str, Object obj, int i) throws JSONException {
        // Boxed numbers, booleans and characters are unboxed into the matching primitive put. A
        // non-empty Map becomes a nested object filled at one level less depth, an empty Map is
        // left out, and anything else is stored with put(String, Object).
        if (obj instanceof Integer) {
            jSONObject.put(str, ((Integer) obj).intValue());
            return;
        }
        if (obj instanceof Long) {
            jSONObject.put(str, ((Long) obj).longValue());
            return;
        }
        if (obj instanceof Float) {
            jSONObject.put(str, ((Float) obj).floatValue());
            return;
        }
        if (obj instanceof Double) {
            jSONObject.put(str, ((Double) obj).doubleValue());
            return;
        }
        if (obj instanceof Boolean) {
            jSONObject.put(str, ((Boolean) obj).booleanValue());
            return;
        }
        if (obj instanceof Character) {
            jSONObject.put(str, ((Character) obj).charValue());
            return;
        }
        if (obj instanceof Short) {
            jSONObject.put(str, ((Short) obj).shortValue());
        } else if (!(obj instanceof Map)) {
            jSONObject.put(str, obj);
        } else {
            Map map = (Map) obj;
            // With depth 2, the entries of a nested map are copied, but a map nested inside that
            // one receives depth 0 and becomes an empty object.
            if (map.size() != 0) {
                JSONObject jSONObject2 = new JSONObject();
                putMapEntries(jSONObject2, map, i - 1);
                jSONObject.put(str, jSONObject2);
            }
        }
    }

    /**
     * Serializes one procedure: its properties, merged stats, events, stages and sub-procedures.
     * Each section is written only when its source holds entries, and the sub-procedures are
     * serialized recursively.
     */
    public static JSONObject procedureToJson(Procedure procedure) {
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            boolean hasProperties;
            Map map = procedure.properties;
            // Properties use depth 2, so one level of nested maps inside a property value is
            // copied.
            if (map != null && map.size() != 0) {
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    putValue(jSONObject2, (String) entry.getKey(), entry.getValue(), 2);
                }
                hasProperties = true;
            } else {
                hasProperties = false;
            }
            LinkedList linkedList = procedure.bizTags;
            if (linkedList != null && linkedList.size() != 0) {
                JSONObject jSONObject3 = new JSONObject();
                Iterator it = linkedList.iterator();
                if (it.hasNext()) {
                    StringHelper.checkTag(it.next());
                    throw null;
                }
                jSONObject2.put("bizTags", jSONObject3);
                hasProperties = true;
            }
            if (hasProperties) {
                jSONObject.put("properties", jSONObject2);
            }
            ConcurrentHashMap concurrentHashMap = procedure.stats;
            // Both stats maps are written into the same object, so a key present in both ends up
            // with the value from statsExtra, because JSONObject.put replaces existing keys.
            JSONObject jSONObject4 = new JSONObject();
            if (concurrentHashMap != null && concurrentHashMap.size() != 0) {
                putMapEntries(jSONObject4, concurrentHashMap, 2);
            }
            ConcurrentHashMap concurrentHashMap2 = procedure.statsExtra;
            if (concurrentHashMap2 != null && concurrentHashMap2.size() != 0) {
                putMapEntries(jSONObject4, concurrentHashMap2, 2);
            }
            if (concurrentHashMap2.size() != 0 || concurrentHashMap.size() != 0) {
                jSONObject.put("stats", jSONObject4);
            }
            LinkedList linkedList2 = procedure.events;
            if (linkedList2 != null && linkedList2.size() != 0) {
                JSONArray jSONArray2 = new JSONArray();
                Iterator it2 = linkedList2.iterator();
                while (it2.hasNext()) {
                    AnalyticsEvent analyticsEvent = (AnalyticsEvent) it2.next();
                    JSONObject jSONObject5 = new JSONObject();
                    // The event parameters are added after timestamp and name, so a parameter with
                    // either key replaces that field.
                    jSONObject5.put("timestamp", analyticsEvent.timestamp);
                    jSONObject5.put("name", analyticsEvent.name);
                    putMapEntries(jSONObject5, analyticsEvent.params, 2);
                    jSONArray2.put(jSONObject5);
                }
                jSONObject.put("events", jSONArray2);
            }
            List list = procedure.stages;
            if (list != null && list.size() != 0) {
                JSONObject jSONObject6 = new JSONObject();
                Iterator it3 = list.iterator();
                while (it3.hasNext()) {
                    TaggedLong taggedLong = (TaggedLong) it3.next();
                    // Stages map each label to its timestamp, and a repeated label keeps the last
                    // timestamp in list order.
                    jSONObject6.put(taggedLong.label, taggedLong.timestamp);
                }
                jSONObject.put("stages", jSONObject6);
            }
            LinkedList linkedList3 = procedure.subProcedures;
            if (linkedList3 != null && linkedList3.size() != 0) {
                JSONArray jSONArray3 = new JSONArray();
                Iterator it4 = linkedList3.iterator();
                while (it4.hasNext()) {
                    Procedure procedure2 = (Procedure) it4.next();
                    // Each sub-procedure is wrapped in a one-key object under its name, so sibling
                    // procedures with the same name stay separate entries in the array.
                    JSONObject procedureToJson = procedureToJson(procedure2);
                    JSONObject jSONObject7 = new JSONObject();
                    jSONObject7.put(procedure2.name, procedureToJson);
                    jSONArray3.put(jSONObject7);
                }
                jSONObject.put("subProcedures", jSONArray3);
            }
            return jSONObject;
        } catch (Throwable th) {
            // JSONException is checked; sneakyThrow rethrows it, and any other throwable,
            // unchanged without adding a throws clause.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final TraceSession createSubscriber(String str, SubscribeSpec subscribeSpec) {
        // Variant 23 returns the no-op session. Other variants build a real session whose parent
        // is the spec's parent, or the collector's current session when the spec's parent is the
        // no-op.
        NoSessionTrace noSession = TraceSession.NOOP;
        switch (this.variant) {
            case 23:
                return noSession;
            default: {
                TraceSession parent = (TraceSession) subscribeSpec.parent;
                TraceSession value = parent == noSession ? TraceCollector.HOLDER.read() : parent;
                TracerAdapter tracerAdapter = new TracerAdapter(str, value, subscribeSpec.options, subscribeSpec.callback);
                // Sticky subscriptions get a MultiTaskHelper with variant 21 as the adapter's
                // listener.
                if (subscribeSpec.sticky) {
                    tracerAdapter.listener = new MultiTaskHelper(21);
                }
                return new SessionHandle(tracerAdapter);
            }
        }
    }

    public final String resolveName() {
        switch (this.variant) {
            // Variant 10 returns the app's version name, falling back to "unknown" when the
            // package lookup throws.
            case 10: {
                TracerHolder holder = TraceCollector.HOLDER;
                Context context = AppConfig.appContext;
                String versionName = "unknown";
                try {
                    versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                } catch (Exception unused) {
                }
                return versionName;
            }
            default: {
                TracerHolder holder = TraceCollector.HOLDER;
                Context context = AppConfig.appContext;
                // The process name is cached in a static field. Because the check uses isEmpty, a
                // cached null or empty name triggers another lookup on the next call.
                if (TextUtils.isEmpty(ArrayConversions.processName)) {
                    String path = Utils.concatWithInt("/proc/", android.os.Process.myPid(), "/cmdline");
                    byte[] bArr = new byte[1024];
                    FileInputStream fileInputStream = null;
                    String fallbackName = null;
                    int read;
                    try {
                        fileInputStream = new FileInputStream(path);
                        // A single read of at most 1024 bytes from /proc/<pid>/cmdline. Any
                        // failure is treated as zero bytes, and the stream is closed in the
                        // finally block.
                        read = fileInputStream.read(bArr);
                    } catch (Exception unused) {
                        read = 0;
                    } finally {
                        if (fileInputStream != null) {
                            try {
                                fileInputStream.close();
                            } catch (Exception unused2) {
                            }
                        }
                    }
                    String str2;
                    if (read > 0) {
                        // trim strips the trailing NUL bytes and whitespace that cmdline ends
                        // with, because String.trim removes characters at or below space.
                        str2 = new String(bArr, 0, read).trim();
                    } else {
                        str2 = null;
                    }
                    // Fall back to the activity manager when /proc gave no name.
                    if (TextUtils.isEmpty(str2) && context != null) {
                        String str3 = ArrayConversions.processName;
                        if (str3 != null) {
                            fallbackName = str3;
                        } else {
                            int myPid = android.os.Process.myPid();
                            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                            if (activityManager != null) {
                                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                                if (runningAppProcesses != null) {
                                    // Searches the running processes for this pid and caches its
                                    // name. If no entry matches, the fallback is whatever the
                                    // cache already held.
                                    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                                        if (runningAppProcessInfo != null && runningAppProcessInfo.pid == myPid) {
                                            ArrayConversions.processName = runningAppProcessInfo.processName;
                                            break;
                                        }
                                    }
                                    fallbackName = ArrayConversions.processName;
                                }
                            }
                        }
                        str2 = fallbackName;
                    }
                    // The result is cached even when it is null.
                    ArrayConversions.processName = str2;
                }
                return ArrayConversions.processName;
            }
        }
    }

    public final SessionBase createStrategy() {
        // Variants 15 and 19 return null, 16 a SamplingSession and 17 a NoOpTracer; every other
        // variant returns a WarnSession.
        switch (this.variant) {
            case 15:
                return null;
            case 16:
                return new SamplingSession();
            case 17:
                return new NoOpTracer();
            case 19:
                return null;
            default:
                return new WarnSession();
        }
    }

    /**
     * Every variant calls the superclass first. Variant 14 also posts the GC task (StartupTask 4)
     * to the main handler.
     */
    @Override
    public final void finalize() throws Throwable {
        switch (this.variant) {
            case 14:
                super.finalize();
                ActivityReflection.mainHandler.post(new StartupTask(4));
                return;
            default:
                super.finalize();
                return;
        }
    }

    public final Object getCryptoInstance(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Variants 0 to 5 return a Cipher, KeyAgreement, KeyFactory, KeyPairGenerator, Mac or
        // MessageDigest, and any other variant returns a Signature. A null provider uses the
        // default provider search, and an unknown algorithm throws NoSuchAlgorithmException.
        switch (this.variant) {
            case 0:
                if (provider != null) {
                    return Cipher.getInstance(str, provider);
                }
                return Cipher.getInstance(str);
            case 1:
                if (provider != null) {
                    return KeyAgreement.getInstance(str, provider);
                }
                return KeyAgreement.getInstance(str);
            case 2:
                if (provider != null) {
                    return KeyFactory.getInstance(str, provider);
                }
                return KeyFactory.getInstance(str);
            case 3:
                if (provider != null) {
                    return KeyPairGenerator.getInstance(str, provider);
                }
                return KeyPairGenerator.getInstance(str);
            case 4:
                if (provider != null) {
                    return Mac.getInstance(str, provider);
                }
                return Mac.getInstance(str);
            case 5:
                if (provider != null) {
                    return MessageDigest.getInstance(str, provider);
                }
                return MessageDigest.getInstance(str);
            default:
                if (provider != null) {
                    return Signature.getInstance(str, provider);
                }
                return Signature.getInstance(str);
        }
    }

    /**
     * The no-argument constructor selects variant 12; the other two ignore their argument and
     * select 18 and 27.
     */
    public MultiTaskHelper() {
        this(12);
    }

    public MultiTaskHelper(Object obj) {
        this(18);
    }

    public MultiTaskHelper(Utils utils) {
        this(27);
    }

    /**
     * These callbacks ignore the variant and do nothing, and getSource returns the no-op session.
     */
    @Override
    public final void accept(Object obj) {
    }

    @Override
    public final TraceSession getSource() {
        return TraceSession.NOOP;
    }

    @Override
    public final void setCancellable(TraceSession traceSession) {
    }

    @Override
    public final void onDispose(TraceSession traceSession) {
    }

    @Override
    public final void onError(int i, String str) {
    }

    @Override
    public final void onSuccess(Object obj) {
    }

    @Override
    public final String toString() {
        // Only variants 28 and 29 have fixed names; all others use Object's class-and-hash form.
        switch (this.variant) {
            case 28:
                return "EmptyAction";
            case 29:
                return "EmptyConsumer";
            default:
                return super.toString();
        }
    }

    @Override
    public final void onSubscribe(TraceSession traceSession) {
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked, so a checked throwable passes through
        // unchanged. The RuntimeException return type lets callers write "throw sneakyThrow(th)",
        // which ends the method for the compiler.
        throw (T) thrown;
    }
}
