/*
 * Collects unrelated static helpers. Draft records live in an in-memory ArrayList:
 * loadDraftRecords fills it from a JSON string in shared preferences, upsertDraftRecord and
 * findDraftById edit and search it, and saveDraftRecords writes it back, each sorting with the
 * same comparator. encryptWithKeystore and decryptWithKeystore share one AES-GCM key from
 * getOrCreateSecretKey and agree on an IV-prefixed byte layout. getIntProperty hands parsing and
 * range checks to getLongProperty, and xorBytes delegates to xorBytesAt. The rest cover big-endian
 * reads, perspective sampling of a bit matrix, view visibility and reveal animations, file-tree
 * size and deletion, starting a suspending block, and logout.
 */
package app.core;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;


import com.meldero.maiyou.login.LoginActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AppUtils2 {
    public static final MarkerSymbol RESUME_TOKEN_MARKER = new MarkerSymbol("RESUME_TOKEN", 3);
    public static final MarkerSymbol NULL_MARKER = new MarkerSymbol("NULL", 3);
    /**
     * Lowercase digits indexed by value, so HEX_DIGITS[11] is 'b'; hexDigitValue is its inverse
     * and also accepts uppercase.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Reads 8 bytes starting at index as a big-endian long: bytes[index] supplies the top 8 bits
     * and bytes[index+7] the lowest. Each byte is masked with 255L first so a negative byte
     * doesn't sign-extend over the higher bits. Example: 00 00 00 00 00 00 01 02 gives 258.
     * index+7 must lie inside the array, or ArrayIndexOutOfBoundsException is thrown.
     */
    public static final long readLong(int index, byte[] bytes) {
        int next = index + 1;
        long j = ((bytes[index] & 255L) << 56) | ((bytes[next] & 255L) << 48);
        int i = next + 1;
        long j2 = j | ((bytes[i] & 255L) << 40);
        int i2 = i + 1;
        long j3 = j2 | ((bytes[i2] & 255L) << 32);
        int i3 = i2 + 1;
        long j4 = j3 | ((bytes[i3] & 255L) << 24);
        int i4 = i3 + 1;
        long j5 = j4 | ((bytes[i4] & 255L) << 16);
        int i5 = i4 + 1;
        return j5 | ((bytes[i5] & 255L) << 8) | (bytes[i5 + 1] & 255L);
    }

    /**
     * Removes a record with the same draftId if one exists, appends the new one and re-sorts the
     * list in place. A record with a null or empty draftId is ignored. Only the in-memory list
     * changes; saveDraftRecords has to be called to persist it.
     */
    public static void upsertDraftRecord(ArrayList records, DraftRecord record) {
        String draftId = record.draftId;
        if (TextUtils.isEmpty(draftId)) {
            return;
        }
        DraftRecord existing = findDraftById(draftId, records);
        if (existing != null) {
            records.remove(existing);
        }
        records.add(record);
        Collections.sort(records, new SwitchableComparator(3));
    }
    /**
     * Samples a dimensionX by dimensionY grid out of bitMatrix. For each output row it maps every
     * cell centre through the perspective transform into source coordinates, pulls near-edge
     * points onto the border, and copies the source bit. Zero or negative dimensions throw
     * DetectionException.
     */
    public static BitMatrix warpBitMatrix(BitMatrix bitMatrix, int dimensionX, int dimensionY, PerspectiveTransform perspectiveTransform) throws DetectionException {
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw DetectionException.getInstance();
        }
        BitMatrix result = new BitMatrix(dimensionX, dimensionY);
        // points holds x,y pairs interleaved, so its length is twice the number of cells in a row.
        int pointsLength = dimensionX * 2;
        float[] points = new float[pointsLength];
        for (int y = 0; y < dimensionY; y++) {
            float rowCenter = y + 0.5f;
            for (int x = 0; x < pointsLength; x += 2) {
                // Cell centres sit at +0.5, so cell (3, 0) starts as (3.5, 0.5).
                points[x] = (x / 2) + 0.5f;
                points[x + 1] = rowCenter;
            }
            int last = pointsLength - 1;
            for (int x = 0; x < last; x += 2) {
                float srcX = points[x];
                int yIndex = x + 1;
                float srcY = points[yIndex];
                // Projective mapping: x' = (a11·x + a21·y + a31) / (a13·x + a23·y + a33), and y'
                // uses a12, a22, a32 over the same denominator. With a11 = a22 = a33 = 1 and the
                // rest 0, (3.5, 0.5) stays where it is.
                float denominatorX = perspectiveTransform.a13 * srcX;
                float denominatorY = perspectiveTransform.a23 * srcY;
                float denominator = denominatorX + denominatorY + perspectiveTransform.a33;
                points[x] = ((perspectiveTransform.a21 * srcY) + (perspectiveTransform.a11 * srcX) + perspectiveTransform.a31) / denominator;
                points[yIndex] = ((srcY * perspectiveTransform.a22) + (srcX * perspectiveTransform.a12) + perspectiveTransform.a32) / denominator;
            }
            int width = bitMatrix.width;
            int height = bitMatrix.height;
            // Pull points lying just outside the image back onto its border, from the start of the row
            boolean nudged = true;
            // The int cast truncates toward zero, so with width 100 an x' of -1.4 becomes -1 and
            // is set to 0, 100.7 becomes 100 and is set to 99, and -2.1 becomes -2 and throws. The
            // scan stops at the first point whose x needed no change and whose y needed none.
            // Points it doesn't reach are not checked here; an out-of-bounds lookup in the
            // sampling loop below becomes DetectionException instead.
            for (int x = 0; x < last && nudged; x += 2) {
                int pointX = (int) points[x];
                int yIndex = x + 1;
                int pointY = (int) points[yIndex];
                if (pointX < -1 || pointX > width || pointY < -1 || pointY > height) {
                    throw DetectionException.getInstance();
                }
                if (pointX == -1) {
                    points[x] = 0.0f;
                    nudged = true;
                } else if (pointX == width) {
                    points[x] = width - 1;
                    nudged = true;
                } else {
                    nudged = false;
                }
                if (pointY == -1) {
                    points[yIndex] = 0.0f;
                    nudged = true;
                } else if (pointY == height) {
                    points[yIndex] = height - 1;
                    nudged = true;
                }
            }
            // ...and from its end
            boolean nudgedFromEnd = true;
            // The same rule runs from the last pair backwards, so both ends of the row get
            // clamped.
            for (int x = pointsLength - 2; x >= 0 && nudgedFromEnd; x -= 2) {
                int pointX = (int) points[x];
                int yIndex = x + 1;
                int pointY = (int) points[yIndex];
                if (pointX < -1 || pointX > width || pointY < -1 || pointY > height) {
                    throw DetectionException.getInstance();
                }
                if (pointX == -1) {
                    points[x] = 0.0f;
                    nudgedFromEnd = true;
                } else if (pointX == width) {
                    points[x] = width - 1;
                    nudgedFromEnd = true;
                } else {
                    nudgedFromEnd = false;
                }
                if (pointY == -1) {
                    points[yIndex] = 0.0f;
                    nudgedFromEnd = true;
                } else if (pointY == height) {
                    points[yIndex] = height - 1;
                    nudgedFromEnd = true;
                }
            }
            // The output column is x/2 because each cell takes two slots in points. An
            // ArrayIndexOutOfBoundsException from the lookup is reported as DetectionException.
            for (int x = 0; x < pointsLength; x += 2) {
                try {
                    if (bitMatrix.get((int) points[x], (int) points[x + 1])) {
                        result.set(x / 2, y);
                    }
                } catch (ArrayIndexOutOfBoundsException unused) {
                    throw DetectionException.getInstance();
                }
            }
        }
        return result;
    }
    public static boolean enabled;

    /**
     * Sorts the caller's list in place, then stores every record with a non-empty draftId as one
     * JSON array under a single key, replacing what was stored before. A null context does
     * nothing. The keys match those loadDraftRecords reads.
     */
    public static void saveDraftRecords(Context context, ArrayList records) {
        if (context == null) {
            return;
        }
        Collections.sort(records, new SwitchableComparator(3));
        JSONArray jsonArray = new JSONArray();
        Iterator it = records.iterator();
        while (it.hasNext()) {
            DraftRecord record = (DraftRecord) it.next();
            if (record != null && !TextUtils.isEmpty(record.draftId)) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("draftId", record.draftId);
                    jsonObject.put("templateId", record.templateId);
                    jsonObject.put("remoteTemplateId", record.remoteTemplateId);
                    jsonObject.put("draftName", record.draftName);
                    jsonObject.put("templateTitle", record.templateTitle);
                    jsonObject.put("templateSubtitle", record.templateSubtitle);
                    jsonObject.put("updatedAt", record.updatedAt);
                    jsonObject.put("openCount", record.openCount);
                    jsonObject.put("exportCount", record.exportCount);
                    jsonObject.put("lastAction", record.lastAction);
                } catch (Exception unused) {
                }
                // If a put throws, the partly filled object is still appended.
                jsonArray.put(jsonObject);
            }
        }
        // apply() updates the in-memory preferences immediately, writes to disk asynchronously and
        // reports no result.
        context.getSharedPreferences("songlist_hub_store", 0).edit().putString("draft_records", jsonArray.toString()).apply();
    }
    /**
     * Runs a two-argument suspending block directly. It checks the block's arity, then calls it
     * with the second continuation first and the first one second. A thrown exception becomes an
     * ExceptionHolder. If the block suspends, or completion waits on children, COROUTINE_SUSPENDED
     * is returned. Otherwise the completed state is unboxed, or its exception is rethrown.
     */
    public static final Object executeSuspending(AbstractCoroutine suspendContinuation, AbstractCoroutine suspendContinuation2, Function22 function22) {
        Object result;
        try {
            Base64Codec2.checkFunctionArity(2, function22);
            result = function22.invoke(suspendContinuation2, suspendContinuation);
        } catch (Throwable th) {
            result = new ExceptionHolder(false, th);
        }
        Object obj = CoroutineState.COROUTINE_SUSPENDED;
        if (result == obj) {
            return obj;
        }
        Object state = suspendContinuation.completeWithResult(result);
        if (state == CoroutineResultUtils.COMPLETING_WAITING_CHILDREN) {
            return obj;
        }
        if (!(state instanceof ExceptionHolder)) {
            return CoroutineResultUtils.unboxState(state);
        }
        // sneakyThrow rethrows the stored throwable unchanged, even a checked one, without
        // wrapping it.
        throw sneakyThrow(((ExceptionHolder) state).exception);
    }
    /**
     * Maps one hex digit to 0–15 in either case. ':', 'g' and 'G' are the characters just past
     * '9', 'f' and 'F', which makes each range half-open. Example: 'B' is neither a digit nor
     * lowercase, so c2 = 'A' and the result is 1 + 10 = 11. Any other character throws
     * IllegalArgumentException.
     */
    public static final int hexDigitValue(char c) {
        int c2;
        int c3;
        if ('0' <= c && c < ':') {
            c3 = c - '0';
        } else {
            c2 = 'a';
            if (!('a' <= c && c < 'g')) {
                c2 = 'A';
                if (!('A' <= c && c < 'G')) {
                    throw new IllegalArgumentException("Unexpected hex digit: " + c);
                }
            }
            c3 = (c - c2) + 10;
        }
        return c3;
    }
    /**
     * Reads system property name as a decimal long and requires it to lie within min..max
     * inclusive. If the property is missing or hidden by a SecurityException, defaultValue is
     * returned without a range check. An unparsable or out-of-range value throws
     * IllegalStateException naming the property.
     */
    public static final long getLongProperty(long defaultValue, long min, long max, String name) {
        int processors = Runtime.getRuntime().availableProcessors();
        String value;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {
            value = null;
        }
        if (value == null) {
            return defaultValue;
        }
        ArrayConversions.checkRadix(10);
        // Parses a decimal long, accumulating negatively so that Long.MIN_VALUE fits; null when invalid
        Long value2 = null;
        int length = value.length();
        parse:
        if (length != 0) {
            char first = value.charAt(0);
            // limit is the most negative accumulated value allowed. It is -Long.MAX_VALUE for
            // positive input and Long.MIN_VALUE for negative input, which has one more unit of
            // magnitude.
            long limit = -Long.MAX_VALUE;
            int start;
            boolean negative;
            // A leading character below '0' can only be a sign. A lone sign, or any other such
            // character, leaves value2 null, as does an empty string.
            if (first < '0') {
                if (length == 1) {
                    break parse;
                }
                if (first == '-') {
                    negative = true;
                    limit = Long.MIN_VALUE;
                } else if (first == '+') {
                    negative = false;
                } else {
                    break parse;
                }
                start = 1;
            } else {
                negative = false;
                start = 0;
            }
            long parsed = 0L;
            // This starts as a loose bound. The first time parsed drops below it, it is tightened
            // once to limit / 10. Falling below that tighter bound means multiplying by 10 would
            // overflow.
            long limitBeforeMultiply = -256204778801521550L;
            for (int i = start; i < length; i++) {
                int digit = Character.digit((int) value.charAt(i), 10);
                if (digit < 0) {
                    break parse;
                }
                if (parsed < limitBeforeMultiply) {
                    if (limitBeforeMultiply != -256204778801521550L) {
                        break parse;
                    }
                    limitBeforeMultiply = limit / 10;
                    if (parsed < limitBeforeMultiply) {
                        break parse;
                    }
                }
                parsed *= 10;
                // Checks that parsed - digit stays at or above limit before subtracting, so the
                // subtraction can't overflow. Example "42": parsed goes 0 → -4 → -40 → -42 and is
                // negated to 42. For "-42" it keeps -42.
                if (parsed < limit + digit) {
                    break parse;
                }
                parsed -= digit;
            }
            value2 = negative ? parsed : -parsed;
        }
        if (value2 == null) {
            throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + '\'').toString());
        }
        defaultValue = value2.longValue();
        boolean z = false;
        if (min <= defaultValue && defaultValue <= max) {
            z = true;
        }
        if (z) {
            return defaultValue;
        }
        throw new IllegalStateException(("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + defaultValue + '\'').toString());
    }
    public static final void xorBuffers(ByteBuffer dst, ByteBuffer x, ByteBuffer y, int count) {
        // Reads count bytes from x and y at their current positions and writes their xor into dst,
        // advancing all three positions by count. Checking remaining() up front means no buffer
        // runs out partway through. A count of 0 does nothing.
        if (count < 0 || x.remaining() < count || y.remaining() < count || dst.remaining() < count) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < count; i++) {
            dst.put((byte) (x.get() ^ y.get()));
        }
    }
    public static final byte[] xorBytesAt(byte[] x, int xOffset, byte[] y, int yOffset, int length) {
        // The bounds check subtracts length from the array length, so offset + length is never
        // computed and can't overflow. The result is a new array and the inputs are left
        // unchanged.
        if (length < 0 || x.length - length < xOffset || y.length - length < yOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] result = new byte[length];
        for (int i = 0; i < length; i++) {
            result[i] = (byte) (x[i + xOffset] ^ y[i + yOffset]);
        }
        return result;
    }
    public static final byte[] xorBytes(byte[] x, byte[] y) {
        // Example: {0x0F} and {0xF0} give {0xFF}; two empty arrays give an empty array.
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorBytesAt(x, 0, y, 0, x.length);
    }
    public static VisibilityState visibilityOf(View view) {
        // A view whose flag is VISIBLE but whose alpha is 0 counts as INVISIBLE; otherwise
        // toVisibility maps the flag.
        return view.getAlpha() == 0.0f && view.getVisibility() == 0 ? VisibilityState.INVISIBLE : toVisibility(view.getVisibility());
    }
    public static Object createProxy(Class cls, InvocationHandler invocationHandler) {
        // A null handler returns null instead of a proxy. Otherwise the proxy implements only cls,
        // is defined in this class's loader and routes every call to the handler; Proxy accepts
        // cls only if it is an interface.
        return invocationHandler == null ? null : cls.cast(Proxy.newProxyInstance(AppUtils2.class.getClassLoader(), new Class[]{cls}, invocationHandler));
    }
    /**
     * First sizes the result, rejecting a total above Integer.MAX_VALUE with
     * GeneralSecurityException; the check is written as a subtraction so the running sum never
     * overflows. Then it copies the arrays end to end in argument order. No arguments give an
     * empty array, and a null element throws NullPointerException.
     */
    public static byte[] concatBytes(byte[]... arrays) throws GeneralSecurityException {
        int length = 0;
        for (byte[] array : arrays) {
            if (length > Integer.MAX_VALUE - array.length) {
                throw new GeneralSecurityException("exceeded size limit");
            }
            length += array.length;
        }
        byte[] result = new byte[length];
        int offset = 0;
        for (byte[] array : arrays) {
            System.arraycopy(array, 0, result, offset, array.length);
            offset += array.length;
        }
        return result;
    }
    public static MigrationRunner createMigrator(List migrations, ContextProvider migrationConfig, ResultSupplier resultSupplier) {
        // The migrations are wrapped in a single MigrationList inside a one-element list and
        // handed, together with this supplier and migrationConfig, to one MigrationExecutor.
        PreferencesFileSupplier preferencesFileSupplier = new PreferencesFileSupplier(resultSupplier, 0);
        MediaTypes mediaTypes = new MediaTypes();
        return new MigrationRunner(new MigrationExecutor(preferencesFileSupplier, Preconditions.listOf(new MigrationList(migrations, null)), mediaTypes, migrationConfig));
    }
    /**
     * Returns an AnimatorSet that plays two animations together. One is the platform circular
     * reveal clip from the widget's current radius to endRadius. The other drives the widget's
     * RevealInfo toward (centerX, centerY, endRadius). revealWidget must be a View and must
     * already hold a RevealInfo, or the cast fails or IllegalStateException is thrown.
     */
    public static AnimatorSet createCircularReveal(RevealWidget revealWidget, float centerX, float centerY, float endRadius) {
        ObjectAnimator revealInfoAnimator = ObjectAnimator.ofObject(revealWidget, CircularRevealProperty.INSTANCE, Vec3Evaluator.INSTANCE, new RevealInfo[]{new RevealInfo(centerX, centerY, endRadius)});
        RevealInfo revealInfo = revealWidget.getRevealInfo();
        if (revealInfo == null) {
            throw new IllegalStateException("Caller must set a non-null RevealInfo before calling this.");
        }
        float startRadius = revealInfo.radius;
        // The centre is truncated to ints for the platform call, while the RevealInfo animator
        // keeps the float values.
        Animator circularRevealAnimator = ViewAnimationUtils.createCircularReveal((View) revealWidget, (int) centerX, (int) centerY, startRadius, endRadius);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(revealInfoAnimator, circularRevealAnimator);
        return animatorSet;
    }
    /**
     * Deletes depth-first, so each directory is already empty when its own delete runs, since
     * File.delete won't remove a non-empty directory. Null or missing files are ignored. A null
     * listFiles result skips the children, and a failed delete is silent.
     */
    public static void deleteRecursively(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
        }
        file.delete();
    }
    /**
     * Returns the distance from (cx, cy) to the farthest of the rectangle's four corners, which is
     * the radius a circle centred there needs to cover the rectangle. Example: (10, 10) in a 100
     * by 50 rectangle gives corner distances of about 14.1, 90.6, 98.5 and 41.2, so the result is
     * 98.5. On a tie the later corner in the chain wins, and the value is the same.
     */
    public static float maxCornerDistance(float cx, float cy, float width, float height) {
        float fHypot = (float) Math.hypot(0.0f - cx, 0.0f - cy);
        float fHypot2 = (float) Math.hypot(width - cx, 0.0f - cy);
        float fHypot3 = (float) Math.hypot(width - cx, height - cy);
        float fHypot4 = (float) Math.hypot(0.0f - cx, height - cy);
        return (fHypot > fHypot2 && fHypot > fHypot3 && fHypot > fHypot4) ? fHypot : (fHypot2 > fHypot3 && fHypot2 > fHypot4) ? fHypot2 : fHypot3 > fHypot4 ? fHypot3 : fHypot4;
    }
    // Output layout: [IV length][IV][cipher text]
    public static byte[] encryptWithKeystore(byte[] plain) {
        // Empty input returns an empty array without touching the keystore; decryptWithKeystore
        // maps an empty array back to empty.
        if (plain.length == 0) {
            return new byte[0];
        }
        try {
            SecretKey secretKey = getOrCreateSecretKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is ENCRYPT_MODE. No IV is passed because the key requires randomized
            // encryption, so the cipher makes a fresh IV on each call, and that IV has to be
            // stored with the output.
            cipher.init(1, secretKey);
            byte[] iv = cipher.getIV();
            byte[] cipherText = cipher.doFinal(plain);
            byte[] result = new byte[iv.length + 1 + cipherText.length];
            // The IV length is stored in one byte so decryption can split the array. For an n-byte
            // IV, the cipher text, GCM tag included, starts at offset n + 1.
            result[0] = (byte) (iv.length & 255);
            System.arraycopy(iv, 0, result, 1, iv.length);
            System.arraycopy(cipherText, 0, result, iv.length + 1, cipherText.length);
            return result;
        } catch (Throwable th) {
            // Any failure, including creating the key, surfaces as IllegalStateException with the
            // cause attached.
            throw new IllegalStateException("Local keystore encryption failed", th);
        }
    }
    /**
     * An empty member list completes synchronously with an empty map. Otherwise the IM SDK's group
     * manager fetches the members asynchronously, and CallbackDispatcher passes the outcome on to
     * callback.
     */
    public static void fetchGroupMembers(String groupID, ArrayList groupMemberIDList, ResultCallback7 callback) {
        if (groupMemberIDList.isEmpty()) {
            callback.onResult(new HashMap<>());
        } else {
            V2TIMManager.getGroupManager().getGroupMembersInfo(groupID, groupMemberIDList, new CallbackDispatcher(callback, 23));
        }
    }
    /**
     * Linear search that returns the first record with an equal draftId. An empty id returns null,
     * and null entries are skipped.
     */
    public static DraftRecord findDraftById(String draftId, ArrayList records) {
        if (!TextUtils.isEmpty(draftId)) {
            Iterator it = records.iterator();
            while (it.hasNext()) {
                DraftRecord record = (DraftRecord) it.next();
                if (record != null && draftId.equals(record.draftId)) {
                    return record;
                }
            }
        }
        return null;
    }
    /**
     * Sums the lengths of all regular files under file, recursively; directories add nothing of
     * their own. Null or missing input gives 0, and so does a directory whose listing fails.
     */
    public static long folderSize(File file) {
        long length = 0;
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                length += folderSize(child);
            }
        }
        return length;
    }
    /**
     * Maps View.VISIBLE (0), INVISIBLE (4) and GONE (8) to VisibilityState. Any other value throws
     * IllegalArgumentException.
     */
    public static VisibilityState toVisibility(int i) {
        if (i == 0) {
            return VisibilityState.VISIBLE;
        }
        if (i == 4) {
            return VisibilityState.INVISIBLE;
        }
        if (i == 8) {
            return VisibilityState.GONE;
        }
        throw new IllegalArgumentException(HttpUtils.concat("Unknown visibility ", i));
    }
    /**
     * Reads the array written by saveDraftRecords and rebuilds DraftRecord objects, skipping
     * entries that aren't objects or have no draftId. Missing numbers default to 0, and the titles
     * fall back to the keys title and subtitle. lastAction gets a fixed default. On a parse error,
     * the records read so far are kept.
     */
    public static ArrayList loadDraftRecords(Context context) {
        ArrayList records = new ArrayList();
        if (context == null) {
            return records;
        }
        String string = context.getSharedPreferences("songlist_hub_store", 0).getString("draft_records", "[]");
        if (TextUtils.isEmpty(string)) {
            return records;
        }
        try {
            JSONArray jsonArray = new JSONArray(string);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                if (item != null) {
                    String draftId = item.optString("draftId");
                    if (!TextUtils.isEmpty(draftId)) {
                        records.add(new DraftRecord(draftId, item.optString("templateId"), item.optLong("remoteTemplateId"), item.optString("draftName"), item.optString("templateTitle", item.optString("title")), item.optString("templateSubtitle", item.optString("subtitle")), item.optLong("updatedAt"), item.optInt("openCount"), item.optInt("exportCount"), item.optString("lastAction", "继续编辑")));
                    }
                }
            }
        } catch (Exception unused) {
        }
        // The sort runs even after a parse error, so callers always get the same order as the
        // other draft methods.
        Collections.sort(records, new SwitchableComparator(3));
        return records;
    }
    public static Object getOrCreateController(ViewGroup container, Object factory) throws ReflectiveOperationException {
        // The controller is cached on the container's tag, so every caller for the same container
        // gets the same instance. The controller classes are the fragment library's own.
        Object tag = container.getTag(ViewTagIds.special_effects_controller_view_tag);
        // A tag holding any other object is overwritten below. Both classes are looked up by name,
        // so if either is absent, a ReflectiveOperationException is thrown.
        if (Class.forName("androidx.fragment.app.SpecialEffectsController").isInstance(tag)) {
            return tag;
        }
        java.lang.reflect.Constructor<?> constructor = Class.forName("androidx.fragment.app.DefaultSpecialEffectsController").getDeclaredConstructor(ViewGroup.class);
        // setAccessible lets newInstance reach the constructor even if it isn't public.
        constructor.setAccessible(true);
        Object controller = constructor.newInstance(container);
        container.setTag(ViewTagIds.special_effects_controller_view_tag, controller);
        return controller;
    }

    /**
     * Big-endian 4-byte read from index: 00 00 01 00 gives 256. index+3 must lie inside the array.
     */
    public static final int readInt(int index, byte[] bytes) {
        int next = index + 1;
        int i = ((bytes[index] & 255) << 24) | ((bytes[next] & 255) << 16);
        int i2 = next + 1;
        return i | ((bytes[i2] & 255) << 8) | (bytes[i2 + 1] & 255);
    }
    /**
     * Flag value 4 forces min to 1, and flag value 8 lifts max to Integer.MAX_VALUE. Parsing and
     * range checks happen in getLongProperty, and because min and max are ints, any value it
     * returns fits the int cast. Example: with flags 4, the property "0" throws because 0 < 1.
     */
    public static int getIntProperty(String name, int defaultValue, int min, int max, int flags) {
        if ((flags & 4) != 0) {
            min = 1;
        }
        if ((flags & 8) != 0) {
            max = Integer.MAX_VALUE;
        }
        return (int) getLongProperty(defaultValue, min, max, name);
    }
    /**
     * A null closeable does nothing, and any exception from close is discarded.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception unused) {
            }
        }
    }
    /**
     * Returns null for a null context or when DeviceInfoHelper.getInfo throws.
     */
    public static String readDeviceInfo(Context context) {
        String str = null;
        if (context == null) {
            return null;
        }
        try {
            return DeviceInfoHelper.getInfo(context);
        } catch (Exception unused) {
            return str;
        }
    }
    /**
     * Exact, case-sensitive match against four fixed labels; null gives false.
     */
    public static boolean isTaskType(String str) {
        return "任务".equals(str) || "买8".equals(str) || "买大头".equals(str) || "补位后任务排".equals(str);
    }
    /**
     * Returns false only for the six listed labels and true for anything else, including null.
     */
    public static boolean isOtherOrderType(String str) {
        return ("优先手速".equals(str) || "手速".equals(str) || "固定".equals(str) || "连排".equals(str) || "补位".equals(str) || "手动补".equals(str)) ? false : true;
    }
    /**
     * Sends a server logout when the access token is non-empty, clears local account and token
     * state, then opens LoginActivity with the logout extra and finishes the caller. Errors from
     * the server call are swallowed, so local state is cleared even if that call fails. The token
     * is read before clearTokens runs, so the request still gets it.
     */
    public static void logout(android.app.Activity activityContext) {
        if (activityContext != null) {
            try {
                String token = TokenManager.getInstance(activityContext).getAccessToken();
                if (!TextUtils.isEmpty(token)) {
                    AppContainer.getInstance(activityContext).repository.logout(token, new MultiTaskHelper(9));
                }
            } catch (Exception unused) {
            }
        }
        // Local clearing runs even when the activity is null.
        AccountManager.getInstance().clear();
        TokenManager.getInstance(activityContext).clearTokens();
        if (activityContext != null) {
            Intent intent = new Intent(activityContext, (Class<?>) LoginActivity.class);
            intent.putExtra("logout", true);
            intent.addFlags(268468224);
            activityContext.startActivity(intent);
            activityContext.finish();
        }
    }
    /**
     * Makes the set last as long as its longest member. It finds the latest startDelay + duration,
     * prepends a ValueAnimator that does nothing for that long, then plays everything together.
     * The spacer is added to the caller's list. Example: animators of (100 ms delay, 200 ms) and
     * (0, 250 ms) give a 300 ms spacer; an empty list gives a 0 ms one.
     */
    public static void playTogetherWithDelay(AnimatorSet animatorSet, ArrayList animatorArrayList) {
        int size = animatorArrayList.size();
        long maxEnd = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animatorArrayList.get(i);
            maxEnd = Math.max(maxEnd, animator.getStartDelay() + animator.getDuration());
        }
        ValueAnimator spacer = ValueAnimator.ofInt(0, 0);
        spacer.setDuration(maxEnd);
        animatorArrayList.add(0, spacer);
        animatorSet.playTogether(animatorArrayList);
    }
    /**
     * Accumulates values while allocating as little as possible. null plus a gives a; a plus b
     * gives a new list [a, b]; a list plus c appends c to that same list and returns it. A single
     * value that is itself an ArrayList is treated as the accumulator and gets mutated.
     */
    public static final Object collectValues(Object obj, Object obj2) {
        if (obj == null) {
            return obj2;
        }
        if (obj instanceof ArrayList) {
            ((ArrayList) obj).add(obj2);
            return obj;
        }
        ArrayList arrayList = new ArrayList(4);
        arrayList.add(obj);
        arrayList.add(obj2);
        return arrayList;
    }
    // Expects the layout written by encryptWithKeystore: [IV length][IV][cipher text]
    public static byte[] decryptWithKeystore(byte[] encrypted) {
        if (encrypted.length == 0) {
            return new byte[0];
        }
        try {
            // Fewer than 2 bytes can't hold a length byte plus any IV.
            if (encrypted.length < 2) {
                throw new IllegalArgumentException("Encrypted bytes too short");
            }
            int ivLength = encrypted[0] & 255;
            // The stored IV length must be 1 to 32, and at least one byte of cipher text must
            // follow the IV.
            if (ivLength <= 0 || ivLength > 32) {
                throw new IllegalArgumentException("Invalid IV length");
            }
            if (encrypted.length <= ivLength + 1) {
                throw new IllegalArgumentException("Cipher text missing");
            }
            byte[] iv = Arrays.copyOfRange(encrypted, 1, ivLength + 1);
            byte[] cipherText = Arrays.copyOfRange(encrypted, ivLength + 1, encrypted.length);
            SecretKey secretKey = getOrCreateSecretKey();
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is DECRYPT_MODE. doFinal checks the 128-bit GCM tag, so altered or foreign
            // data fails and is rethrown as IllegalStateException.
            cipher.init(2, secretKey, new GCMParameterSpec(128, iv));
            return cipher.doFinal(cipherText);
        } catch (Throwable th) {
            throw new IllegalStateException("Local keystore decryption failed", th);
        }
    }
    /**
     * Returns the AES key kept under a fixed alias in the Android keystore, generating it on first
     * use, so encryption and decryption share the same key. A generated key is 256-bit and limited
     * to GCM without padding, for purposes 3 (encrypt plus decrypt). It requires randomized
     * encryption and needs no user authentication.
     */
    public static SecretKey getOrCreateSecretKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        KeyStore.Entry entry = keyStore.getEntry("maiyou_psd_local_storage_v1", null);
        if (entry instanceof KeyStore.SecretKeyEntry) {
            return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
        }
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder("maiyou_psd_local_storage_v1", 3).setKeySize(256).setBlockModes(new String[]{"GCM"}).setEncryptionPaddings(new String[]{"NoPadding"}).setRandomizedEncryptionRequired(true).setUserAuthenticationRequired(false).build());
        return keyGenerator.generateKey();
    }

    // Throws a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing and the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...) to satisfy
        // flow analysis.
        throw (T) thrown;
    }
}
