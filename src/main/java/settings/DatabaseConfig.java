package settings;

/**
 * Key the database file is created with before DatabaseModule re-keys it to the generated secret
 * on the first start.
 */
public final class DatabaseConfig {
    public static final String password = "database";

    private DatabaseConfig() {
    }
}
