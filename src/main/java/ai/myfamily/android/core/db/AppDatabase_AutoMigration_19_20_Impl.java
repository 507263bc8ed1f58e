package ai.myfamily.android.core.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Adds the currency code to master: the one master column that the version 22 table (copied in
 * the 22 to 23 step) has and the version 13 table (built in MIGRATION_12_13) lacks, with no other
 * step adding it.
 */
class AppDatabase_AutoMigration_19_20_Impl extends Migration {
  public AppDatabase_AutoMigration_19_20_Impl() {
    super(19, 20);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `master` ADD COLUMN `currencyCode` TEXT DEFAULT NULL");
  }
}
