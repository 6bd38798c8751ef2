/*
 * One class serving several unrelated roles, chosen by the constructor that built the instance.
 * The roles are monitoring setup, reading format and version data from a QR bit matrix, finding
 * the shortest QR encoding of a string, HMAC-SHA1 signing, widening transformed bounds, and
 * relaying app lifecycle changes over a channel. The untyped fields text, cache, encoding and flag
 * are reused by every role, and the methods cast them back to the types their role's constructor
 * stored. Derived values such as the key, the format info and the version are cached in those
 * fields after the first successful read.
 */
package app.core;

import android.app.Application;
import android.util.Base64;

import com.aliyun.emas.apm.ReportClient;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class QrCodeEncoder {
    // 随构造方式而定：待编码文本、位矩阵、组件列表、变换矩阵或当前生命周期状态
    public Object text;
    // 随构造方式而定：签名密钥、格式信息、纠错级别、注册标记、生命周期通道或输入插件
    public Object cache;
    // 随构造方式而定：签名密钥串、版本、字符集编码器、边界数组或上次上报的生命周期状态
    public Object encoding;
    /**
     * Per role, this flag reads the matrix transposed in appendBit, marks an affine transform in
     * updateBounds, picks the given key string over the derived key in sign, or holds the last
     * focus value in updateLifecycleState.
     */
    public boolean flag;
    // Default instance only: whether the monitoring modules log in debug detail.
    public boolean debugEnabled;

    /**
     * Default monitoring instance: an empty monitor-type list for registerBizId and an unset
     * AtomicBoolean that lets registerLifecycle run once.
     */
    public QrCodeEncoder() {
        this.text = new ArrayList<>();
        this.encoding = null;
        this.flag = false;
        this.cache = new AtomicBoolean(false);

        CacheConfig config = CacheConfig.instance;
        // The report host is a setting (e.g. http://127.0.0.1:8080); unset, nothing is reported.
        config.host = System.getProperty(ReportClient.HOST_PROPERTY);
        ReportSettings.host = System.getProperty(ReportClient.HOST_PROPERTY);
        // After report settings are initialized, the host goes straight into the live client's
        // disk-cache config in state 2, where a null host leaves that config unchanged; in any
        // other state it is parked in pendingHost.
        if (ReportSettings.initialized) {
            HaNetworkManager manager = HaNetworkManager.instance;
            String host = ReportSettings.host;
            // 状态为 2 时直接写入当前配置，否则先暂存
            if (manager.state.get() == 2) {
                CacheConfig current = manager.client.diskCache.config;
                if (host != null) {
                    current.host = host;
                }
            } else {
                manager.pendingHost = host;
            }
        }
        // The enabled flag is read once, and both TLog setup calls are gated on that same value.
        boolean enabled = TLogConfig.enabled;
        if (enabled) {
            TLogConfig.setMessageHost();
        }
        if (enabled) {
            TLogConfig.setOssBucket();
        }
    }

    /**
     * QR symbols are 17 + 4 × version modules wide, so a valid height is at least 21 and leaves
     * remainder 1 mod 4. For example, 21 and 25 pass, while 22 throws. A null cache makes
     * readFormatInformation read the bits.
     */
    public QrCodeEncoder(BitMatrix bitMatrix) throws PreallocatedException {
        this.cache = null;
        int dimension = bitMatrix.height;
        if (dimension < 21 || (dimension & 0x03) != 1) {
            throw PreallocatedException.getInstance();
        }
        this.text = bitMatrix;
    }

    /**
     * No state is seen or reported yet, and focus is assumed to be true. updateLifecycleState
     * sends its messages on the "flutter/lifecycle" channel.
     */
    public QrCodeEncoder(MessageChannel messenger) {
        this.text = null;
        this.encoding = null;
        this.flag = true;
        PolicyConsentManager messageChannel = new PolicyConsentManager(messenger, "flutter/lifecycle", ChannelCodec.instance, null);
        this.cache = messageChannel;
    }

    /**
     * The second string is the HMAC key used when exporter is true. A null cache makes getKey
     * derive its key on first use.
     */
    public QrCodeEncoder(String updateService, String exportService, boolean exporter) {
        this.cache = null;
        this.text = updateService;
        this.encoding = exportService;
        this.flag = exporter;
    }

    /**
     * The matrix is a 4×4 transform read column-major: x uses elements 0, 4 and 12, y uses 1, 5
     * and 13, and w uses 3, 7 and 15.
     */
    public QrCodeEncoder(io.flutter.plugin.editing.TextInputPlugin owner, boolean isAffine, double[] matrix, double[] bounds) {
        this.cache = owner;
        this.flag = isAffine;
        this.text = matrix;
        this.encoding = bounds;
    }

    public QrCodeEncoder(String str, Charset charset, boolean serviceId, ErrorCorrectionLevel errorCorrection) {
        this.text = str;
        this.flag = serviceId;
        this.encoding = new CharsetEncoderSet(str, charset);
        this.cache = errorCorrection;
    }

    /**
     * One step of the shortest-path search. From the best edge ending at position state (null at
     * the start), it proposes one edge per mode that can begin with that character, and
     * putBestCandidate files each edge under state plus its length. Byte mode gets one edge per
     * encoder that can take the character, while kanji, alphanumeric and numeric edges use encoder
     * 0.
     */
    public final void addCandidates(QrVersion version, EncodingEdge[][][] characterCount, int state, EncodingEdge characterCountSize) {
        CharsetEncoderSet encoderSet = (CharsetEncoderSet) this.encoding;
        int end = encoderSet.encoders.length;
        int start = encoderSet.priorityIndex;
        // 优先编码器能编码当前字符时只尝试它
        if (start >= 0) {
            char ch = ((String) this.text).charAt(state);
            if (encoderSet.encoders[start].canEncode("" + ch)) {
                end = start + 1;
            } else {
                start = 0;
            }
        } else {
            start = 0;
        }
        for (; start < end; start++) {
            CharsetEncoderSet currentSet = (CharsetEncoderSet) this.encoding;
            char ch = ((String) this.text).charAt(state);
            if (currentSet.encoders[start].canEncode("" + ch)) {
                QrMode byteMode = QrMode.BYTE;
                putBestCandidate(characterCount, state, new EncodingEdge(this, byteMode, state, start, 1, characterCountSize, version));
            }
        }

        QrMode kanji = QrMode.KANJI;
        if (canEncodeChar(kanji, ((String) this.text).charAt(state))) {
            putBestCandidate(characterCount, state, new EncodingEdge(this, kanji, state, 0, 1, characterCountSize, version));
        }

        int length = ((String) this.text).length();
        QrMode alphanumeric = QrMode.ALPHANUMERIC;
        if (canEncodeChar(alphanumeric, ((String) this.text).charAt(state))) {
            int next = state + 1;
            // Alphanumeric edges span one or two characters. For "AB" at state 0 the edge spans 2
            // and is filed at index 2.
            int count = next < length && canEncodeChar(alphanumeric, ((String) this.text).charAt(next)) ? 2 : 1;
            putBestCandidate(characterCount, state, new EncodingEdge(this, alphanumeric, state, 0, count, characterCountSize, version));
        }

        QrMode numeric = QrMode.NUMERIC;
        if (canEncodeChar(numeric, ((String) this.text).charAt(state))) {
            int next = state + 1;
            int count;
            // Numeric edges span up to three digits. "1234" at state 0 gives a 3-digit edge filed
            // at index 3, and "12A" gives a 2-digit edge.
            if (next < length && canEncodeChar(numeric, ((String) this.text).charAt(next))) {
                int afterNext = state + 2;
                count = afterNext < length && canEncodeChar(numeric, ((String) this.text).charAt(afterNext)) ? 3 : 2;
            } else {
                count = 1;
            }
            putBestCandidate(characterCount, state, new EncodingEdge(this, numeric, state, 0, count, characterCountSize, version));
        }
    }

    /**
     * Checks a character by mode ordinal. Ordinal 1 accepts ASCII digits, 2 accepts characters
     * below '`' whose alphanumeric table entry is not -1, 4 accepts anything, and 6 defers to the
     * kanji check. Every other ordinal rejects.
     */
    public static boolean canEncodeChar(QrMode args, char ch) {
        switch (args.ordinal()) {
            case 1: {
                return ch >= '0' && ch <= '9';
            }
            case 2: {
                int n = -1;
                if (ch < '`') {
                    n = EncoderUtils.ALPHANUMERIC_TABLE[ch];
                }
                return n != -1;
            }
            case 4: {
                return true;
            }
            case 6: {
                return EncoderUtils.isKanjiEncodable(String.valueOf(ch));
            }
        }
        return false;
    }

    /**
     * Lazily derives a 32-byte key. It runs the RC4 key schedule over a fixed string, then XORs 32
     * keystream bytes into a zeroed buffer, so the key is the raw keystream. If scheduling throws,
     * the key becomes null, and because null is stored the next call derives it again.
     */
    public final byte[] getKey() {
        if ((byte[]) this.cache == null) {
            byte[] encbyte = new byte[32];
            Rc4State arc4Engine = new Rc4State(0);
            int[] m = arc4Engine.box;
            for (int i = 0; i < 256; i++) {
                m[i] = i;
            }
            arc4Engine.i = 0;
            arc4Engine.j = 0;
            try {
                String str = "RC4_KEY_PLACEHOLDER";
                int x = 0;
                int y = 0;
                // RC4 密钥调度
                for (int i = 0; i < 256; i++) {
                    char a = str.charAt(y);
                    int b = m[i];
                    x = (x + (int) a + b) % 256;
                    m[i] = m[x];
                    m[x] = b;
                    y = (y + 1) % 256;
                }
            } catch (Exception exception) {
                arc4Engine = null;
            }
            if (arc4Engine != null) {
                int i = arc4Engine.i;
                int j = arc4Engine.j;
                for (int k = 0; k < 32; k++) {
                    i = (i + 1) % 256;
                    int temp3 = m[i];
                    j = (j + temp3) % 256;
                    m[i] = m[j];
                    m[j] = temp3;
                    int key = (m[i] + m[j]) % 256;
                    byte z = (byte) (encbyte[k] ^ m[key]);
                    encbyte[k] = z;
                }
                arc4Engine.i = i;
                arc4Engine.j = j;
            } else {
                encbyte = null;
            }
            this.cache = encbyte;
        }
        return (byte[]) this.cache;
    }

    /**
     * Shifts one module into an accumulator: 0b101 becomes 0b1011 for a set module and 0b1010 for
     * an unset one. When flag is set, the coordinates are swapped.
     */
    public final int appendBit(int x, int y, int bitValue) {
        boolean bit = this.flag ? ((BitMatrix) this.text).get(y, x) : ((BitMatrix) this.text).get(x, y);
        return bit ? (bitValue << 1) | 1 : bitValue << 1;
    }

    /**
     * Flips every module selected by the format info's mask pattern. Because mirror relies on a
     * flip toggling a module, a second call restores the original. Does nothing until
     * readFormatInformation has cached the format info.
     */
    public final void applyMask() {
        if ((FormatInfo) this.cache == null) {
            return;
        }
        MaskPattern dataMask;
        int y;
        int x;
        int dimension;
        int version3;
        dataMask = MaskPattern.values()[((FormatInfo) this.cache).dataMask];
        BitMatrix matrix = (BitMatrix) this.text;
        dimension = matrix.height;
        int limit = dimension;
        version3 = 0;
        while (version3 < limit) {
            for (y = 0; y < dimension; ++y) {
                x = version3;
                if (dataMask.isMasked(x, y)) {
                    matrix.flip(y, x);
                }
            }
            ++version3;
        }
    }

    /**
     * Maps a point through the matrix and widens the bounds to include it, dividing by w for
     * non-affine transforms. With an identity matrix and bounds [0, 2, 0, 5], the point (3, 4)
     * raises max x to 3 and leaves the y range unchanged.
     */
    public final void updateBounds(double pointX, double pointY) {
        double w;
        if (this.flag) {
            w = 1.0;
        } else {
            w = 1.0 / (pointX * ((double[]) this.text)[3] + pointY * ((double[]) this.text)[7] + ((double[]) this.text)[15]);
        }
        double x = w * (pointX * ((double[]) this.text)[0] + pointY * ((double[]) this.text)[4] + ((double[]) this.text)[12]);
        double y = w * (pointX * ((double[]) this.text)[1] + pointY * ((double[]) this.text)[5] + ((double[]) this.text)[13]);
        // 依次为 x 最小值、x 最大值、y 最小值、y 最大值
        if (x < ((double[]) this.encoding)[0]) {
            ((double[]) this.encoding)[0] = x;
        } else {
            if (x > ((double[]) this.encoding)[1]) {
                ((double[]) this.encoding)[1] = x;
            }
        }
        if (y < ((double[]) this.encoding)[2]) {
            ((double[]) this.encoding)[2] = y;
        } else {
            if (y > ((double[]) this.encoding)[3]) {
                ((double[]) this.encoding)[3] = y;
            }
        }
    }

    /**
     * Synchronized on the class, so concurrent callers get the holder's instance one at a time.
     */
    public static synchronized QrCodeEncoder getInstance() {
        QrCodeEncoder instance;
        instance = EncoderHolder.instance;
        return instance;
    }

    /**
     * Size 1 gives version 9, size 2 gives version 26, and any other non-zero size, including a
     * negative one, gives version 40. Size 0 throws a NullPointerException.
     */
    public static QrVersion versionForSize(int size) {
        if (size == 0) {
            throw null;
        }
        int index = size - 1;
        if (index != 0) {
            if (index != 1) {
                return QrVersion.forNumber(40);
            }
            return QrVersion.forNumber(26);
        }
        return QrVersion.forNumber(9);
    }

    /**
     * Files edge t at array[i + t.characterLength][t.charsetIndex][slot]. The slot comes from the
     * mode ordinal (1→2, 2→1, 4→3, 6→0, null→0), and any other ordinal throws.
     */
    public static void putBestCandidate(EncodingEdge[][][] array, int i, EncodingEdge t) {
        EncodingEdge[] slots = array[i + t.characterLength][t.charsetIndex];
        QrMode mode = t.mode;
        int n;
        if (mode != null) {
            switch (mode.ordinal()) {
                case 1: {
                    n = 2;
                    break;
                }
                case 2: {
                    n = 1;
                    break;
                }
                case 4: {
                    n = 3;
                    break;
                }
                case 6: {
                    n = 0;
                    break;
                }
                default: {
                    throw new IllegalStateException("Illegal mode " + mode);
                }
            }
        } else {
            n = 0;
        }
        // 同一位置只保留总长度最小的候选
        if (slots[n] == null || slots[n].totalSize > t.totalSize) {
            // Ties keep the existing edge: a slot holding total size 20 is replaced by an edge of
            // size 18 but not by another of size 20.
            slots[n] = t;
        }
    }

    /**
     * Returns the Base64 HMAC-SHA1 digest without line breaks, or null when either configured
     * string or the content is null. Any Mac failure, such as SecretKeySpec rejecting a null
     * derived key, returns an empty string. Byte conversion uses the platform default charset.
     */
    public final String sign(String content) {
        if ((String) this.text != null) {
            Object key = this.encoding;
            if ((String) key != null) {
                if (content == null) {
                    return null;
                }
                String signature = "";
                try {
                    if (this.flag) {
                        byte[] keyBytes = ((String) key).getBytes();
                        byte[] data = content.getBytes();
                        Mac instance = Mac.getInstance("HmacSHA1");
                        instance.init(new SecretKeySpec(keyBytes, instance.getAlgorithm()));
                        signature = Base64.encodeToString(instance.doFinal(data), Base64.NO_WRAP);
                    } else {
                        byte[] keyBytes = getKey();
                        byte[] data = content.getBytes();
                        Mac instance = Mac.getInstance("HmacSHA1");
                        instance.init(new SecretKeySpec(keyBytes, instance.getAlgorithm()));
                        signature = Base64.encodeToString(instance.doFinal(data), Base64.NO_WRAP);
                    }
                } catch (Exception e) {
                    // 签名失败时返回空串
                }
                return signature;
            }
        }
        return null;
    }

    /**
     * Shortest-path search in which edges[i][encoder][slot] holds the best edge ending after i
     * characters. Edges only move forward, so by the time position i is extended in increasing
     * order, every edge ending there is final. The text must be non-empty because seeding reads
     * character 0.
     */
    public final EncodedResult encode(QrVersion version) throws CodeException {
        int length = ((String) this.text).length();
        int encoderCount = ((CharsetEncoderSet) this.encoding).encoders.length;
        EncodingEdge[][][] edges = new EncodingEdge[length + 1][encoderCount][4];
        addCandidates(version, edges, 0, null);
        for (int i = 1; i <= length; i++) {
            for (int j = 0; j < ((CharsetEncoderSet) this.encoding).encoders.length; j++) {
                for (int k = 0; k < 4; k++) {
                    EncodingEdge edge = edges[i][j][k];
                    if (edge != null && i < length) {
                        addCandidates(version, edges, i, edge);
                    }
                }
            }
        }
        int bestEncoder = -1;
        int minSize = Integer.MAX_VALUE;
        int bestMode = -1;
        for (int j = 0; j < ((CharsetEncoderSet) this.encoding).encoders.length; j++) {
            for (int k = 0; k < 4; k++) {
                EncodingEdge edge = edges[length][j][k];
                if (edge != null) {
                    int size = edge.totalSize;
                    // Strict less-than keeps the first minimum found in encoder-then-slot order.
                    if (size < minSize) {
                        bestEncoder = j;
                        bestMode = k;
                        minSize = size;
                    }
                }
            }
        }
        if (bestEncoder < 0) {
            throw new CodeException(StringHelper.appendToString(new StringBuilder("Internal error: failed to encode \""), (String) this.text, "\""));
        }
        return new EncodedResult(this, version, edges[length][bestEncoder][bestMode]);
    }

    /**
     * Joins the enabled monitor types with underscores in the fixed order crash, apm, tlog, so apm
     * plus tlog gives "ha-apm_ha-tlog". It then points the shared report session at the app
     * context and this id, queues the session's report task, and registers the session as a
     * lifecycle listener under the dispatcher lock.
     */
    public final void registerBizId(ApmSettings config) {
        String s;
        if (((List) this.text).contains(MonitorType.crashreporter)) {
            s = "ha-crash";
        } else {
            s = "";
        }
        if (((List) this.text).contains(MonitorType.apm)) {
            if (s.length() != 0) {
                s = s.concat("_");
            }
            s = StringHelper.concat(s, "ha-apm");
        }
        if (((List) this.text).contains(MonitorType.tlog)) {
            if (s.length() != 0) {
                s = s.concat("_");
            }
            s = StringHelper.concat(s, "ha-tlog");
        }
        if (s != null) {
            HashMap map = StringHelper.hashMapOf("_aliyun_biz_id", s);
            ReportSession session = ReportSessionHolder.instance;
            session.context = config.applicationContext;
            session.extraParams = map;
            ReportTask task = new ReportTask(session, 0);
            session.executor.execute(task);
            LifecycleCallbackDispatcher tracker = LifecycleCallbackDispatcher.getInstance();
            synchronized (tracker.lock) {
                tracker.listeners.add(session);
            }
        }
    }

    /**
     * Transposes the matrix in place by visiting each pair with y > x once and flipping both
     * modules only when they differ. It assumes a square matrix.
     */
    public final void mirror() {
        BitMatrix matrix = (BitMatrix) this.text;
        for (int x = 0; x < matrix.width; x++) {
            for (int y = x + 1; y < matrix.height; y++) {
                if (matrix.get(x, y) != matrix.get(y, x)) {
                    matrix.flip(y, x);
                    matrix.flip(x, y);
                }
            }
        }
    }

    /**
     * compareAndSet lets only the first call register the shared dispatcher and a new
     * LifecycleCallbacks; later calls return at once.
     */
    public final void registerLifecycle(Application application) {
        if (!((AtomicBoolean) this.cache).compareAndSet(false, true)) {
            return;
        }

        if (null != application) {
            application.registerActivityLifecycleCallbacks(LifecycleCallbackDispatcher.getInstance());
        }
        application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
    }

    /**
     * Reads both 15-bit format copies through appendBit. The first copy is read from positions
     * (0..5, 8), (7, 8), (8, 8), (8, 7) and (8, 5..0). The second is read from (8,
     * dimension-1..dimension-7) and (dimension-8..dimension-1, 8). If decoding fails, it retries
     * with both words XORed by 0x5412. A failure leaves cache null and throws.
     */
    public final FormatInfo readFormatInformation() throws PreallocatedException {
        FormatInfo cached = (FormatInfo) this.cache;
        if (cached != null) {
            return cached;
        }
        int bits2 = 0;
        int bits1 = 0;
        for (int i = 0; i < 6; i++) {
            bits1 = appendBit(i, 8, bits1);
        }
        bits1 = appendBit(8, 7, appendBit(8, 8, appendBit(7, 8, bits1)));
        for (int j = 5; j >= 0; j--) {
            bits1 = appendBit(8, j, bits1);
        }
        int dimension = ((BitMatrix) this.text).height;
        int jMin = dimension - 7;
        for (int j = dimension - 1; j >= jMin; j--) {
            bits2 = appendBit(8, j, bits2);
        }
        for (int i = dimension - 8; i < dimension; i++) {
            bits2 = appendBit(i, 8, bits2);
        }
        FormatInfo info = FormatInfo.decode(bits1, bits2);
        if (info == null) {
            info = FormatInfo.decode(bits1 ^ 0x5412, bits2 ^ 0x5412);
        }
        this.cache = info;
        if (info == null) {
            throw PreallocatedException.getInstance();
        }
        return info;
    }

    /**
     * Sizes up to version 6 are computed as (dimension - 17) / 4, so 25 gives 2, and are not
     * cached. Larger sizes read an 18-bit 6×3 block, for example x from 36 down to 34 at dimension
     * 45. The decoded version is accepted only if number × 4 + 17 equals the dimension.
     */
    public final QrVersion readVersion() throws PreallocatedException {
        QrVersion parsed = (QrVersion) this.encoding;
        if (parsed != null) {
            return parsed;
        }
        int dimension = ((BitMatrix) this.text).height;
        int provisional = (dimension - 17) / 4;
        if (provisional <= 6) {
            return QrVersion.forNumber(provisional);
        }
        int min = dimension - 11;
        int bits = 0;
        for (int y = 5; y >= 0; y--) {
            for (int x = dimension - 9; x >= min; x--) {
                bits = appendBit(x, y, bits);
            }
        }
        QrVersion version = QrVersion.decode(bits);
        if (version != null && version.number * 4 + 17 == dimension) {
            this.encoding = version;
            return version;
        }
        // The first copy failed or did not match the size, so the second copy is read with x and y
        // roles swapped.
        bits = 0;
        for (int x = 5; x >= 0; x--) {
            for (int y = dimension - 9; y >= min; y--) {
                bits = appendBit(x, y, bits);
            }
        }
        QrVersion mirrored = QrVersion.decode(bits);
        if (mirrored == null || mirrored.number * 4 + 17 != dimension) {
            throw PreallocatedException.getInstance();
        }
        this.encoding = mirrored;
        return mirrored;
    }

    /**
     * Merges focus into the state: ordinal 1 becomes RESUMED when focused and INACTIVE otherwise,
     * ordinals 0 and 2 to 4 pass through, and others map to null. A message such as
     * "AppLifecycleState.inactive" is sent only when the derived state differs from the last one
     * sent.
     */
    public final void updateLifecycleState(AppLifecycleState state, boolean focused) {
        AppLifecycleState current = (AppLifecycleState) this.text;
        if (current == state && focused == this.flag) {
            return;
        }
        // When there is no state now and none before, only focus is kept and nothing is sent.
        if (state == null && current == null) {
            this.flag = focused;
            return;
        }
        int ordinal = state.ordinal();
        AppLifecycleState reported;
        if (ordinal != 0) {
            if (ordinal == 1) {
                if (focused) {
                    reported = AppLifecycleState.RESUMED;
                } else {
                    reported = AppLifecycleState.INACTIVE;
                }
            } else if (ordinal != 2 && ordinal != 3 && ordinal != 4) {
                reported = null;
            } else {
                reported = state;
            }
        } else {
            reported = state;
        }
        this.text = state;
        this.flag = focused;
        if (reported == (AppLifecycleState) this.encoding) {
            return;
        }
        String message = "AppLifecycleState." + reported.name().toLowerCase(Locale.ROOT);
        ((PolicyConsentManager) this.cache).sendMessage(message, null);
        this.encoding = reported;
    }

    public final boolean getFlag() {
        return this.flag;
    }
}
