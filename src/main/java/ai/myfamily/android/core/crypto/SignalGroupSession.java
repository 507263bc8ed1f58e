/*
 * Encrypts and decrypts group messages with Signal sender keys for one author and one group. It
 * uses the group id as the distribution id and device 1 as the author's device. The static Encrypt
 * and Decrypt build a fresh session per message and turn most failures into a null result, while
 * decrypt retries once after processing the sender's key distribution message. createSKDM creates
 * the local sender key in the same store that encrypt reads.
 */
package ai.myfamily.android.core.crypto;

import ai.myfamily.android.core.model.Group;
import ai.myfamily.android.core.model.User;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.signal.libsignal.protocol.DuplicateMessageException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.LegacyMessageException;
import org.signal.libsignal.protocol.NoSessionException;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.groups.GroupCipher;
import org.signal.libsignal.protocol.groups.GroupSessionBuilder;
import org.signal.libsignal.protocol.groups.state.SenderKeyStore;
import org.signal.libsignal.protocol.message.CiphertextMessage;
import org.signal.libsignal.protocol.message.SenderKeyDistributionMessage;

// класс упрощающий работу с групповыми сессиями
public class SignalGroupSession {

    private static final String TAG = SignalGroupSession.class.getSimpleName();
    private static final Charset UTF8 = StandardCharsets.UTF_8;
    private GroupCipher cipher;
    private final SenderKeyStore store;
    private SignalProtocolAddress authorAddress;
    private UUID distributionId;
    private Operation lastOp;
    private SenderKeyDistributionMessage senderKeyDistributionMessage;

    public SignalGroupSession(MyFamilySignalStore store, Group group, String authorLogin) {
        this.store = store;
        authorAddress = new SignalProtocolAddress(authorLogin, 1);
        // UUID.fromString throws IllegalArgumentException if groupId is not a UUID string; both
        // static helpers catch that and return null.
        this.distributionId = UUID.fromString(group.groupId);
    }

    /**
     * An InvalidMessageException, including one from decrypt's retry, reaches the caller. Every
     * other failure, such as a NoSessionException or an SKDM that cannot be built from the
     * sender's data, is printed and gives null.
     */
    public static String Decrypt(MyFamilySignalStore store, Group group, User sender, byte[] sourceMessage) throws InvalidMessageException {
        try {
            SignalGroupSession sender_session = new SignalGroupSession(store, group, sender.getLogin());
            // устанавливаем SKDM для сообщений отправителя
            sender_session.senderKeyDistributionMessage =
                    new SenderKeyDistributionMessage(sender.getSkdm().get(group.groupId));
            return sender_session.decrypt(sourceMessage);
        } catch (InvalidMessageException e) {
            throw e;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] Encrypt(MyFamilySignalStore store, Group group, String author_login, String text) {
        byte[] encMess = null;
        try {
            SignalGroupSession group_session = new SignalGroupSession(store, group, author_login);
            encMess = group_session.encrypt(text).serialize();
        } catch (Exception e) {
            // Encryption failures are recorded to Crashlytics as well as printed, and the caller
            // gets null instead of an exception.
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        }
        return encMess;
    }

    private synchronized GroupCipher getCipher(Operation op) {
        // lastOp starts as null, so the first call always builds a cipher. After that a new cipher
        // is built only when the operation switches, and every cipher uses the same store and
        // author address.
        if (op == lastOp) {
            return cipher;
        }

        GroupCipher _cipher = new GroupCipher(store, authorAddress);
        cipher = _cipher;
        lastOp = op;
        return _cipher;
    }

    public SenderKeyDistributionMessage createSKDM() {
        // encrypt relies on a sender key stored under this author address and distribution id, and
        // this call is what creates it here.
        return new GroupSessionBuilder(store).create(authorAddress, distributionId);
    }

    public String decrypt(byte[] serializedMessage) throws NoSessionException, InvalidMessageException, DuplicateMessageException, LegacyMessageException {
        GroupCipher cipher = getCipher(Operation.DECRYPT);
        try {
            byte[] plaintext = cipher.decrypt(serializedMessage);
            return new String(plaintext, UTF8);
        } catch (NoSessionException | InvalidMessageException e) {
            // обрабатываем SKDM отправителя и пробуем ещё раз
            GroupSessionBuilder builder = new GroupSessionBuilder(store);
            // Only the first attempt is guarded. Exceptions from processing the SKDM or from this
            // second decrypt leave the method directly, because sibling catch clauses do not catch
            // exceptions thrown inside a catch block.
            builder.process(authorAddress, senderKeyDistributionMessage);
            byte[] plaintext2 = cipher.decrypt(serializedMessage);
            return new String(plaintext2, UTF8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public CiphertextMessage encrypt(String plaintext) {
        GroupCipher cipher = getCipher(Operation.ENCRYPT);
        try {
            // The distribution id selects which of the author's sender keys in the store encrypts
            // the text.
            return cipher.encrypt(distributionId, plaintext.getBytes(UTF8));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public enum Operation {
        ENCRYPT,
        DECRYPT
    }
}
