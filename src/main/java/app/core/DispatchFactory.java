/*
 * Serves several unrelated interfaces from one class, choosing behaviour by the int kind fixed at
 * construction. Gson object construction yields concurrent maps, and the Firebase version
 * extractor and task continuation forward to named static methods through HiddenCalls.call. create
 * parses a serialized key: kind 3 parses AES-GCM-SIV, 7 ChaCha20-Poly1305, 11 XChaCha20-Poly1305,
 * 16 AES-CMAC, and any other kind HMAC. Each key path checks the type URL, parses the proto bytes,
 * requires version 0 and builds the key from parameters, key bytes and the id requirement.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.gson.internal.ObjectConstructor;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

public final class DispatchFactory implements KeyMaker, SerializationParser, LibraryVersionComponent.VersionExtractor, Continuation, ObjectConstructor {
    /**
     * Read by every method to choose a branch. A value a method does not list sends it to that
     * method's default branch; for example, kind 28 in create takes the HMAC path.
     */
    public final int kind;

    public DispatchFactory(int i10) {
        this.kind = i10;
    }

    @Override // com.google.gson.internal.ObjectConstructor
    public Object construct() {
        // Only kind 28 builds a concurrent sorted map; every other kind, including ones meant for
        // other interfaces, builds a concurrent map.
        switch (this.kind) {
            case 28:
                // Kind 28 yields a ConcurrentSkipListMap, which keeps keys sorted by natural
                // order, so its keys must be mutually comparable. Neither map accepts null keys or
                // values.
                return new ConcurrentSkipListMap();
            default:
                return new ConcurrentHashMap();
        }
    }

    @Override // com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor
    public String extract(Object obj) {
        // Kinds 22 to 24 have their own extractors; any other kind uses the last one. obj must be
        // a Context, or the cast throws ClassCastException.
        int extractor = this.kind == 22 ? 0 : this.kind == 23 ? 1 : this.kind == 24 ? 2 : 3;
        // Builds the target name from the extractor index, so kind 23 asks for
        // lambda$getComponents$1 and kind 5 for lambda$getComponents$3. The receiver is null, the
        // single parameter type is Context, and whatever comes back is cast to String.
        return (String) HiddenCalls.call(FirebaseCommonRegistrar.class, null, "lambda$getComponents$" + extractor, new Class<?>[]{Context.class}, obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        // Ignores kind: every instance forwards the task to the same named method on
        // FcmBroadcastProcessor, with a null receiver and one Task parameter, and returns its
        // result unchanged.
        return HiddenCalls.call(FcmBroadcastProcessor.class, null, "lambda$bindToMessagingService$3", new Class<?>[]{Task.class}, task);
    }

    @Override
    public AppUtils2 create(KeyProto orthogonalPosition) throws GeneralSecurityException {
        switch (this.kind) {
            case 3:
                KeySerialization aesGcmSivSerialization = (KeySerialization) orthogonalPosition;
                // The URL check sits outside the try, so a wrong URL escapes as
                // IllegalArgumentException rather than GeneralSecurityException. The same holds in
                // every branch.
                if (!aesGcmSivSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    // Parses with an empty extension registry. A malformed payload raises
                    // InvalidProtocolBufferException2, which the catch below rethrows as
                    // GeneralSecurityException without the original cause.
                    KeyValueMessage aesGcmSivKeyProto = KeyValueMessage.parseFrom(aesGcmSivSerialization.value, ExtensionRegistry.getEmptyRegistry());
                    if (aesGcmSivKeyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    AesGcmSivParamsBuilder paramsBuilder = new AesGcmSivParamsBuilder((kotlin.jvm.internal.DefaultConstructorMarker) null);
                    int size = aesGcmSivKeyProto.getKeyValue().size();
                    // Only 16- or 32-byte keys pass, so a 24-byte key fails here.
                    // InvalidAlgorithmParameterException is a GeneralSecurityException and is not
                    // caught below, so it reaches the caller with its message intact.
                    if (size != 16 && size != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                    }
                    paramsBuilder.keySize = size;
                    ErrorHandler aesGcmSivPrefix = aesGcmSivSerialization.outputPrefixType;
                    // Maps the prefix type by ordinal: 1 gives TINK, 2 and 4 give CRUNCHY, 3 gives
                    // NO_PREFIX, and any other ordinal, such as 0, throws with the prefix's
                    // number. The ChaCha and XChaCha branches repeat this mapping with their own
                    // variant enums.
                    int aesGcmSivOrdinal = aesGcmSivPrefix.ordinal();
                    AesGcmSivVariant aesGcmSivVariant;
                    if (aesGcmSivOrdinal != 1) {
                        if (aesGcmSivOrdinal == 2) {
                            aesGcmSivVariant = AesGcmSivVariant.CRUNCHY;
                        } else if (aesGcmSivOrdinal != 3) {
                            if (aesGcmSivOrdinal != 4) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + aesGcmSivPrefix.getNumber());
                            }
                            aesGcmSivVariant = AesGcmSivVariant.CRUNCHY;
                        } else {
                            aesGcmSivVariant = AesGcmSivVariant.NO_PREFIX;
                        }
                    } else {
                        aesGcmSivVariant = AesGcmSivVariant.TINK;
                    }
                    paramsBuilder.variant = aesGcmSivVariant;
                    // Parameters are built before the key so the key builder receives a finished
                    // AesGcmSivParameters. The key bytes are wrapped by
                    // CallbackDispatcher.fromBytes.
                    AesGcmSivParameters aesGcmSivParams = paramsBuilder.build();
                    BatchEvent aesGcmSivKeyBuilder = new BatchEvent((kotlin.jvm.internal.DefaultConstructorMarker) null);
                    aesGcmSivKeyBuilder.parameters = aesGcmSivParams;
                    aesGcmSivKeyBuilder.keyMaterial = CallbackDispatcher.fromBytes(aesGcmSivKeyProto.getKeyValue().toByteArray(), ReferenceType.INSTANCE);
                    // idRequirement is passed through unchanged from the serialization; it is not
                    // derived from the prefix type.
                    aesGcmSivKeyBuilder.prefixSetting = aesGcmSivSerialization.idRequirement;
                    return aesGcmSivKeyBuilder.buildAesGcmSivKey();
                } catch (InvalidProtocolBufferException2 e) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            case 7:
                KeySerialization chachaSerialization = (KeySerialization) orthogonalPosition;
                TypePair chachaTypePair = ChaChaKeys.chachaKeyManager;
                if (!chachaSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    VersionedKeyValue versionedKeyValue = VersionedKeyValue.parseFrom(chachaSerialization.value, ExtensionRegistry.getEmptyRegistry());
                    // No key size is checked in this branch. The key bytes go straight to
                    // ChaChaKey.create together with the variant and id requirement.
                    if (versionedKeyValue.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    ErrorHandler chachaPrefix = chachaSerialization.outputPrefixType;
                    int chachaOrdinal = chachaPrefix.ordinal();
                    ChaChaVariant chachaVariant;
                    if (chachaOrdinal != 1) {
                        if (chachaOrdinal == 2) {
                            chachaVariant = ChaChaVariant.CRUNCHY;
                        } else if (chachaOrdinal != 3) {
                            if (chachaOrdinal != 4) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + chachaPrefix.getNumber());
                            }
                            chachaVariant = ChaChaVariant.CRUNCHY;
                        } else {
                            chachaVariant = ChaChaVariant.NO_PREFIX;
                        }
                    } else {
                        chachaVariant = ChaChaVariant.TINK;
                    }
                    return ChaChaKey.create(chachaVariant, CallbackDispatcher.fromBytes(versionedKeyValue.getKeyValue().toByteArray(), ReferenceType.INSTANCE), chachaSerialization.idRequirement);
                } catch (InvalidProtocolBufferException2 e) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }
            case 11:
                KeySerialization xchachaSerialization = (KeySerialization) orthogonalPosition;
                TypePair xchachaTypePair = XChaChaKeys.xchachaKeyManager;
                if (!xchachaSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    KeyValueMessage xchachaKeyProto = KeyValueMessage.parseFrom(xchachaSerialization.value, ExtensionRegistry.getEmptyRegistry());
                    // Uses the same KeyValueMessage proto as the AES-GCM-SIV branch, but with no
                    // key size check. The bytes go straight to XChaChaKey.create.
                    if (xchachaKeyProto.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    ErrorHandler xchachaPrefix = xchachaSerialization.outputPrefixType;
                    int xchachaOrdinal = xchachaPrefix.ordinal();
                    XChaChaVariant xchachaVariant;
                    if (xchachaOrdinal != 1) {
                        if (xchachaOrdinal == 2) {
                            xchachaVariant = XChaChaVariant.CRUNCHY;
                        } else if (xchachaOrdinal != 3) {
                            if (xchachaOrdinal != 4) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + xchachaPrefix.getNumber());
                            }
                            xchachaVariant = XChaChaVariant.CRUNCHY;
                        } else {
                            xchachaVariant = XChaChaVariant.NO_PREFIX;
                        }
                    } else {
                        xchachaVariant = XChaChaVariant.TINK;
                    }
                    return XChaChaKey.create(xchachaVariant, CallbackDispatcher.fromBytes(xchachaKeyProto.getKeyValue().toByteArray(), ReferenceType.INSTANCE), xchachaSerialization.idRequirement);
                } catch (InvalidProtocolBufferException2 e) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }
            case 16:
                KeySerialization cmacSerialization = (KeySerialization) orthogonalPosition;
                TypePair cmacTypePair = KeyTemplates.cmacKeyManager;
                if (!cmacSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    VersionedParams versionedParams = VersionedParams.parseFrom(cmacSerialization.value, ExtensionRegistry.getEmptyRegistry());
                    if (versionedParams.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    BatchEvent cmacParamsBuilder = new BatchEvent((kotlin.jvm.internal.DefaultConstructorMarker) null);
                    // Key size comes from the length of the key bytes and tag size from the stored
                    // params. The prefix setting is filled by KeyTemplates.parseOutputPrefix
                    // instead of the ordinal switch used above.
                    cmacParamsBuilder.setKeySize(versionedParams.getKeyValue().size());
                    cmacParamsBuilder.setTagSize(versionedParams.getParams().getTagSize());
                    cmacParamsBuilder.prefixSetting = KeyTemplates.parseOutputPrefix(cmacSerialization.outputPrefixType);
                    CmacParams cmacParams = cmacParamsBuilder.buildCmacParams();
                    BatchEvent cmacKeyBuilder = new BatchEvent((kotlin.jvm.internal.DefaultConstructorMarker) null);
                    cmacKeyBuilder.parameters = cmacParams;
                    cmacKeyBuilder.keyMaterial = CallbackDispatcher.fromBytes(versionedParams.getKeyValue().toByteArray(), ReferenceType.INSTANCE);
                    cmacKeyBuilder.prefixSetting = cmacSerialization.idRequirement;
                    return cmacKeyBuilder.buildCmacKey();
                } catch (InvalidProtocolBufferException2 | IllegalArgumentException e) {
                    // Unlike the AES-GCM-SIV, ChaCha and XChaCha branches, this catch also turns
                    // any IllegalArgumentException thrown inside the try into
                    // GeneralSecurityException, so callers see one checked failure type.
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            default:
                // The default branch serves every kind other than 3, 7, 11 and 16, including the
                // kinds 22, 23, 24 and 28 that the other methods list.
                KeySerialization hmacSerialization = (KeySerialization) orthogonalPosition;
                TypePair hmacTypePair = TinkKeys.hmacKeyManager;
                if (!hmacSerialization.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                try {
                    HmacKeyMessage hmacKeyMessage = HmacKeyMessage.parseFrom(hmacSerialization.value, ExtensionRegistry.getEmptyRegistry());
                    if (hmacKeyMessage.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // PolicyConsentManager(10) acts as the HMAC parameters builder here. context
                    // takes the key length in bytes and prefs the tag size; gson and store take
                    // the hash and prefix types converted through TinkKeys helpers.
                    PolicyConsentManager policyConsentManager = new PolicyConsentManager(10);
                    policyConsentManager.context = hmacKeyMessage.getKeyValue().size();
                    policyConsentManager.prefs = hmacKeyMessage.getParams().getTagSize();
                    policyConsentManager.gson = TinkKeys.toTinkHashType(hmacKeyMessage.getParams().getHash());
                    policyConsentManager.store = TinkKeys.toTinkOutputPrefixType(hmacSerialization.outputPrefixType);
                    HmacKeyProto hmacKeyProtoBuildHmacParams = policyConsentManager.buildHmacParams();
                    // This builder is constructed through the HmacKeyToken overload rather than
                    // the DefaultConstructorMarker one used in the other branches. It is then
                    // filled the same way with parameters, key bytes and id requirement.
                    BatchEvent hmacKeyBuilder = new BatchEvent((HmacKeyToken) null);
                    hmacKeyBuilder.parameters = hmacKeyProtoBuildHmacParams;
                    hmacKeyBuilder.keyMaterial = CallbackDispatcher.fromBytes(hmacKeyMessage.getKeyValue().toByteArray(), ReferenceType.INSTANCE);
                    hmacKeyBuilder.prefixSetting = hmacSerialization.idRequirement;
                    return hmacKeyBuilder.buildHmacKey();
                } catch (InvalidProtocolBufferException2 | IllegalArgumentException e) {
                    // Wraps both parse failures and any IllegalArgumentException thrown inside the
                    // try, so a bad HMAC payload past the URL check surfaces as
                    // GeneralSecurityException.
                    throw new GeneralSecurityException("Parsing HmacKey failed");
                }
        }
    }
}
