/*
 * Moves the schema from 22 to 23 by rebuilding master and user. It first adds a permissions column
 * to each. Then, for each table, it creates a _new_ copy with the target schema, copies the named
 * columns across, drops the old table and renames the copy into its place. User gets a composite
 * primary key on pid and login. The step then finishes with the spec's post-migrate hook.
 */
package ai.myfamily.android.core.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.util.StringUtils;

class AppDatabase_AutoMigration_22_23_Impl extends Migration {
  /**
   * Spec object from Migrations whose onPostMigrate runs once both tables are rebuilt.
   */
  private final AutoMigrationSpec callback = new Migrations.MIGRATION_22_23_SPEC();

  public AppDatabase_AutoMigration_22_23_Impl() {
    super(22, 23);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // Adds permissions to master and user, then builds _new_master and fills it from master.
    // Permissions is not among the copied columns, so it is NULL in every rebuilt row. Any old
    // column not named in the SELECT is lost when master is dropped. The old table must have all
    // 42 selected columns, and any NULL copied into a NOT NULL target column such as login or pid
    // makes the INSERT fail.
    StringUtils.executeStatements(db, "ALTER TABLE `master` ADD COLUMN `permissions` TEXT DEFAULT NULL", "ALTER TABLE `user` ADD COLUMN `permissions` TEXT DEFAULT NULL", "CREATE TABLE IF NOT EXISTS `_new_master` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isHasPin` INTEGER NOT NULL, `lastGroupId` TEXT, `lastSection` TEXT, `isShowGS` INTEGER, `notShowMessageTypes` TEXT, `purchaseInfo` TEXT, `counterLauncher` INTEGER NOT NULL, `currentVersion` INTEGER NOT NULL, `currentZoom` INTEGER NOT NULL, `settings` TEXT, `unit` TEXT, `isDriveMode` INTEGER NOT NULL, `isRecordLocations` INTEGER NOT NULL, `driveModeSensitivity` INTEGER NOT NULL, `driveModeHighSpeed` INTEGER NOT NULL, `driveModeVeryHighSpeed` INTEGER NOT NULL, `saveHistoryDays` INTEGER NOT NULL, `isShowPanic` INTEGER NOT NULL, `currencyCode` TEXT, `groupSortType` TEXT DEFAULT 'TYPE_AZ', `errorPinCount` INTEGER NOT NULL DEFAULT 0, `lastPinTime` INTEGER NOT NULL DEFAULT 0, `pushCircle` TEXT, `personalSeq` INTEGER, `signedPreKeyIndex` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `login` TEXT NOT NULL, `name` TEXT, `avatarUrl` TEXT, `type` TEXT, `isChild` INTEGER NOT NULL, `system` TEXT, `premiumType` TEXT, `premiumUntilTime` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `parent` TEXT, `isMainDevice` INTEGER NOT NULL, `permissions` TEXT, `isShowLocation` INTEGER NOT NULL, `updated` INTEGER, `lastLocation` TEXT, `privateKey` TEXT)", "INSERT INTO `_new_master` (`purchaseInfo`,`parent`,`signedPreKeyIndex`,`personalSeq`,`isRecordLocations`,`pid`,`login`,`type`,`battery`,`isMainDevice`,`lastGroupId`,`lastSection`,`driveModeSensitivity`,`isHasPin`,`id`,`isShowPanic`,`isChild`,`driveModeVeryHighSpeed`,`settings`,`pushCircle`,`avatarUrl`,`lastPinTime`,`lastLocation`,`driveModeHighSpeed`,`isShowGS`,`currentVersion`,`premiumType`,`groupSortType`,`privateKey`,`unit`,`system`,`currentZoom`,`counterLauncher`,`notShowMessageTypes`,`name`,`isShowLocation`,`saveHistoryDays`,`currencyCode`,`updated`,`errorPinCount`,`isDriveMode`,`premiumUntilTime`) SELECT `purchaseInfo`,`parent`,`signedPreKeyIndex`,`personalSeq`,`isRecordLocations`,`pid`,`login`,`type`,`battery`,`isMainDevice`,`lastGroupId`,`lastSection`,`driveModeSensitivity`,`isHasPin`,`id`,`isShowPanic`,`isChild`,`driveModeVeryHighSpeed`,`settings`,`pushCircle`,`avatarUrl`,`lastPinTime`,`lastLocation`,`driveModeHighSpeed`,`isShowGS`,`currentVersion`,`premiumType`,`groupSortType`,`privateKey`,`unit`,`system`,`currentZoom`,`counterLauncher`,`notShowMessageTypes`,`name`,`isShowLocation`,`saveHistoryDays`,`currencyCode`,`updated`,`errorPinCount`,`isDriveMode`,`premiumUntilTime` FROM `master`");
    // Master must be dropped before the rename, since the name is still taken until then. The user
    // copy works the same way: 27 columns are copied, permissions is again left NULL, and
    // duplicate (pid, login) pairs in the old user table would break the new primary key.
    StringUtils.executeStatements(db, "DROP TABLE `master`", "ALTER TABLE `_new_master` RENAME TO `master`", "CREATE TABLE IF NOT EXISTS `_new_user` (`address` TEXT, `countMessage` INTEGER NOT NULL, `lastUpdated` INTEGER, `isOnline` INTEGER NOT NULL DEFAULT 0, `regId` INTEGER NOT NULL, `signedPreKeyId` INTEGER NOT NULL, `signedPreKey` BLOB, `signedPreKeySignature` BLOB, `preKeyId` INTEGER NOT NULL, `preKeyPublicKey` BLOB, `skdm` TEXT, `pid` INTEGER NOT NULL, `login` TEXT NOT NULL, `name` TEXT, `avatarUrl` TEXT, `type` TEXT, `isChild` INTEGER NOT NULL, `system` TEXT, `premiumType` TEXT, `premiumUntilTime` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `parent` TEXT, `isMainDevice` INTEGER NOT NULL, `permissions` TEXT, `isShowLocation` INTEGER NOT NULL, `updated` INTEGER, `lastLocation` TEXT, `privateKey` TEXT, PRIMARY KEY(`pid`, `login`))", "INSERT INTO `_new_user` (`parent`,`preKeyId`,`isOnline`,`pid`,`login`,`type`,`battery`,`isMainDevice`,`lastUpdated`,`signedPreKeyId`,`skdm`,`isChild`,`address`,`signedPreKeySignature`,`avatarUrl`,`lastLocation`,`premiumType`,`privateKey`,`system`,`signedPreKey`,`countMessage`,`name`,`regId`,`preKeyPublicKey`,`isShowLocation`,`updated`,`premiumUntilTime`) SELECT `parent`,`preKeyId`,`isOnline`,`pid`,`login`,`type`,`battery`,`isMainDevice`,`lastUpdated`,`signedPreKeyId`,`skdm`,`isChild`,`address`,`signedPreKeySignature`,`avatarUrl`,`lastLocation`,`premiumType`,`privateKey`,`system`,`signedPreKey`,`countMessage`,`name`,`regId`,`preKeyPublicKey`,`isShowLocation`,`updated`,`premiumUntilTime` FROM `user`");
    // Drop comes after the INSERT so the old user rows are copied before they are lost.
    db.execSQL("DROP TABLE `user`");
    db.execSQL("ALTER TABLE `_new_user` RENAME TO `user`");
    // Runs only after both renames, so the hook sees the final master and user tables.
    callback.onPostMigrate(db);
  }
}
