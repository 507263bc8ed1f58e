package ai.myfamily.android.core.network.request;

import ai.myfamily.android.core.crypto.MultiActionHandler;
import ai.myfamily.android.core.crypto.MyFamilySignalStore;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.network.dto.PreKeyDto;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.stream.Collectors;

import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.InvalidKeyIdException;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;

/**
 * The device's public key bundle for the server: registration id, identity key, the current
 * signed pre-key and the stored one-time pre-keys. Byte fields travel as Base64.
 */
public class ReqKeys {
    @SerializedName("regId")
    public int regId;
    @SerializedName("identityKey")
    public byte[] identityKey;
    @SerializedName("signedPreKeyId")
    public long signedPreKeyId;
    @SerializedName("signedPreKeyPublic")
    public byte[] signedPreKeyPublic;
    @SerializedName("signedPreKeySignature")
    public byte[] signedPreKeySignature;
    @SerializedName("preKeys")
    public List<PreKeyDto> preKeys;

    public static ReqKeys fromLocalStore(MyFamilySignalStore store, Master master) {
        SignedPreKeyRecord signedPreKey;
        try {
            signedPreKey = store.loadSignedPreKey(master.getSignedPreKeyIndex());
        } catch (InvalidKeyIdException e) {
            throw new AssertionError(e);
        }
        ReqKeys request = new ReqKeys();
        request.regId = store.getLocalRegistrationId();
        request.identityKey = store.getIdentityKeyPair().getPublicKey().serialize();
        request.signedPreKeyId = signedPreKey.getId();
        try {
            request.signedPreKeyPublic = signedPreKey.getKeyPair().getPublicKey().serialize();
        } catch (InvalidKeyException e) {
            throw new AssertionError(e);
        }
        request.signedPreKeySignature = signedPreKey.getSignature();
        request.preKeys = (List<PreKeyDto>) store.loadPreKeys().stream().map(new MultiActionHandler(2)).collect(Collectors.toList());
        return request;
    }

    public static PreKeyDto fromPreKeyRecord(PreKeyRecord record) {
        PreKeyDto preKey = new PreKeyDto();
        preKey.setKeyId((long) record.getId());
        try {
            preKey.setPublicKey(Base64.encodeToString(record.getKeyPair().getPublicKey().serialize(), Base64.NO_WRAP));
        } catch (InvalidKeyException e) {
            throw new AssertionError(e);
        }
        return preKey;
    }
}
