package ai.myfamily.android.core.crypto;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import java.security.SecureRandom;

/**
 * The secret that keys the encrypted database: 32 random bytes, made on first use and kept in the
 * app's preferences.
 */
public final class DatabaseSecretProvider {

    private DatabaseSecretProvider() {
    }

    public static synchronized DatabaseSecret getOrCreateDatabaseSecret(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String secret = prefs.getString("DATABASE_UNENCRYPTED_SECRET", null);
        if (secret == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            secret = hex.toString();
            prefs.edit().putString("DATABASE_UNENCRYPTED_SECRET", secret).commit();
        }
        return new DatabaseSecret(secret);
    }

    public static final class DatabaseSecret {
        private final String secret;

        DatabaseSecret(String secret) {
            this.secret = secret;
        }

        public String asString() {
            return secret;
        }
    }
}
