// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol;

public class NoSessionException extends Exception {
    public NoSessionException(String message) {
        super(message);
    }

    public NoSessionException(Exception cause) {
        super(cause);
    }
}
