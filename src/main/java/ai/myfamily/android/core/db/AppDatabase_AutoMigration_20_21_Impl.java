/*
 * Moves the schema from 20 to 21 by adding notifiedTasks and calendarSyncedTasks to groups and
 * twelve columns to tasks. These cover the executor, the attached file, the start and end dates,
 * the notification interval and calendar sync.
 */
package ai.myfamily.android.core.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.util.StringUtils;

class AppDatabase_AutoMigration_20_21_Impl extends Migration {
  public AppDatabase_AutoMigration_20_21_Impl() {
    super(20, 21);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Each call hands the database and a batch of ALTER statements to
    // StringUtils.executeStatements.
    StringUtils.executeStatements(db, "ALTER TABLE `groups` ADD COLUMN `notifiedTasks` TEXT DEFAULT NULL", "ALTER TABLE `groups` ADD COLUMN `calendarSyncedTasks` TEXT DEFAULT NULL", "ALTER TABLE `tasks` ADD COLUMN `executorPrivateKey` TEXT DEFAULT NULL", "ALTER TABLE `tasks` ADD COLUMN `fileName` TEXT DEFAULT NULL");
    // In this batch, notificationInterval is NOT NULL, so existing task rows get -1, while
    // endDate, executorAvatar and executorLogin stay NULL.
    StringUtils.executeStatements(db, "ALTER TABLE `tasks` ADD COLUMN `endDate` INTEGER DEFAULT NULL", "ALTER TABLE `tasks` ADD COLUMN `executorAvatar` TEXT DEFAULT NULL", "ALTER TABLE `tasks` ADD COLUMN `notificationInterval` INTEGER NOT NULL DEFAULT -1", "ALTER TABLE `tasks` ADD COLUMN `executorLogin` TEXT DEFAULT NULL");
    // In this batch, isCalendarSync is NOT NULL, so existing task rows get 0, while the other
    // three columns stay NULL.
    StringUtils.executeStatements(db, "ALTER TABLE `tasks` ADD COLUMN `executorName` TEXT DEFAULT NULL", "ALTER TABLE `tasks` ADD COLUMN `isCalendarSync` INTEGER NOT NULL DEFAULT 0", "ALTER TABLE `tasks` ADD COLUMN `fileMimeType` TEXT DEFAULT NULL", "ALTER TABLE `tasks` ADD COLUMN `startDate` INTEGER DEFAULT NULL");
  }
}
