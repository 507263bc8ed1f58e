/*
 * Moves the schema from 18 to 19 by adding isEmergencyPinEnabled to groups, which is 0 for
 * existing rows, and a nullable emergencyPin to masterSensitive.
 */
package ai.myfamily.android.core.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_18_19_Impl extends Migration {
  public AppDatabase_AutoMigration_18_19_Impl() {
    super(18, 19);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `groups` ADD COLUMN `isEmergencyPinEnabled` INTEGER NOT NULL DEFAULT 0");
    db.execSQL("ALTER TABLE `masterSensitive` ADD COLUMN `emergencyPin` TEXT DEFAULT NULL");
  }
}
