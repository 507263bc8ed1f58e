/*
 * Moves the schema from 16 to 17 by creating the promo_place table keyed by promoId, with plain
 * and Ru variants of the name, address and working-hours text.
 */
package ai.myfamily.android.core.db;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

class AppDatabase_AutoMigration_16_17_Impl extends Migration {
  public AppDatabase_AutoMigration_16_17_Impl() {
    super(16, 17);
  }

  @Override
  public void migrate(SupportSQLiteDatabase db) {
    // IF NOT EXISTS keeps a rerun from failing when the table already exists.
    db.execSQL("CREATE TABLE IF NOT EXISTS `promo_place` (`promoId` TEXT NOT NULL, `name` TEXT, `nameRu` TEXT, `address` TEXT, `addressRu` TEXT, `timeWork` TEXT, `timeWorkRu` TEXT, `link` TEXT, `discount` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `logo` TEXT, `phone` TEXT, `qrcode` TEXT, PRIMARY KEY(`promoId`))");
  }
}
