// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.groups;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

import org.signal.libsignal.protocol.DuplicateMessageException;
import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.LegacyMessageException;
import org.signal.libsignal.protocol.NoSessionException;
import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.groups.state.SenderKeyRecord;
import org.signal.libsignal.protocol.groups.state.SenderKeyStore;
import org.signal.libsignal.protocol.message.CiphertextMessage;

/**
 * Group messages of one sender, with the sender keys kept in the store. A message is serialized
 * as the 16 bytes of its distribution id followed by signal-protocol-java's sender key message
 * (which has no field for it), so decrypt finds the sender key by the message alone.
 */
public class GroupCipher {
    private final SenderKeyStore store;
    private final SignalProtocolAddress sender;

    public GroupCipher(SenderKeyStore store, SignalProtocolAddress sender) {
        this.store = store;
        this.sender = sender;
    }

    /** Needs the sender's own chain for the distribution id (GroupSessionBuilder.create). */
    public CiphertextMessage encrypt(UUID distributionId, byte[] paddedPlaintext) throws NoSessionException {
        byte[] body;
        try {
            body = cipher(distributionId).encrypt(paddedPlaintext);
        } catch (org.whispersystems.libsignal.NoSessionException e) {
            throw new NoSessionException(e);
        }
        byte[] serialized = ByteBuffer.allocate(16 + body.length)
                .putLong(distributionId.getMostSignificantBits())
                .putLong(distributionId.getLeastSignificantBits())
                .put(body)
                .array();
        return new CiphertextMessage() {
            @Override
            public byte[] serialize() {
                return serialized;
            }

            @Override
            public int getType() {
                return SENDERKEY_TYPE;
            }
        };
    }

    /** Needs the sender's chain for the message's distribution id (GroupSessionBuilder.process). */
    public byte[] decrypt(byte[] senderKeyMessageBytes) throws LegacyMessageException, DuplicateMessageException,
            InvalidMessageException, NoSessionException {
        if (senderKeyMessageBytes == null || senderKeyMessageBytes.length < 16) {
            throw new InvalidMessageException("No distribution id");
        }
        ByteBuffer buffer = ByteBuffer.wrap(senderKeyMessageBytes);
        UUID distributionId = new UUID(buffer.getLong(), buffer.getLong());
        try {
            return cipher(distributionId).decrypt(Arrays.copyOfRange(senderKeyMessageBytes, 16, senderKeyMessageBytes.length));
        } catch (org.whispersystems.libsignal.LegacyMessageException e) {
            throw new LegacyMessageException(e.getMessage());
        } catch (org.whispersystems.libsignal.DuplicateMessageException e) {
            throw new DuplicateMessageException(e.getMessage());
        } catch (org.whispersystems.libsignal.InvalidMessageException e) {
            throw new InvalidMessageException(e);
        } catch (org.whispersystems.libsignal.NoSessionException e) {
            throw new NoSessionException(e);
        }
    }

    private org.whispersystems.libsignal.groups.GroupCipher cipher(UUID distributionId) {
        return new org.whispersystems.libsignal.groups.GroupCipher(new HandOnStore(store),
                new org.whispersystems.libsignal.groups.SenderKeyName(distributionId.toString(), sender.impl()));
    }

    /**
     * The app's store seen as signal-protocol-java's store: a sender key name is the sender and
     * the distribution id (as its group id).
     */
    static final class HandOnStore implements org.whispersystems.libsignal.groups.state.SenderKeyStore {
        private final SenderKeyStore store;

        HandOnStore(SenderKeyStore store) {
            this.store = store;
        }

        @Override
        public void storeSenderKey(org.whispersystems.libsignal.groups.SenderKeyName name,
                                   org.whispersystems.libsignal.groups.state.SenderKeyRecord record) {
            store.storeSenderKey(new SignalProtocolAddress(name.getSender()), UUID.fromString(name.getGroupId()),
                    new SenderKeyRecord(record));
        }

        /** An empty record when the app's store holds none. */
        @Override
        public org.whispersystems.libsignal.groups.state.SenderKeyRecord loadSenderKey(org.whispersystems.libsignal.groups.SenderKeyName name) {
            SenderKeyRecord record = store.loadSenderKey(new SignalProtocolAddress(name.getSender()),
                    UUID.fromString(name.getGroupId()));
            return record == null ? new org.whispersystems.libsignal.groups.state.SenderKeyRecord() : record.impl();
        }
    }
}
