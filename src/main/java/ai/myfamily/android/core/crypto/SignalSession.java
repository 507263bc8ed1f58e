/*
 * Wraps a one-to-one Signal session with a single user at device 1, built from their User profile
 * and the shared store. The constructor turns the profile's keys into a PreKeyBundle, and
 * initSession feeds that bundle to SessionBuilder; encrypt and decrypt then run SessionCipher over
 * the stored session. The static Decrypt accepts raw bytes of either message kind and counts
 * successful messages on the sender. On an untrusted identity it deletes the sender's sessions
 * before rethrowing. The static Encrypt returns null on any failure.
 */
package ai.myfamily.android.core.crypto;

import ai.myfamily.android.core.model.User;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import org.signal.libsignal.protocol.InvalidKeyException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.SessionBuilder;
import org.signal.libsignal.protocol.SessionCipher;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.UntrustedIdentityException;
import org.signal.libsignal.protocol.message.CiphertextMessage;
import org.signal.libsignal.protocol.message.PreKeySignalMessage;
import org.signal.libsignal.protocol.message.SignalMessage;
import org.signal.libsignal.protocol.state.PreKeyBundle;
import org.signal.libsignal.protocol.state.SignalProtocolStore;

public class SignalSession {

    private static final String TAG = SignalSession.class.getSimpleName();
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private final SignalProtocolStore store;
    private SignalProtocolAddress recipientAddress;
    private PreKeyBundle recipientKeyBundle;
    private SessionCipher cipher;
    private Operation lastOp;

    public SignalSession(MyFamilySignalStore store, User recipient) {
        this.store = store;
        // создаем адреса получателя
        recipientAddress = new SignalProtocolAddress(recipient.getLogin(), 1);
        // получаем бандл получателя
        recipientKeyBundle = getPreKeyBundle(recipient);
    }

    public static String Decrypt(MyFamilySignalStore store, User sender, byte[] sourceMessage) throws UntrustedIdentityException {
        String mess = null;
        SignalSession sender_session = null;
        try {
            // Built before any decrypt call, so sender_session is non-null whenever the
            // UntrustedIdentityException handler below runs.
            sender_session = new SignalSession(store, sender);

            // The InvalidMessageException catch only sees the SignalMessage constructor failing to
            // parse the bytes, because decrypt(SignalMessage) wraps its own errors as
            // RuntimeException. The bytes are then read as a PreKeySignalMessage.
            try {
                // основное сообщение (не инициализирующее)
                mess = sender_session.decrypt(new SignalMessage(sourceMessage));
            } catch (InvalidMessageException e) {
                mess = sender_session.decrypt(new PreKeySignalMessage(sourceMessage));
            } catch (RuntimeException e) {
                // Unwraps an untrusted identity from decrypt(SignalMessage). This catch covers
                // only the first attempt, so errors from the prekey path go straight to the outer
                // handlers.
                if (e.getCause() instanceof UntrustedIdentityException) {
                    throw (UntrustedIdentityException) e.getCause();
                }
                throw e;
            }
            // Runs only after a successful decrypt, so failed messages never raise the sender's
            // count.
            sender.setCountMessage(sender.getCountMessage() + 1);

        } catch (UntrustedIdentityException e) {
            // если новый ключ не прошел проверку
            sender_session.deleteSession();
            throw e;  // kill message
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mess;
    }

    public static CiphertextMessage Encrypt(MyFamilySignalStore store, User recipient, String text) {
        CiphertextMessage msg = null;
        try {
            SignalSession session = new SignalSession(store, recipient);
            msg = session.encrypt(text);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return msg;
    }

    private synchronized SessionCipher getCipher(Operation op) {
        // A cipher is reused only across repeated calls with the same operation; switching
        // operations builds a new one over the same store and address.
        if (op == lastOp && cipher != null) {
            return cipher;
        }

        SessionCipher _cipher = new SessionCipher(store, recipientAddress);
        cipher = _cipher;
        lastOp = op;
        return _cipher;
    }

    public void deleteSession() {
        // Passes only the login, so the removal is not limited to device 1.
        store.deleteAllSessions(recipientAddress.getName());
    }

    public String decrypt(PreKeySignalMessage ciphertext) throws UntrustedIdentityException {
        SessionCipher cipher = getCipher(Operation.DECRYPT);
        try {
            byte[] plaintext = cipher.decrypt(ciphertext);
            return new String(plaintext, UTF8);
        } catch (UntrustedIdentityException e) {
            // Rethrown unwrapped so callers can tell an untrusted identity apart from other
            // failures, which become RuntimeException.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public String decrypt(SignalMessage ciphertext) {
        SessionCipher cipher = getCipher(Operation.DECRYPT);
        try {
            byte[] plaintext = cipher.decrypt(ciphertext);
            return new String(plaintext, UTF8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public CiphertextMessage encrypt(String plaintext) {
        SessionCipher cipherada = getCipher(Operation.ENCRYPT);
        try {
            CiphertextMessage message = cipherada.encrypt(plaintext.getBytes(UTF8));

            byte[] serialized = message.serialize();

            // Re-parses the serialized bytes into the concrete class that matches the reported
            // type, so callers get a PreKeySignalMessage or a SignalMessage rather than the
            // generic result.
            if (message.getType() == CiphertextMessage.PREKEY_TYPE) {
                return new PreKeySignalMessage(serialized);
            }
            return new SignalMessage(serialized);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public PreKeyBundle getPreKeyBundle(User recipient) {
        // Device id 1 matches recipientAddress. The identity key is read from the local store for
        // that address rather than from the profile, which is why the constructor must set store
        // and recipientAddress before calling this.
        return new PreKeyBundle(
                recipient.getRegId(),
                1,
                recipient.getPreKeyId(),
                recipient.getPreKeyPublicKey(),
                recipient.getSignedPreKeyId(),
                recipient.getSignedPreKey(),
                recipient.getSignedPreKeySignature(),
                this.store.getIdentity(recipientAddress)
        );
    }

    public void initSession()  {
        SessionBuilder builder = new SessionBuilder(store, recipientAddress);
        try {
            // Processing the bundle stores a session for recipientAddress that encrypt then uses;
            // key and trust errors come back as RuntimeException.
            builder.process(recipientKeyBundle);
        } catch (InvalidKeyException | UntrustedIdentityException e) {
            throw new RuntimeException(e);
        }
    }

    public enum Operation {
        ENCRYPT,
        DECRYPT
    }
}
