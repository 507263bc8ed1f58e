// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.message;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.UUID;

import org.signal.libsignal.protocol.InvalidMessageException;
import org.signal.libsignal.protocol.LegacyMessageException;

/**
 * A sender's chain key and signing key for one distribution id (a group), handed to the other
 * members. Serialized as the 16 bytes of the distribution id followed by signal-protocol-java's
 * message (which has no field for it).
 */
public class SenderKeyDistributionMessage {
    private final UUID distributionId;
    private final org.whispersystems.libsignal.protocol.SenderKeyDistributionMessage impl;

    public SenderKeyDistributionMessage(byte[] serialized) throws InvalidMessageException, LegacyMessageException {
        if (serialized == null || serialized.length < 16) {
            throw new InvalidMessageException("No distribution id");
        }
        ByteBuffer buffer = ByteBuffer.wrap(serialized);
        distributionId = new UUID(buffer.getLong(), buffer.getLong());
        try {
            impl = new org.whispersystems.libsignal.protocol.SenderKeyDistributionMessage(
                    Arrays.copyOfRange(serialized, 16, serialized.length));
        } catch (org.whispersystems.libsignal.InvalidMessageException e) {
            throw new InvalidMessageException(e);
        } catch (org.whispersystems.libsignal.LegacyMessageException e) {
            throw new LegacyMessageException(e.getMessage());
        }
    }

    public SenderKeyDistributionMessage(UUID distributionId, org.whispersystems.libsignal.protocol.SenderKeyDistributionMessage impl) {
        this.distributionId = distributionId;
        this.impl = impl;
    }

    public byte[] serialize() {
        byte[] body = impl.serialize();
        return ByteBuffer.allocate(16 + body.length)
                .putLong(distributionId.getMostSignificantBits())
                .putLong(distributionId.getLeastSignificantBits())
                .put(body)
                .array();
    }

    public UUID getDistributionId() {
        return distributionId;
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.protocol.SenderKeyDistributionMessage impl() {
        return impl;
    }
}
