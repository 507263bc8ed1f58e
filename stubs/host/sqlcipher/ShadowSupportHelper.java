// Stand-in for SQLCipher's native engine on the host (net.zetetic:android-database-sqlcipher ships its cipher only as
// Android .so files, which the JVM can't load): under Robolectric, SQLCipher's SupportHelper hands Room the framework
// SQLite helper, so the database on the host is not encrypted. DatabaseModule, its keys and Room run as written.
package sqlcipher;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import net.sqlcipher.database.SQLiteDatabaseHook;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "net.sqlcipher.database.SupportHelper", isInAndroidSdk = false)
public class ShadowSupportHelper {
    private SupportSQLiteOpenHelper delegate;

    @Implementation
    protected void __constructor__(SupportSQLiteOpenHelper.Configuration configuration, byte[] passphrase,
            SQLiteDatabaseHook hook, boolean clearPassphrase) {
        delegate = new FrameworkSQLiteOpenHelperFactory().create(configuration);
    }

    @Implementation
    protected String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Implementation
    protected void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Implementation
    protected SupportSQLiteDatabase getWritableDatabase() {
        return delegate.getWritableDatabase();
    }

    @Implementation
    protected SupportSQLiteDatabase getReadableDatabase() {
        return delegate.getReadableDatabase();
    }

    @Implementation
    protected void close() {
        delegate.close();
    }
}
