package ai.myfamily.android.core.crypto;

import java.util.ArrayList;
import java.util.List;

import org.signal.libsignal.protocol.IdentityKeyPair;
import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.ecc.Curve;
import org.signal.libsignal.protocol.ecc.ECKeyPair;
import org.signal.libsignal.protocol.state.PreKeyRecord;
import org.signal.libsignal.protocol.state.SignedPreKeyRecord;

/**
 * Makes the local Signal keys: the identity key pair, the registration id, a signed pre-key and a
 * run of one-time pre-keys.
 */
public final class KeyHelper {

    private KeyHelper() {
    }

    public static IdentityKeyPair generateIdentityKeyPair() {
        return IdentityKeyPair.generate();
    }

    public static int generateRegistrationId(boolean extendedRange) {
        return org.signal.libsignal.protocol.util.KeyHelper.generateRegistrationId(extendedRange);
    }

    /**
     * The signed pre-key's public key is signed with the identity private key.
     */
    public static SignedPreKeyRecord generateSignedPreKey(IdentityKeyPair identityKeyPair, int signedPreKeyId) throws InvalidKeyException {
        ECKeyPair keyPair = Curve.generateKeyPair();
        byte[] signature = Curve.calculateSignature(identityKeyPair.getPrivateKey(), keyPair.getPublicKey().serialize());
        return new SignedPreKeyRecord(signedPreKeyId, System.currentTimeMillis(), keyPair, signature);
    }

    /**
     * count pre-keys with the ids start, start + 1, ...
     */
    public static List<PreKeyRecord> generatePreKeys(int start, int count) {
        List<PreKeyRecord> records = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            records.add(new PreKeyRecord(start + i, Curve.generateKeyPair()));
        }
        return records;
    }
}
