/*
 * Moves the schema from 23 to 24 by adding lastAppVersion to master, where existing rows get 0.
 */
package ai.myfamily.android.core.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_23_24_Impl extends Migration {
  public AppDatabase_AutoMigration_23_24_Impl() {
    super(23, 24);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `master` ADD COLUMN `lastAppVersion` INTEGER NOT NULL DEFAULT 0");
  }
}
