// Stand-in for libsignal-client, whose native library can't load on every host (none for Linux on Arm): hands on to signal-protocol-java.
package org.signal.libsignal.protocol;

/**
 * One device of a user: the name (the login) and the device id.
 */
public class SignalProtocolAddress {
    private final org.whispersystems.libsignal.SignalProtocolAddress impl;

    public SignalProtocolAddress(String name, int deviceId) {
        impl = new org.whispersystems.libsignal.SignalProtocolAddress(name, deviceId);
    }

    public SignalProtocolAddress(org.whispersystems.libsignal.SignalProtocolAddress impl) {
        this.impl = impl;
    }

    public String getName() {
        return impl.getName();
    }

    public int getDeviceId() {
        return impl.getDeviceId();
    }

    /** The signal-protocol-java object this one hands on to. */
    public org.whispersystems.libsignal.SignalProtocolAddress impl() {
        return impl;
    }

    @Override
    public String toString() {
        return impl.toString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SignalProtocolAddress && impl.equals(((SignalProtocolAddress) other).impl);
    }

    @Override
    public int hashCode() {
        return impl.hashCode();
    }
}
