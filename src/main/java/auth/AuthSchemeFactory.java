/*
 * Factory that creates a new Apache HTTP AuthScheme on each call.
 */
package auth;

import org.apache.http.auth.AuthScheme;

public interface AuthSchemeFactory {
    AuthScheme create();
}
