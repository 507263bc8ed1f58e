/*
 * Moves the schema from 29 to 30 by adding three NOT NULL columns to master. Rows already there
 * get 10 for driveServiceFrequencySec, 0 for isHardRecordLocations and 120 for
 * locationServiceFrequencySec.
 */
package ai.myfamily.android.core.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_29_30_Impl extends Migration {
  public AppDatabase_AutoMigration_29_30_Impl() {
    super(29, 30);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `master` ADD COLUMN `driveServiceFrequencySec` INTEGER NOT NULL DEFAULT 10");
    db.execSQL("ALTER TABLE `master` ADD COLUMN `isHardRecordLocations` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `master` ADD COLUMN `locationServiceFrequencySec` INTEGER NOT NULL DEFAULT 120");
  }
}
