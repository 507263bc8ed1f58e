/*
 * Moves the database from schema version 31 to 32 by rebuilding the master table. It creates a new
 * table with the target column list, copies every row across, drops the old table, renames the new
 * one into place and then hands the database to the migration spec. The new column list leaves out
 * isUseDriveService, which the 30 to 31 step added, so that column and its values are removed.
 */
package ai.myfamily.android.core.db;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_31_32_Impl extends Migration {
  /**
   * The spec's onPostMigrate is called once the rebuilt table is in place.
   */
  private final AutoMigrationSpec callback;

  public AppDatabase_AutoMigration_31_32_Impl() {
    super(31, 32);
    this.callback = new Migrations.MIGRATION_31_32_SPEC();
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase db) {
    // The target schema defines the column defaults and the case-insensitive login collation that
    // the rebuilt table keeps from now on.
    db.execSQL("CREATE TABLE IF NOT EXISTS `_new_master` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isHasPin` INTEGER NOT NULL, `lastGroupId` TEXT, `lastSection` TEXT, `isShowGS` INTEGER, `notShowMessageTypes` TEXT, `purchaseInfo` TEXT, `counterLauncher` INTEGER NOT NULL, `currentVersion` INTEGER NOT NULL, `currentZoom` INTEGER NOT NULL, `settings` TEXT, `unit` TEXT, `isDriveMode` INTEGER NOT NULL, `isRecordLocations` INTEGER NOT NULL, `isHardRecordLocations` INTEGER NOT NULL DEFAULT 0, `isAdvancedLocationSettingsMode` INTEGER NOT NULL DEFAULT 0, `locationSettingsLevel` INTEGER NOT NULL DEFAULT 2, `driveModeSensitivity` INTEGER NOT NULL, `driveModeHighSpeed` INTEGER NOT NULL, `driveModeVeryHighSpeed` INTEGER NOT NULL, `driveServiceFrequencySec` INTEGER NOT NULL DEFAULT 10, `locationServiceFrequencySec` INTEGER NOT NULL DEFAULT 120, `saveHistoryDays` INTEGER NOT NULL, `isShowPanic` INTEGER NOT NULL, `currencyCode` TEXT, `groupSortType` TEXT DEFAULT 'TYPE_AZ', `errorPinCount` INTEGER NOT NULL DEFAULT 0, `lastPinTime` INTEGER NOT NULL DEFAULT 0, `pushCircle` TEXT, `personalSeq` INTEGER, `lastAppVersion` INTEGER NOT NULL DEFAULT 0, `signedPreKeyIndex` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `login` TEXT NOT NULL COLLATE NOCASE, `name` TEXT, `avatarUrl` TEXT, `type` TEXT, `isChild` INTEGER NOT NULL, `system` TEXT, `premiumType` TEXT, `premiumUntilTime` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `parent` TEXT, `isMainDevice` INTEGER NOT NULL, `permissions` TEXT, `isShowLocation` INTEGER NOT NULL, `updated` INTEGER, `lastLocation` TEXT, `privateKey` TEXT)");
    // Copies by explicit column names in matching order, including id, so row ids are kept;
    // isUseDriveService is simply not selected.
    db.execSQL("INSERT INTO `_new_master` (`id`,`isHasPin`,`lastGroupId`,`lastSection`,`isShowGS`,`notShowMessageTypes`,`purchaseInfo`,`counterLauncher`,`currentVersion`,`currentZoom`,`settings`,`unit`,`isDriveMode`,`isRecordLocations`,`isHardRecordLocations`,`isAdvancedLocationSettingsMode`,`locationSettingsLevel`,`driveModeSensitivity`,`driveModeHighSpeed`,`driveModeVeryHighSpeed`,`driveServiceFrequencySec`,`locationServiceFrequencySec`,`saveHistoryDays`,`isShowPanic`,`currencyCode`,`groupSortType`,`errorPinCount`,`lastPinTime`,`pushCircle`,`personalSeq`,`lastAppVersion`,`signedPreKeyIndex`,`pid`,`login`,`name`,`avatarUrl`,`type`,`isChild`,`system`,`premiumType`,`premiumUntilTime`,`battery`,`parent`,`isMainDevice`,`permissions`,`isShowLocation`,`updated`,`lastLocation`,`privateKey`) SELECT `id`,`isHasPin`,`lastGroupId`,`lastSection`,`isShowGS`,`notShowMessageTypes`,`purchaseInfo`,`counterLauncher`,`currentVersion`,`currentZoom`,`settings`,`unit`,`isDriveMode`,`isRecordLocations`,`isHardRecordLocations`,`isAdvancedLocationSettingsMode`,`locationSettingsLevel`,`driveModeSensitivity`,`driveModeHighSpeed`,`driveModeVeryHighSpeed`,`driveServiceFrequencySec`,`locationServiceFrequencySec`,`saveHistoryDays`,`isShowPanic`,`currencyCode`,`groupSortType`,`errorPinCount`,`lastPinTime`,`pushCircle`,`personalSeq`,`lastAppVersion`,`signedPreKeyIndex`,`pid`,`login`,`name`,`avatarUrl`,`type`,`isChild`,`system`,`premiumType`,`premiumUntilTime`,`battery`,`parent`,`isMainDevice`,`permissions`,`isShowLocation`,`updated`,`lastLocation`,`privateKey` FROM `master`");
    // The drop has to come after the copy, or the rows would be lost. It also has to come before
    // the rename, since master must no longer exist for the new table to take its name.
    db.execSQL("DROP TABLE `master`");
    db.execSQL("ALTER TABLE `_new_master` RENAME TO `master`");
    // Runs last, so the spec sees the final master table.
    callback.onPostMigrate(db);
  }
}
