/*
 * Moves the database from schema version 30 to 31 by adding three integer columns to the master
 * table.
 */
package ai.myfamily.android.core.db;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_30_31_Impl extends Migration {
  public AppDatabase_AutoMigration_30_31_Impl() {
    super(30, 31);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // NOT NULL needs the DEFAULT here, so rows already present get 1, 0 and 2 in the three new
    // columns.
    db.execSQL("ALTER TABLE `master` ADD COLUMN `isUseDriveService` INTEGER NOT NULL DEFAULT 1");
    db.execSQL("ALTER TABLE `master` ADD COLUMN `isAdvancedLocationSettingsMode` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `master` ADD COLUMN `locationSettingsLevel` INTEGER NOT NULL DEFAULT 2");
  }
}
