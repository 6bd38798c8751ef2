package app.core;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A request's answer, handed to the screen that asked. kind says which request: 26 the member
 * infos fetched for a fixed-schedule slot (second the slot, third the picked ids), 27 the groups
 * the user joined, for the work bench's group picker (second the sheet, third its list), 29 the
 * login user's info in a group, for the clock-in records sheet's watermark (second the sheet).
 * Made with three values, it answers the clock-in detail text request (second the text view,
 * third the copy button).
 */
public final class BatchEvent implements ResultCallback7, V2TIMValueCallback, ApiCallback3 {
    public final Object host;
    public final Object second;
    public final Object third;
    public final int kind;

    public BatchEvent(Object host, Object second, Object third, int kind) {
        this.host = host;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    public BatchEvent(Activity host, Object second, Object third) {
        this(host, second, third, -1);
    }

    // As a key builder (made with no value or with a marker): the parameters, the key bytes
    // (payload or keyMaterial), the key id (idRequirement or prefixSetting) and, for AES-CMAC
    // parameters, the sizes and the variant (prefixSetting).
    public Object parameters;
    public Object payload;
    public Object keyMaterial;
    public Object prefixSetting;
    public Object idRequirement;
    public Integer keySize;
    public Integer tagSize;

    public BatchEvent() {
        this(null, null, null, -1);
    }

    public BatchEvent(Object marker) {
        this(null, null, null, -1);
    }

    // As a batch of the network monitor's records: the records (CacheKeyValue), where they came
    // from (CacheSource) and, for one read back from disk, its file.
    public List entries;
    public Object source;
    public String file;

    public BatchEvent(ArrayList entries) {
        this(null, null, null, -1);
        this.entries = entries;
        this.source = CacheSource.MEMORY;
    }

    public final String filePath() {
        return file;
    }

    public BatchEvent(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(null, null, null, -1);
    }

    public BatchEvent(HmacKeyToken marker) {
        this(null, null, null, -1);
    }

    // As the decoder of a GS1 barcode's fields: the row's bits they are read from.
    public BitArray information;

    public BatchEvent(BitArray information) {
        this(null, null, null, -1);
        this.information = information;
    }

    /** The unsigned number held in the bits from pos on, the first bit the most significant. */
    public final int extractNumericValue(int pos, int bits) {
        int value = 0;
        for (int i = 0; i < bits; i++) {
            if (information.get(pos + i)) {
                value |= 1 << (bits - i - 1);
            }
        }
        return value;
    }

    // As a view model provider: the store the holders are kept in, by their class's key, and the
    // factory that makes a holder the store doesn't have yet.
    public CloseableCache store;
    public ServiceProvider factory;

    public BatchEvent(CloseableCache store, ServiceProvider factory) {
        this(null, null, null, -1);
        this.store = store;
        this.factory = factory;
    }

    /** The store's holder of that class, made by the factory and kept on first use. */
    public final ResourceHolder get(Class cls) {
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + cls.getCanonicalName();
        Object holder = store.entries.get(key);
        if (!cls.isInstance(holder)) {
            holder = factory.getService(cls);
            store.entries.put(key, holder);
        }
        return (ResourceHolder) holder;
    }

    public final void setKeySize(int keySize) {
        this.keySize = keySize;
    }

    public final void setTagSize(int tagSize) {
        this.tagSize = tagSize;
    }

    public final AesEaxKeyManager buildEax() throws GeneralSecurityException {
        AesEaxParameters params = (AesEaxParameters) parameters;
        CallbackDispatcher key = checkKey(params, payload, params == null ? 0 : params.keySize);
        return new AesEaxKeyManager(params, key, CryptoConstants.outputPrefix(params.variant, (Integer) idRequirement), (Integer) idRequirement);
    }

    public final AesGcmKeyValue buildGcm() throws GeneralSecurityException {
        AesAeadParameters params = (AesAeadParameters) parameters;
        CallbackDispatcher key = checkKey(params, payload, params == null ? 0 : params.keySize);
        return new AesGcmKeyValue(params, key, CryptoConstants.outputPrefix(params.variant, (Integer) idRequirement), (Integer) idRequirement);
    }

    public final AesGcmSivKey buildAesGcmSivKey() throws GeneralSecurityException {
        AesGcmSivParameters params = (AesGcmSivParameters) parameters;
        CallbackDispatcher key = checkKey(params, keyMaterial, params == null ? 0 : params.keySizeBytes);
        return new AesGcmSivKey(params, key, CryptoConstants.outputPrefix(params.variant, (Integer) prefixSetting), (Integer) prefixSetting);
    }

    public final AesCmacKeyType buildCmacKey() throws GeneralSecurityException {
        CmacParams params = (CmacParams) parameters;
        CallbackDispatcher key = checkKey(params, keyMaterial, params == null ? 0 : params.keySize);
        return new AesCmacKeyType(params, key, CryptoConstants.outputPrefix(params.variant, (Integer) prefixSetting), (Integer) prefixSetting);
    }

    public final HmacKeyFormat buildHmacKey() throws GeneralSecurityException {
        HmacKeyProto params = (HmacKeyProto) parameters;
        CallbackDispatcher key = checkKey(params, keyMaterial, params == null ? 0 : params.keySizeBytes);
        return new HmacKeyFormat(params, key, CryptoConstants.outputPrefix(params.variant, (Integer) prefixSetting), (Integer) prefixSetting);
    }

    public final CmacParams buildCmacParams() throws GeneralSecurityException {
        if (keySize == null) {
            throw new GeneralSecurityException("key size not set");
        }
        if (tagSize == null) {
            throw new GeneralSecurityException("tag size not set");
        }
        if (prefixSetting == null) {
            throw new GeneralSecurityException("variant not set");
        }
        if (keySize != 16 && keySize != 32) {
            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 128-bit and 256-bit AES keys are supported", keySize * 8));
        }
        if (tagSize < 10 || tagSize > 16) {
            throw new GeneralSecurityException("Invalid tag size for AesCmacParameters: " + tagSize);
        }
        return new CmacParams(keySize, tagSize, (KeyPrefix) prefixSetting);
    }

    /** The key bytes, once parameters and bytes are set and the bytes have the parameters' size. */
    private static CallbackDispatcher checkKey(Object params, Object keyBytes, int keySize) throws GeneralSecurityException {
        if (params == null || keyBytes == null) {
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        }
        CallbackDispatcher key = (CallbackDispatcher) keyBytes;
        if (key.size2() != keySize) {
            throw new GeneralSecurityException("Key size mismatch");
        }
        return key;
    }

    public final Activity activity() {
        return host instanceof Fragment ? ((Fragment) host).getActivity() : (Activity) host;
    }

    @Override
    public final void onResult(Map map) {
        activity().runOnUiThread(new UiTaskRunner(this, map, second, third, 6));
    }

    @Override
    public final void onSuccess(Object data) {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 24:
                // The avatar (second) is PUT to the signed URL off the main thread; third is the
                // progress dialog.
                new Thread(new UiTaskRunner(this, second, data, third, 4)).start();
                return;
            case 27: {
                ArrayList<NameValuePair> groups = new ArrayList<>();
                if (data != null) {
                    for (V2TIMGroupInfo info : (List<V2TIMGroupInfo>) data) {
                        NameValuePair group = new NameValuePair(info.getMemberCount(), info.getGroupID(), info.getGroupName());
                        group.value = info.getFaceUrl();
                        groups.add(group);
                    }
                }
                activity.runOnUiThread(new UiTaskRunner(this, groups, second, third, 8));
                return;
            }
            case 29: {
                // The name card is preferred, then the nickname, then the account itself.
                String name = TUILogin.getLoginUser();
                List<V2TIMGroupMemberFullInfo> members = (List<V2TIMGroupMemberFullInfo>) data;
                if (members != null && !members.isEmpty()) {
                    V2TIMGroupMemberFullInfo member = members.get(0);
                    if (!TextUtils.isEmpty(member.getNameCard())) {
                        name = member.getNameCard();
                    } else if (!TextUtils.isEmpty(member.getNickName())) {
                        name = member.getNickName();
                    }
                }
                activity.runOnUiThread(new TaskDispatcher(this, second, name, 18));
                return;
            }
            default:
                activity.runOnUiThread(new TaskDispatcher(data, second, third, 17));
        }
    }

    @Override
    public final void onError(int code, String message) {
        Activity activity = activity();
        if (activity == null) {
            return;
        }
        switch (kind) {
            case 24:
                activity.runOnUiThread(new UploadFailureTask((android.app.Dialog) third, new Exception(message), 0));
                return;
            case 26:
                // The picked members are still placed, by their ids.
                activity.runOnUiThread(new UiTaskRunner(this, null, second, third, 7));
                return;
            case 27:
                activity.runOnUiThread(new UiTaskRunner(this, new ArrayList<>(), second, third, 8));
                return;
            case 29:
                Logger2.e("ClockInRecordsActivity", "Failed to load member info: " + message);
                return;
            default:
                activity.runOnUiThread(new TaskDispatcher(null, second, third, 17));
        }
    }
}
