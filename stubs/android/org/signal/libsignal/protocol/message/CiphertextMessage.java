// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol.message;

/**
 * An encrypted message as it goes over the wire.
 */
public interface CiphertextMessage {
    int WHISPER_TYPE = 2;
    int PREKEY_TYPE = 3;
    int SENDERKEY_TYPE = 7;

    byte[] serialize();

    int getType();
}
