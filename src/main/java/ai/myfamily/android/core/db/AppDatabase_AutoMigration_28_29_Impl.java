/*
 * Moves the schema from 28 to 29 by adding activityType to locations; existing rows get 'UNKNOWN',
 * and the column stays nullable.
 */
package ai.myfamily.android.core.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_28_29_Impl extends Migration {
  public AppDatabase_AutoMigration_28_29_Impl() {
    super(28, 29);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `locations` ADD COLUMN `activityType` TEXT DEFAULT 'UNKNOWN'");
  }
}
