/*
 * Opens the encrypted Room database once per module. On first run, it re-keys an existing file
 * from the configured built-in password to a generated secret. The constructor checks two
 * preference keys; when both are absent, it performs the re-key through a temporary database and
 * then opens the long-lived database with the secret. createDatabase holds the Room setup shared
 * by both opens, so the two handles differ only in their key.
 */
package app.di;

import ai.myfamily.android.App;
import ai.myfamily.android.core.crypto.DatabaseSecretProvider;
import ai.myfamily.android.core.db.AppDatabase;
import ai.myfamily.android.core.db.Migrations;
import app.common.NotificationHelper;
import settings.DatabaseConfig;

import android.database.Cursor;

import androidx.preference.PreferenceManager;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

public final class DatabaseModule {
    public final AppDatabase database;

    public DatabaseModule(App app) {
        // No secret stored yet: re-key the database from the built-in password to the generated secret
        if (PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext()).getString("DATABASE_ENCRYPTED_SECRET", null) == null
                && PreferenceManager.getDefaultSharedPreferences(app.getApplicationContext()).getString("DATABASE_UNENCRYPTED_SECRET", null) == null) {
            // Secret the file is re-keyed to. The final open below only reads the re-keyed file if
            // its own call returns this same secret.
            String secret = DatabaseSecretProvider.getOrCreateDatabaseSecret(app.getApplicationContext()).asString();
            String tmpPassword = DatabaseConfig.password;
            AppDatabase tmpDatabase = null;
            try {
                byte[] tmpDatabaseKey = SQLiteDatabase.getBytes(tmpPassword.toCharArray());
                SupportFactory helper = new SupportFactory(tmpDatabaseKey);
                tmpDatabase = createDatabase(helper, app);
                try (Cursor cursor = tmpDatabase.query("PRAGMA rekey = '" + secret + "';", new Object[0])) {
                    cursor.moveToFirst();
                }
            } catch (Exception e) {
                // Failures are only logged, so startup continues and opens with the secret even if
                // the re-key never happened.
                NotificationHelper.logWarning("RoomModule", e);
            } finally {
                // Releases the temporary handle on the file before the second open below, whether
                // or not the re-key succeeded.
                if (tmpDatabase != null) {
                    tmpDatabase.close();
                }
            }
        }

        String password = DatabaseSecretProvider.getOrCreateDatabaseSecret(app.getApplicationContext()).asString();
        byte[] databaseKey = SQLiteDatabase.getBytes(password.toCharArray());
        SupportFactory helper = new SupportFactory(databaseKey);
        database = createDatabase(helper, app);
    }

    /**
     * Builds a Room database named "database" with the given SQLCipher factory as its open helper,
     * so the key inside helper decides whether the file can be read.
     */
    public static AppDatabase createDatabase(SupportFactory helper, App app) {
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(app,
                AppDatabase.class,
                "database");
        // Room chains these steps from the stored schema version: 2→3 through 15→16 one after
        // another, then 25→26 and 26→27.
        builder.addMigrations(Migrations.MIGRATION_2_3,
                Migrations.MIGRATION_3_4,
                Migrations.MIGRATION_4_5,
                Migrations.MIGRATION_5_6,
                Migrations.MIGRATION_6_7,
                Migrations.MIGRATION_7_8,
                Migrations.MIGRATION_8_9,
                Migrations.MIGRATION_9_10,
                Migrations.MIGRATION_10_11,
                Migrations.MIGRATION_11_12,
                Migrations.MIGRATION_12_13,
                Migrations.MIGRATION_13_14,
                Migrations.MIGRATION_14_15,
                Migrations.MIGRATION_15_16,
                Migrations.MIGRATION_25_26,
                Migrations.MIGRATION_26_27);
        builder.openHelperFactory(helper);
        // Lets queries run on the calling thread, the main thread included, which Room otherwise
        // rejects with an exception.
        builder.allowMainThreadQueries();
        return builder.build();
    }
}
