/*
 * Immutable pairing of an HTTP auth scheme with the credentials used for it.
 */
package auth;

import org.apache.http.auth.AuthScheme;
import org.apache.http.auth.Credentials;

public final class AuthSession {
    public final AuthScheme authScheme;
    public final Credentials credentials;

    public AuthSession(AuthScheme authScheme, Credentials credentials) {
        this.authScheme = authScheme;
        this.credentials = credentials;
    }

    public final AuthScheme getAuthScheme() {
        return this.authScheme;
    }

    public final Credentials getCredentials() {
        return this.credentials;
    }

    /**
     * Delegates to the scheme and leaves credentials out of the text; a null scheme throws
     * NullPointerException.
     */
    @Override
    public final String toString() {
        return this.authScheme.toString();
    }
}
