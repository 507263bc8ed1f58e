/*
 * Holds another user's Signal pre-key bundle as ids and raw bytes. SaveToLocalStore stores the
 * identity key in the Signal store under the bundle's login. It then decodes the signed pre-key
 * and the pre-key onto the User.
 */
package ai.myfamily.android.core.network.dto;

import ai.myfamily.android.core.crypto.MyFamilySignalStore;
import ai.myfamily.android.core.model.User;

import lombok.Data;

import org.signal.libsignal.protocol.IdentityKey;
import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.ecc.Curve;

@Data
public class UserPreKeyBundleDTO {
    private int id;
    private int regId;
    private String login;
    private byte[] identityKey;
    private int signedPreKeyId;
    private byte[] signedPreKey;
    private byte[] signedPreKeySignature;
    private UserPreKeyDTO preKey;

    public static void SaveToLocalStore(MyFamilySignalStore signalStore, User user, UserPreKeyBundleDTO responseBody) throws InvalidKeyException {
        // The device id is fixed at 1, so the identity is saved for device 1 of that login.
        SignalProtocolAddress signalProtocolAddress = new SignalProtocolAddress(responseBody.login, 1);
        IdentityKey identityKey = new IdentityKey(responseBody.identityKey, 0);
        signalStore.saveIdentity(signalProtocolAddress, identityKey);
        user.setRegId(responseBody.getRegId());
        user.setSignedPreKeyId(responseBody.getSignedPreKeyId());
        // decodePoint throws InvalidKeyException on bad bytes. By then the identity is saved and
        // regId and signedPreKeyId are already set.
        user.setSignedPreKey(Curve.decodePoint(responseBody.getSignedPreKey(), 0));
        user.setSignedPreKeySignature(responseBody.getSignedPreKeySignature());
        // preKey must be non-null here.
        user.setPreKeyId(responseBody.getPreKey().getKeyId());
        user.setPreKeyPublicKey(Curve.decodePoint(responseBody.getPreKey().getPublicKey(), 0));
    }
}
