// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.groups;

import java.util.UUID;

import org.signal.libsignal.protocol.SignalProtocolAddress;
import org.signal.libsignal.protocol.groups.state.SenderKeyStore;
import org.signal.libsignal.protocol.message.SenderKeyDistributionMessage;

/**
 * Sets up sender keys: the own chain for a distribution id (create) and other members' chains
 * from their distribution messages (process).
 */
public class GroupSessionBuilder {
    private final SenderKeyStore store;

    public GroupSessionBuilder(SenderKeyStore store) {
        this.store = store;
    }

    public void process(SignalProtocolAddress sender, SenderKeyDistributionMessage message) {
        new org.whispersystems.libsignal.groups.GroupSessionBuilder(new GroupCipher.HandOnStore(store)).process(
                new org.whispersystems.libsignal.groups.SenderKeyName(message.getDistributionId().toString(), sender.impl()),
                message.impl());
    }

    /** Makes the sender's chain for the distribution id on first use, then hands out its current state. */
    public SenderKeyDistributionMessage create(SignalProtocolAddress sender, UUID distributionId) {
        return new SenderKeyDistributionMessage(distributionId,
                new org.whispersystems.libsignal.groups.GroupSessionBuilder(new GroupCipher.HandOnStore(store)).create(
                        new org.whispersystems.libsignal.groups.SenderKeyName(distributionId.toString(), sender.impl())));
    }
}
