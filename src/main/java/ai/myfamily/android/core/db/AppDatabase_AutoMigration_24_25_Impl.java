/*
 * Moves the schema from 24 to 25 by rebuilding chatMessages through a copy table, adding a unique
 * index on messageId, and then running the spec's post-migrate hook.
 */
package ai.myfamily.android.core.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.util.StringUtils;

class AppDatabase_AutoMigration_24_25_Impl extends Migration {
  /**
   * Spec object from Migrations whose onPostMigrate runs last, after the index exists.
   */
  private final AutoMigrationSpec callback = new Migrations.MIGRATION_24_25_SPEC();

  public AppDatabase_AutoMigration_24_25_Impl() {
    super(24, 25);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // The last SELECT column, imageUrl, fills the last INSERT column, fileId, so old image URLs
    // carry over as fileId and imageUrl itself is dropped. All other 25 columns keep their names.
    StringUtils.executeStatements(db, "CREATE TABLE IF NOT EXISTS `_new_chatMessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT, `groupId` TEXT, `text` TEXT, `createdAt` INTEGER, `user` TEXT, `fileId` TEXT, `mimeType` TEXT, `fileName` TEXT, `parentMessageId` TEXT, `iconId` INTEGER NOT NULL, `taskColorId` INTEGER NOT NULL, `taskText` TEXT, `placeId` TEXT, `placeName` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `metricSpeed` INTEGER NOT NULL, `privateKey` TEXT, `isSelf` INTEGER NOT NULL, `messageType` INTEGER, `isVisible` INTEGER NOT NULL, `messageStatus` TEXT, `deliveredMembers` TEXT, `readMembers` TEXT)", "INSERT INTO `_new_chatMessages` (`fileName`,`groupId`,`latitude`,`placeId`,`accuracy`,`mimeType`,`createdAt`,`messageType`,`parentMessageId`,`id`,`text`,`deliveredMembers`,`taskText`,`longitude`,`readMembers`,`iconId`,`messageId`,`isVisible`,`messageStatus`,`metricSpeed`,`privateKey`,`taskColorId`,`user`,`placeName`,`isSelf`,`fileId`) SELECT `fileName`,`groupId`,`latitude`,`placeId`,`accuracy`,`mimeType`,`createdAt`,`messageType`,`parentMessageId`,`id`,`text`,`deliveredMembers`,`taskText`,`longitude`,`readMembers`,`iconId`,`messageId`,`isVisible`,`messageStatus`,`metricSpeed`,`privateKey`,`taskColorId`,`user`,`placeName`,`isSelf`,`imageUrl` FROM `chatMessages`", "DROP TABLE `chatMessages`", "ALTER TABLE `_new_chatMessages` RENAME TO `chatMessages`");
    // Built on the renamed table; copied rows that share a messageId make this statement fail,
    // while rows with a NULL messageId may repeat.
    db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chatMessages_messageId` ON `chatMessages` (`messageId`)");
    callback.onPostMigrate(db);
  }
}
