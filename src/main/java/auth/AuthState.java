/*
 * Stages of an HTTP authentication exchange, from unchallenged to success or failure.
 */
package auth;

public enum AuthState {
    UNCHALLENGED,
    CHALLENGED,
    HANDSHAKE,
    FAILURE,
    SUCCESS
}
