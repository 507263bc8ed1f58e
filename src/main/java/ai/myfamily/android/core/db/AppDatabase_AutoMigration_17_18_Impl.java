/*
 * Moves the schema from 17 to 18 by adding isOnline to user, where every existing row gets 0.
 */
package ai.myfamily.android.core.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_17_18_Impl extends Migration {
  public AppDatabase_AutoMigration_17_18_Impl() {
    super(17, 18);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // SQLite needs the non-null default to add a NOT NULL column to a table that already has rows.
    db.execSQL("ALTER TABLE `user` ADD COLUMN `isOnline` INTEGER NOT NULL DEFAULT 0");
  }
}
