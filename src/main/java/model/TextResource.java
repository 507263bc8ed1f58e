/*
 * Status text keys for calls; PeerEventHandler selects TXT_REFUSED and TXT_BUSY.
 */
package model;

public enum TextResource {
    TXT_BLANK,
    TXT_AUDIO,
    TXT_VIDEO,
    TXT_CONNECTING,
    TXT_CALLING,
    TXT_INCOMING,
    TXT_REFUSED,
    TXT_ENDED,
    TXT_BUSY,
}
