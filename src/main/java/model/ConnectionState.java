/*
 * Call connection states; PeerEventHandler moves a call to ACTIVE, CONNECTING or CALLING_OUTGOING.
 */
package model;

public enum ConnectionState {
    ACTIVE,
    CONNECTING,
    CONNECTING_INCOMING,
    CONNECTING_OUTGOING,
    CALLING_OUTGOING,
    INACTIVE
}
