/*
 * Moves the schema from 21 to 22 by adding groupSortType to master; existing rows get 'TYPE_AZ',
 * and the column stays nullable.
 */
package ai.myfamily.android.core.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_21_22_Impl extends Migration {
  public AppDatabase_AutoMigration_21_22_Impl() {
    super(21, 22);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    db.execSQL("ALTER TABLE `master` ADD COLUMN `groupSortType` TEXT DEFAULT 'TYPE_AZ'");
  }
}
