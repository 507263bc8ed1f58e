/*
 * Loads a private key and its certificate's public key from a KeyStore whose type comes from the
 * provider, under a given alias. Both fields stay null until loadPrivateKey succeeds. Any checked
 * keystore error is rethrown as KeystoreException with a prefixed message.
 */
package keystore;

import crypto.KeystoreTypeProvider;

import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import exceptions.KeystoreException;
import tasks.TaskUtils;
import parcel.ParcelUtils;

public abstract class KeystoreKeyHolder {
    public final KeystoreTypeProvider provider;
    public PrivateKey privateKey;
    public PublicKey publicKey;

    public KeystoreKeyHolder(KeystoreTypeProvider provider) {
        this.provider = provider;
    }

    public final void loadPrivateKey(String name) throws KeystoreException {
        try {
            KeyStore keyStore = KeyStore.getInstance(this.provider.type());
            // A KeyStore must be loaded before getKey; no stream is passed here.
            keyStore.load(null);
            // The key is read with no password, and a missing alias yields null.
            Key key = keyStore.getKey(name, null);
            // A null key also fails this test and is reported as a bad private key type.
            if (key instanceof PrivateKey) {
                this.privateKey = (PrivateKey) key;
                // The public key comes from the certificate stored under the same alias.
                this.publicKey = keyStore.getCertificate(name).getPublicKey();
                return;
            }
            throw new KeystoreException("bad private key type");
        } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException | UnrecoverableKeyException e) {
            throw new KeystoreException(TaskUtils.formatError(e, ParcelUtils.text("keystore get key with alias failed, ")));
        }
    }
}
