/*
 * Builds and describes the app's local SQLite database through Room: it creates fifteen tables and
 * their indexes, checks an opened file's schema against the expected one, empties or drops the
 * tables, and hands out one lazily created DAO object per data-access interface. createOpenHelper
 * wires a RoomOpenHelper delegate into the SQLite helper named by the supplied configuration. When
 * the helper first opens the file, the delegate either creates the tables, validates them after
 * migration, or simply opens them. On open it stores the database handle and starts the
 * invalidation tracker before notifying registered callbacks. The table names used by
 * createAllTables, dropAllTables, clearAllTables, createInvalidationTracker and onValidateSchema
 * are the same fifteen and have to change together.
 */
package ai.myfamily.android.core.db;

import ai.myfamily.android.core.db.dao.ChatMessageDAO;
import ai.myfamily.android.core.db.dao.ChatMessageDAO_Impl;
import ai.myfamily.android.core.db.dao.GroupDAO;
import ai.myfamily.android.core.db.dao.GroupDAO_Impl;
import ai.myfamily.android.core.db.dao.IdentityKeyDAO;
import ai.myfamily.android.core.db.dao.IdentityKeyDAO_Impl;
import ai.myfamily.android.core.db.dao.IdentityKeyPairDAO;
import ai.myfamily.android.core.db.dao.IdentityKeyPairDAO_Impl;
import ai.myfamily.android.core.db.dao.MasterDAO;
import ai.myfamily.android.core.db.dao.MasterDAO_Impl;
import ai.myfamily.android.core.db.dao.MyLocationsDAO;
import ai.myfamily.android.core.db.dao.MyLocationsDAO_Impl;
import ai.myfamily.android.core.db.dao.PlacesDAO;
import ai.myfamily.android.core.db.dao.PlacesDAO_Impl;
import ai.myfamily.android.core.db.dao.PreKeyDAO;
import ai.myfamily.android.core.db.dao.PreKeyDAO_Impl;
import ai.myfamily.android.core.db.dao.SenderKeyDAO;
import ai.myfamily.android.core.db.dao.SenderKeyDAO_Impl;
import ai.myfamily.android.core.db.dao.SessionDAO;
import ai.myfamily.android.core.db.dao.SessionDAO_Impl;
import ai.myfamily.android.core.db.dao.SignedPreKeyDAO;
import ai.myfamily.android.core.db.dao.SignedPreKeyDAO_Impl;
import ai.myfamily.android.core.db.dao.SocketMessageDAO;
import ai.myfamily.android.core.db.dao.SocketMessageDAO_Impl;
import ai.myfamily.android.core.db.dao.UserDAO;
import ai.myfamily.android.core.db.dao.UserDAO_Impl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.util.StringUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database type at schema version 30, whose DAO fields are filled on first request under
 * the instance lock. Each DAO it creates is constructed with this same database instance, so all
 * of them share one open helper and one invalidation tracker.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached DAO instance, null until its getter first runs and then set exactly once inside
   * synchronized(this). Volatile makes the value written in that block visible to threads reading
   * on the unlocked fast path, so no thread sees a partly constructed object through this field.
   */
  private volatile MasterDAO _masterDAO;

  /**
   * Like every other cached DAO field below, this one is written only by its own getter while
   * holding the instance lock, and read without the lock otherwise.
   */
  private volatile UserDAO _userDAO;

  private volatile GroupDAO _groupDAO;

  private volatile ChatMessageDAO _chatMessageDAO;

  private volatile PlacesDAO _placesDAO;

  private volatile MyLocationsDAO _myLocationsDAO;

  private volatile PreKeyDAO _preKeyDAO;

  private volatile SignedPreKeyDAO _signedPreKeyDAO;

  private volatile SessionDAO _sessionDAO;

  private volatile IdentityKeyDAO _identityKeyDAO;

  private volatile IdentityKeyPairDAO _identityKeyPairDAO;

  private volatile SenderKeyDAO _senderKeyDAO;

  private volatile SocketMessageDAO _socketMessageDAO;

  /**
   * Deletes every row from all fifteen tables in one transaction and then compacts the file.
   * room_master_table is left alone, so the stored identity hash survives and the next open still
   * passes the schema check without recreating anything.
   */
  @Override
  public void clearAllTables() {
    // Throws before any data is touched when called on the main thread, unless the configuration
    // allowed main-thread queries; fifteen deletes plus a checkpoint and VACUUM can block for a
    // long time.
    super.assertNotMainThread();
    // Getting the writable database may itself open the file and run creation or migration through
    // the helper built in createOpenHelper, so those steps finish before the first DELETE.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Uses the database's own beginTransaction rather than the raw handle, so the invalidation
      // tracker is synchronised with the transaction and observers learn about the emptied tables
      // once it ends.
      super.beginTransaction();
      // The deletes may run in any order: the schema check expects no foreign keys on any table,
      // so no DELETE can be blocked by, or cascade into, another table.
      _db.execSQL("DELETE FROM `master`");
      _db.execSQL("DELETE FROM `masterSensitive`");
      _db.execSQL("DELETE FROM `user`");
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `chatMessages`");
      _db.execSQL("DELETE FROM `places`");
      _db.execSQL("DELETE FROM `locations`");
      _db.execSQL("DELETE FROM `socketMessages`");
      _db.execSQL("DELETE FROM `promo_place`");
      _db.execSQL("DELETE FROM `prekey`");
      _db.execSQL("DELETE FROM `signedprekey`");
      _db.execSQL("DELETE FROM `session`");
      _db.execSQL("DELETE FROM `identityKey`");
      _db.execSQL("DELETE FROM `identityKeyPair`");
      _db.execSQL("DELETE FROM `senderKey`");
      // Marks the batch for commit. If any DELETE above throws, this line is skipped and
      // endTransaction rolls every table back, so the tables are never left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed on success and on failure alike; note the
      // checkpoint and VACUUM below therefore also run after a rollback, before the exception
      // propagates.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had already opened an outer
      // transaction, endTransaction above only ends the nested level and this check skips the
      // VACUUM; the freed pages then stay in the file until a later VACUUM.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the database file, so the space freed by the deletes is given back
        // instead of lingering as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Creates the tracker that turns table writes into change notifications for observers. Both maps
   * are empty because no table is an FTS shadow table and no database view is defined. The fifteen
   * names listed must be the same as the tables built in createAllTables.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "master","masterSensitive","user","groups","chatMessages","places","locations","socketMessages","promo_place","prekey","signedprekey","session","identityKey","identityKeyPair","senderKey");
  }

  /**
   * Returns the SQLite helper without opening the file; the delegate methods below run only when
   * the helper first opens the database, for example from clearAllTables or a DAO query.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 30. RoomOpenHelper compares it with the version stored
    // in the file to choose between creating the tables, running migrations up to 30, or a plain
    // open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(30) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // master and masterSensitive both use an AUTOINCREMENT integer id, and user is keyed by
        // the pair (pid, login). Columns with a DEFAULT clause take that value when an INSERT
        // leaves them out; for example a master row inserted without locationServiceFrequencySec
        // stores 120, and without groupSortType stores TYPE_AZ.
        StringUtils.executeStatements(_db, "CREATE TABLE IF NOT EXISTS `master` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `isHasPin` INTEGER NOT NULL, `lastGroupId` TEXT, `lastSection` TEXT, `isShowGS` INTEGER, `notShowMessageTypes` TEXT, `purchaseInfo` TEXT, `counterLauncher` INTEGER NOT NULL, `currentVersion` INTEGER NOT NULL, `currentZoom` INTEGER NOT NULL, `settings` TEXT, `unit` TEXT, `isDriveMode` INTEGER NOT NULL, `isRecordLocations` INTEGER NOT NULL, `isHardRecordLocations` INTEGER NOT NULL DEFAULT 0, `driveModeSensitivity` INTEGER NOT NULL, `driveModeHighSpeed` INTEGER NOT NULL, `driveModeVeryHighSpeed` INTEGER NOT NULL, `driveServiceFrequencySec` INTEGER NOT NULL DEFAULT 10, `locationServiceFrequencySec` INTEGER NOT NULL DEFAULT 120, `saveHistoryDays` INTEGER NOT NULL, `isShowPanic` INTEGER NOT NULL, `currencyCode` TEXT, `groupSortType` TEXT DEFAULT 'TYPE_AZ', `errorPinCount` INTEGER NOT NULL DEFAULT 0, `lastPinTime` INTEGER NOT NULL DEFAULT 0, `pushCircle` TEXT, `personalSeq` INTEGER, `lastAppVersion` INTEGER NOT NULL DEFAULT 0, `signedPreKeyIndex` INTEGER NOT NULL, `pid` INTEGER NOT NULL, `login` TEXT NOT NULL COLLATE NOCASE, `name` TEXT, `avatarUrl` TEXT, `type` TEXT, `isChild` INTEGER NOT NULL, `system` TEXT, `premiumType` TEXT, `premiumUntilTime` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `parent` TEXT, `isMainDevice` INTEGER NOT NULL, `permissions` TEXT, `isShowLocation` INTEGER NOT NULL, `updated` INTEGER, `lastLocation` TEXT, `privateKey` TEXT)",
                "CREATE TABLE IF NOT EXISTS `masterSensitive` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `login` TEXT, `password` TEXT, `jwtToken` TEXT, `pushToken` TEXT, `pin` TEXT, `emergencyPin` TEXT, `emailRestorePin` TEXT, `passwordChild` TEXT, `emailRestoreChild` TEXT)",
                "CREATE TABLE IF NOT EXISTS `user` (`address` TEXT, `countMessage` INTEGER NOT NULL, `lastUpdated` INTEGER, `isOnline` INTEGER NOT NULL DEFAULT 0, `regId` INTEGER NOT NULL, `signedPreKeyId` INTEGER NOT NULL, `signedPreKey` BLOB, `signedPreKeySignature` BLOB, `preKeyId` INTEGER NOT NULL, `preKeyPublicKey` BLOB, `skdm` TEXT, `pid` INTEGER NOT NULL, `login` TEXT NOT NULL COLLATE NOCASE, `name` TEXT, `avatarUrl` TEXT, `type` TEXT, `isChild` INTEGER NOT NULL, `system` TEXT, `premiumType` TEXT, `premiumUntilTime` INTEGER NOT NULL, `battery` INTEGER NOT NULL, `parent` TEXT, `isMainDevice` INTEGER NOT NULL, `permissions` TEXT, `isShowLocation` INTEGER NOT NULL, `updated` INTEGER, `lastLocation` TEXT, `privateKey` TEXT, PRIMARY KEY(`pid`, `login`))",
                "CREATE TABLE IF NOT EXISTS `groups` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `groupId` TEXT COLLATE NOCASE, `name` TEXT, `logo` INTEGER NOT NULL, `avatar` TEXT, `admin` TEXT, `members` TEXT, `parentDevicesMap` TEXT, `codes` TEXT, `isShowGroupInfoInPush` INTEGER NOT NULL, `isReceivePanicSignal` INTEGER NOT NULL, `isSendPanicSignal` INTEGER NOT NULL, `isReceiveDriveSecurityMsg` INTEGER NOT NULL, `isEmergencyPinEnabled` INTEGER NOT NULL DEFAULT 0, `updatedTime` INTEGER, `calendarSyncedTasks` TEXT, `notifiedTasks` TEXT, `enabledTasks` TEXT, `disabledTasks` TEXT, `tasksVersion` INTEGER NOT NULL, `groupVersion` INTEGER NOT NULL, `showUserLocation` TEXT, `groupSeq` INTEGER, `isPrivate` INTEGER NOT NULL, `privateKey` TEXT)");
        // The unique index on groups.groupId stops two rows sharing a group id. Because the column
        // is COLLATE NOCASE the index compares without case, so abc and ABC collide; several rows
        // with a NULL groupId are still accepted, as SQLite treats NULLs as distinct in a unique
        // index. chatMessages.messageId gets the same kind of unique index.
        StringUtils.executeStatements(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_groups_groupId` ON `groups` (`groupId`)",
                "CREATE TABLE IF NOT EXISTS `chatMessages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT COLLATE NOCASE, `groupId` TEXT COLLATE NOCASE, `text` TEXT, `createdAt` INTEGER, `userId` TEXT COLLATE NOCASE, `fileId` TEXT, `mimeType` TEXT, `fileName` TEXT, `parentMessageId` TEXT COLLATE NOCASE, `iconId` INTEGER NOT NULL, `taskColorId` INTEGER NOT NULL, `taskText` TEXT, `placeId` TEXT COLLATE NOCASE, `placeName` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `accuracy` REAL NOT NULL, `metricSpeed` INTEGER NOT NULL, `privateKey` TEXT, `isSelf` INTEGER NOT NULL, `messageType` INTEGER COLLATE NOCASE, `isVisible` INTEGER NOT NULL, `messageStatus` TEXT, `deliveredMembers` TEXT, `readMembers` TEXT)",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_chatMessages_messageId` ON `chatMessages` (`messageId`)",
                "CREATE TABLE IF NOT EXISTS `places` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `placeId` TEXT COLLATE NOCASE, `author` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `logo` INTEGER NOT NULL, `avatar` TEXT, `distance` INTEGER NOT NULL, `name` TEXT, `groupId` TEXT COLLATE NOCASE, `address` TEXT, `isPublic` INTEGER NOT NULL, `inThisPlace` INTEGER NOT NULL, `arriveNotification` TEXT, `leftNotification` TEXT, `privateKey` TEXT)");
        // places is unique on the (lat, lng) pair, so a second place at exactly the same
        // coordinates conflicts with the first: two rows at 50.45, 30.52 cannot both exist.
        // locations is keyed by its text idStr column, not by its integer id.
        StringUtils.executeStatements(_db, "CREATE UNIQUE INDEX IF NOT EXISTS `index_places_lat_lng` ON `places` (`lat`, `lng`)",
                "CREATE TABLE IF NOT EXISTS `locations` (`id` INTEGER NOT NULL, `idStr` TEXT NOT NULL, `rideID` INTEGER NOT NULL, `userId` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `accuracy` INTEGER NOT NULL, `date` INTEGER, `address` TEXT, `provider` TEXT, `activityType` TEXT DEFAULT 'UNKNOWN', PRIMARY KEY(`idStr`))",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_locations_userId_date` ON `locations` (`userId`, `date`)",
                "CREATE INDEX IF NOT EXISTS `index_locations_rideID` ON `locations` (`rideID`)");
        // locations also gets a plain index on userId beside the unique (userId, date) one.
        // socketMessages is keyed by payloadId and additionally carries a named unique index on
        // that column, which the schema check below expects to find.
        StringUtils.executeStatements(_db, "CREATE INDEX IF NOT EXISTS `index_locations_userId` ON `locations` (`userId`)",
                "CREATE TABLE IF NOT EXISTS `socketMessages` (`payloadId` TEXT NOT NULL COLLATE NOCASE, `msg` TEXT, `type` TEXT, `groupId` TEXT, `messageId` TEXT, `isSent` INTEGER NOT NULL, `isOutgoingMessage` INTEGER NOT NULL, PRIMARY KEY(`payloadId`))",
                "CREATE UNIQUE INDEX IF NOT EXISTS `index_socketMessages_payloadId` ON `socketMessages` (`payloadId`)",
                "CREATE TABLE IF NOT EXISTS `promo_place` (`promoId` TEXT NOT NULL COLLATE NOCASE, `name` TEXT, `nameRu` TEXT, `address` TEXT, `addressRu` TEXT, `timeWork` TEXT, `timeWorkRu` TEXT, `link` TEXT, `discount` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `logo` TEXT, `phone` TEXT, `qrcode` TEXT, PRIMARY KEY(`promoId`))");
        // These tables store serialized BLOB values. prekey and signedprekey are keyed by an
        // integer id, while session and identityKey are keyed by (login, deviceId), so each device
        // of a login has at most one row in each.
        StringUtils.executeStatements(_db, "CREATE TABLE IF NOT EXISTS `prekey` (`id` INTEGER NOT NULL, `preKeySerialize` BLOB, PRIMARY KEY(`id`))",
                "CREATE TABLE IF NOT EXISTS `signedprekey` (`id` INTEGER NOT NULL, `signedPreKeySerialize` BLOB, PRIMARY KEY(`id`))",
                "CREATE TABLE IF NOT EXISTS `session` (`login` TEXT NOT NULL, `deviceId` INTEGER NOT NULL, `session` BLOB, PRIMARY KEY(`login`, `deviceId`))",
                "CREATE TABLE IF NOT EXISTS `identityKey` (`login` TEXT NOT NULL, `deviceId` INTEGER NOT NULL, `identityKey` BLOB, PRIMARY KEY(`login`, `deviceId`))");
        // senderKey widens that key with groupId, allowing one row per group, login and device.
        // room_master_table holds one row with id 42 carrying the identity hash; INSERT OR REPLACE
        // overwrites that row, and the hash written must equal the first hash passed to
        // RoomOpenHelper or the open is rejected.
        StringUtils.executeStatements(_db, "CREATE TABLE IF NOT EXISTS `identityKeyPair` (`id` INTEGER NOT NULL, `localRegistrationId` INTEGER NOT NULL, `identityKeyPair` BLOB, PRIMARY KEY(`id`))",
                "CREATE TABLE IF NOT EXISTS `senderKey` (`groupId` TEXT NOT NULL, `login` TEXT NOT NULL, `deviceId` INTEGER NOT NULL, `senderKeySerialize` BLOB, PRIMARY KEY(`groupId`, `login`, `deviceId`))",
                "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)",
                "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5c894858a5c668092336dd87e11eb26')");
      }

      // Drops all fifteen tables but leaves room_master_table in place; IF EXISTS lets it run
      // against a file where some of the tables never existed. Room calls this when the stored
      // schema is thrown away instead of migrated, after which createAllTables rebuilds
      // everything.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        StringUtils.executeStatements(_db, "DROP TABLE IF EXISTS `master`",
                "DROP TABLE IF EXISTS `masterSensitive`", "DROP TABLE IF EXISTS `user`",
                "DROP TABLE IF EXISTS `groups`");
        StringUtils.executeStatements(_db, "DROP TABLE IF EXISTS `chatMessages`",
                "DROP TABLE IF EXISTS `places`", "DROP TABLE IF EXISTS `locations`",
                "DROP TABLE IF EXISTS `socketMessages`");
        StringUtils.executeStatements(_db, "DROP TABLE IF EXISTS `promo_place`",
                "DROP TABLE IF EXISTS `prekey`", "DROP TABLE IF EXISTS `signedprekey`",
                "DROP TABLE IF EXISTS `session`");
        _db.execSQL("DROP TABLE IF EXISTS `identityKey`");
        _db.execSQL("DROP TABLE IF EXISTS `identityKeyPair`");
        _db.execSQL("DROP TABLE IF EXISTS `senderKey`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // only checks that the registered callback is not null
            mCallbacks.get(_i).getClass();
          }
        }
      }

      // Runs once after createAllTables has built a brand-new file and before onOpen.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // only checks that the registered callback is not null
            mCallbacks.get(_i).getClass();
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database field and the invalidation tracker are set up before the callback loop, so
        // code reached from a callback's onOpen already finds them initialised.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Callbacks are invoked in the order they were registered, each with the same open
            // handle that was just stored in mDatabase.
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step; removing the FTS sync triggers first keeps migration
      // statements from firing them. None of the tables in this schema is an FTS table.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty because, with no FTS tables or views, nothing has to be recreated once the
      // migrations have run.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the tables in a fixed order, master first and senderKey last. For each it builds
      // the expected TableInfo, reads the live one from the file and compares them; the first
      // mismatch returns a failed result naming the table and its entity class with both
      // descriptions, and later tables are not examined. RoomOpenHelper runs this after migrating,
      // so a migration that leaves any column, default or index different from these lists makes
      // the open fail.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, declared type, whether it is NOT NULL, its position in the
        // primary key (0 when not part of it, 1 upward for key columns), the DEFAULT text or null
        // when there is none, and where the column came from. The capacity of 47 equals the number
        // of master columns put below.
        final HashMap<String, TableInfo.Column> _columnsMaster = new HashMap<String, TableInfo.Column>(47);
        // id is the only primary-key column of master, so its position is 1.
        _columnsMaster.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMaster.put("isHasPin", new TableInfo.Column("isHasPin", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("lastGroupId", new TableInfo.Column("lastGroupId", "TEXT", false, 0, null, 1));
        _columnsMaster.put("lastSection", new TableInfo.Column("lastSection", "TEXT", false, 0, null, 1));
        _columnsMaster.put("isShowGS", new TableInfo.Column("isShowGS", "INTEGER", false, 0, null, 1));
        _columnsMaster.put("notShowMessageTypes", new TableInfo.Column("notShowMessageTypes", "TEXT", false, 0, null, 1));
        _columnsMaster.put("purchaseInfo", new TableInfo.Column("purchaseInfo", "TEXT", false, 0, null, 1));
        _columnsMaster.put("counterLauncher", new TableInfo.Column("counterLauncher", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("currentVersion", new TableInfo.Column("currentVersion", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("currentZoom", new TableInfo.Column("currentZoom", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("settings", new TableInfo.Column("settings", "TEXT", false, 0, null, 1));
        _columnsMaster.put("unit", new TableInfo.Column("unit", "TEXT", false, 0, null, 1));
        _columnsMaster.put("isDriveMode", new TableInfo.Column("isDriveMode", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("isRecordLocations", new TableInfo.Column("isRecordLocations", "INTEGER", true, 0, null, 1));
        // The expected default is compared as text and must read exactly as in the CREATE
        // statement, here 0, so a migration that adds this column has to give it the same DEFAULT
        // clause.
        _columnsMaster.put("isHardRecordLocations", new TableInfo.Column("isHardRecordLocations", "INTEGER", true, 0, "0", 1));
        _columnsMaster.put("driveModeSensitivity", new TableInfo.Column("driveModeSensitivity", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("driveModeHighSpeed", new TableInfo.Column("driveModeHighSpeed", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("driveModeVeryHighSpeed", new TableInfo.Column("driveModeVeryHighSpeed", "INTEGER", true, 0, null, 1));
        // Numeric default example: a master row inserted without this column stores 10, just as
        // locationServiceFrequencySec on the next line stores 120.
        _columnsMaster.put("driveServiceFrequencySec", new TableInfo.Column("driveServiceFrequencySec", "INTEGER", true, 0, "10", 1));
        _columnsMaster.put("locationServiceFrequencySec", new TableInfo.Column("locationServiceFrequencySec", "INTEGER", true, 0, "120", 1));
        _columnsMaster.put("saveHistoryDays", new TableInfo.Column("saveHistoryDays", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("isShowPanic", new TableInfo.Column("isShowPanic", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("currencyCode", new TableInfo.Column("currencyCode", "TEXT", false, 0, null, 1));
        // A string default keeps its SQL quotes, so the expected text is 'TYPE_AZ' with the single
        // quotes, exactly as written in the CREATE statement.
        _columnsMaster.put("groupSortType", new TableInfo.Column("groupSortType", "TEXT", false, 0, "'TYPE_AZ'", 1));
        _columnsMaster.put("errorPinCount", new TableInfo.Column("errorPinCount", "INTEGER", true, 0, "0", 1));
        _columnsMaster.put("lastPinTime", new TableInfo.Column("lastPinTime", "INTEGER", true, 0, "0", 1));
        _columnsMaster.put("pushCircle", new TableInfo.Column("pushCircle", "TEXT", false, 0, null, 1));
        _columnsMaster.put("personalSeq", new TableInfo.Column("personalSeq", "INTEGER", false, 0, null, 1));
        _columnsMaster.put("lastAppVersion", new TableInfo.Column("lastAppVersion", "INTEGER", true, 0, "0", 1));
        _columnsMaster.put("signedPreKeyIndex", new TableInfo.Column("signedPreKeyIndex", "INTEGER", true, 0, null, 1));
        // Unlike the user table, master does not key on pid and login; both are plain NOT NULL
        // columns with primary-key position 0.
        _columnsMaster.put("pid", new TableInfo.Column("pid", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("login", new TableInfo.Column("login", "TEXT", true, 0, null, 1));
        _columnsMaster.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsMaster.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
        _columnsMaster.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsMaster.put("isChild", new TableInfo.Column("isChild", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("system", new TableInfo.Column("system", "TEXT", false, 0, null, 1));
        _columnsMaster.put("premiumType", new TableInfo.Column("premiumType", "TEXT", false, 0, null, 1));
        _columnsMaster.put("premiumUntilTime", new TableInfo.Column("premiumUntilTime", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
        _columnsMaster.put("isMainDevice", new TableInfo.Column("isMainDevice", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
        _columnsMaster.put("isShowLocation", new TableInfo.Column("isShowLocation", "INTEGER", true, 0, null, 1));
        _columnsMaster.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, 1));
        _columnsMaster.put("lastLocation", new TableInfo.Column("lastLocation", "TEXT", false, 0, null, 1));
        _columnsMaster.put("privateKey", new TableInfo.Column("privateKey", "TEXT", false, 0, null, 1));
        // master declares no foreign keys and no indexes, so the live table must have none either
        // for the comparison to succeed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaster = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaster = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaster = new TableInfo("master", _columnsMaster, _foreignKeysMaster, _indicesMaster);
        // TableInfo.read collects the columns, foreign keys and indexes of the named table from
        // the open file. A table that does not exist yields a description with no columns, which
        // then fails the comparison.
        final TableInfo _existingMaster = TableInfo.read(_db, "master");
        if (!_infoMaster.equals(_existingMaster)) {
          // The pieces passed are the table name with its entity class, the expected description,
          // a separator, and the description found in the file, so a failed open shows exactly
          // which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("master(ai.myfamily.android.core.model.Master).\n Expected:\n", _infoMaster, "\n Found:\n", _existingMaster));
        }
        // masterSensitive has ten columns; apart from the integer key id, every one is nullable
        // TEXT with no default.
        final HashMap<String, TableInfo.Column> _columnsMasterSensitive = new HashMap<String, TableInfo.Column>(10);
        _columnsMasterSensitive.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMasterSensitive.put("login", new TableInfo.Column("login", "TEXT", false, 0, null, 1));
        _columnsMasterSensitive.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, 1));
        _columnsMasterSensitive.put("jwtToken", new TableInfo.Column("jwtToken", "TEXT", false, 0, null, 1));
        _columnsMasterSensitive.put("pushToken", new TableInfo.Column("pushToken", "TEXT", false, 0, null, 1));
        _columnsMasterSensitive.put("pin", new TableInfo.Column("pin", "TEXT", false, 0, null, 1));
        _columnsMasterSensitive.put("emergencyPin", new TableInfo.Column("emergencyPin", "TEXT", false, 0, null, 1));
        _columnsMasterSensitive.put("emailRestorePin", new TableInfo.Column("emailRestorePin", "TEXT", false, 0, null, 1));
        _columnsMasterSensitive.put("passwordChild", new TableInfo.Column("passwordChild", "TEXT", false, 0, null, 1));
        _columnsMasterSensitive.put("emailRestoreChild", new TableInfo.Column("emailRestoreChild", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMasterSensitive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMasterSensitive = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMasterSensitive = new TableInfo("masterSensitive", _columnsMasterSensitive, _foreignKeysMasterSensitive, _indicesMasterSensitive);
        final TableInfo _existingMasterSensitive = TableInfo.read(_db, "masterSensitive");
        if (!_infoMasterSensitive.equals(_existingMasterSensitive)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("masterSensitive(ai.myfamily.android.core.model.MasterSensitive).\n Expected:\n", _infoMasterSensitive, "\n Found:\n", _existingMasterSensitive));
        }
        // The capacity of 28 matches the number of user columns put below.
        final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(28);
        _columnsUser.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsUser.put("countMessage", new TableInfo.Column("countMessage", "INTEGER", true, 0, null, 1));
        _columnsUser.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, 1));
        // isOnline is the only user column with a default, 0, matching DEFAULT 0 in the CREATE
        // statement.
        _columnsUser.put("isOnline", new TableInfo.Column("isOnline", "INTEGER", true, 0, "0", 1));
        _columnsUser.put("regId", new TableInfo.Column("regId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("signedPreKeyId", new TableInfo.Column("signedPreKeyId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("signedPreKey", new TableInfo.Column("signedPreKey", "BLOB", false, 0, null, 1));
        _columnsUser.put("signedPreKeySignature", new TableInfo.Column("signedPreKeySignature", "BLOB", false, 0, null, 1));
        _columnsUser.put("preKeyId", new TableInfo.Column("preKeyId", "INTEGER", true, 0, null, 1));
        _columnsUser.put("preKeyPublicKey", new TableInfo.Column("preKeyPublicKey", "BLOB", false, 0, null, 1));
        _columnsUser.put("skdm", new TableInfo.Column("skdm", "TEXT", false, 0, null, 1));
        // pid and login carry key positions 1 and 2, matching PRIMARY KEY(pid, login); giving them
        // the other order would describe a different key and fail the check.
        _columnsUser.put("pid", new TableInfo.Column("pid", "INTEGER", true, 1, null, 1));
        _columnsUser.put("login", new TableInfo.Column("login", "TEXT", true, 2, null, 1));
        _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsUser.put("avatarUrl", new TableInfo.Column("avatarUrl", "TEXT", false, 0, null, 1));
        _columnsUser.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsUser.put("isChild", new TableInfo.Column("isChild", "INTEGER", true, 0, null, 1));
        _columnsUser.put("system", new TableInfo.Column("system", "TEXT", false, 0, null, 1));
        _columnsUser.put("premiumType", new TableInfo.Column("premiumType", "TEXT", false, 0, null, 1));
        _columnsUser.put("premiumUntilTime", new TableInfo.Column("premiumUntilTime", "INTEGER", true, 0, null, 1));
        _columnsUser.put("battery", new TableInfo.Column("battery", "INTEGER", true, 0, null, 1));
        _columnsUser.put("parent", new TableInfo.Column("parent", "TEXT", false, 0, null, 1));
        _columnsUser.put("isMainDevice", new TableInfo.Column("isMainDevice", "INTEGER", true, 0, null, 1));
        _columnsUser.put("permissions", new TableInfo.Column("permissions", "TEXT", false, 0, null, 1));
        _columnsUser.put("isShowLocation", new TableInfo.Column("isShowLocation", "INTEGER", true, 0, null, 1));
        _columnsUser.put("updated", new TableInfo.Column("updated", "INTEGER", false, 0, null, 1));
        _columnsUser.put("lastLocation", new TableInfo.Column("lastLocation", "TEXT", false, 0, null, 1));
        _columnsUser.put("privateKey", new TableInfo.Column("privateKey", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
        final TableInfo _existingUser = TableInfo.read(_db, "user");
        if (!_infoUser.equals(_existingUser)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("user(ai.myfamily.android.core.model.User).\n Expected:\n", _infoUser, "\n Found:\n", _existingUser));
        }
        // groups has 25 columns and, unlike master, one index.
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(25);
        _columnsGroups.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsGroups.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsGroups.put("logo", new TableInfo.Column("logo", "INTEGER", true, 0, null, 1));
        _columnsGroups.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsGroups.put("admin", new TableInfo.Column("admin", "TEXT", false, 0, null, 1));
        _columnsGroups.put("members", new TableInfo.Column("members", "TEXT", false, 0, null, 1));
        _columnsGroups.put("parentDevicesMap", new TableInfo.Column("parentDevicesMap", "TEXT", false, 0, null, 1));
        _columnsGroups.put("codes", new TableInfo.Column("codes", "TEXT", false, 0, null, 1));
        _columnsGroups.put("isShowGroupInfoInPush", new TableInfo.Column("isShowGroupInfoInPush", "INTEGER", true, 0, null, 1));
        _columnsGroups.put("isReceivePanicSignal", new TableInfo.Column("isReceivePanicSignal", "INTEGER", true, 0, null, 1));
        _columnsGroups.put("isSendPanicSignal", new TableInfo.Column("isSendPanicSignal", "INTEGER", true, 0, null, 1));
        _columnsGroups.put("isReceiveDriveSecurityMsg", new TableInfo.Column("isReceiveDriveSecurityMsg", "INTEGER", true, 0, null, 1));
        // isEmergencyPinEnabled is the only groups column with a default, 0.
        _columnsGroups.put("isEmergencyPinEnabled", new TableInfo.Column("isEmergencyPinEnabled", "INTEGER", true, 0, "0", 1));
        _columnsGroups.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", false, 0, null, 1));
        _columnsGroups.put("calendarSyncedTasks", new TableInfo.Column("calendarSyncedTasks", "TEXT", false, 0, null, 1));
        _columnsGroups.put("notifiedTasks", new TableInfo.Column("notifiedTasks", "TEXT", false, 0, null, 1));
        _columnsGroups.put("enabledTasks", new TableInfo.Column("enabledTasks", "TEXT", false, 0, null, 1));
        _columnsGroups.put("disabledTasks", new TableInfo.Column("disabledTasks", "TEXT", false, 0, null, 1));
        _columnsGroups.put("tasksVersion", new TableInfo.Column("tasksVersion", "INTEGER", true, 0, null, 1));
        _columnsGroups.put("groupVersion", new TableInfo.Column("groupVersion", "INTEGER", true, 0, null, 1));
        _columnsGroups.put("showUserLocation", new TableInfo.Column("showUserLocation", "TEXT", false, 0, null, 1));
        _columnsGroups.put("groupSeq", new TableInfo.Column("groupSeq", "INTEGER", false, 0, null, 1));
        _columnsGroups.put("isPrivate", new TableInfo.Column("isPrivate", "INTEGER", true, 0, null, 1));
        _columnsGroups.put("privateKey", new TableInfo.Column("privateKey", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        // Exactly one index is expected on groups; the number passed to the set is only its
        // initial capacity.
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(1);
        // Expected index: named index_groups_groupId, unique, over groupId ascending, the same as
        // the CREATE UNIQUE INDEX statement in createAllTables.
        _indicesGroups.add(new TableInfo.Index("index_groups_groupId", true, Arrays.asList("groupId"), Arrays.asList("ASC")));
        final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(_db, "groups");
        if (!_infoGroups.equals(_existingGroups)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("groups(ai.myfamily.android.core.model.Group).\n Expected:\n", _infoGroups, "\n Found:\n", _existingGroups));
        }
        // chatMessages has 26 columns, with id as its single key column.
        final HashMap<String, TableInfo.Column> _columnsChatMessages = new HashMap<String, TableInfo.Column>(26);
        _columnsChatMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChatMessages.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
        _columnsChatMessages.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("parentMessageId", new TableInfo.Column("parentMessageId", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("iconId", new TableInfo.Column("iconId", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("taskColorId", new TableInfo.Column("taskColorId", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("taskText", new TableInfo.Column("taskText", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("placeName", new TableInfo.Column("placeName", "TEXT", false, 0, null, 1));
        // latitude, longitude and accuracy are NOT NULL REAL columns, so a chat message row always
        // holds numbers there, never NULL.
        _columnsChatMessages.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsChatMessages.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsChatMessages.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, 1));
        _columnsChatMessages.put("metricSpeed", new TableInfo.Column("metricSpeed", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("privateKey", new TableInfo.Column("privateKey", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("isSelf", new TableInfo.Column("isSelf", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("messageType", new TableInfo.Column("messageType", "INTEGER", false, 0, null, 1));
        _columnsChatMessages.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        _columnsChatMessages.put("messageStatus", new TableInfo.Column("messageStatus", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("deliveredMembers", new TableInfo.Column("deliveredMembers", "TEXT", false, 0, null, 1));
        _columnsChatMessages.put("readMembers", new TableInfo.Column("readMembers", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessages = new HashSet<TableInfo.Index>(1);
        // Unique index on messageId. Because the column is declared COLLATE NOCASE, message ids
        // that differ only in letter case collide on insert.
        _indicesChatMessages.add(new TableInfo.Index("index_chatMessages_messageId", true, Arrays.asList("messageId"), Arrays.asList("ASC")));
        final TableInfo _infoChatMessages = new TableInfo("chatMessages", _columnsChatMessages, _foreignKeysChatMessages, _indicesChatMessages);
        final TableInfo _existingChatMessages = TableInfo.read(_db, "chatMessages");
        if (!_infoChatMessages.equals(_existingChatMessages)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("chatMessages(ai.myfamily.android.core.model.ChatMessage).\n Expected:\n", _infoChatMessages, "\n Found:\n", _existingChatMessages));
        }
        // places has 16 columns, with id as its single key column.
        final HashMap<String, TableInfo.Column> _columnsPlaces = new HashMap<String, TableInfo.Column>(16);
        _columnsPlaces.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPlaces.put("placeId", new TableInfo.Column("placeId", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsPlaces.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsPlaces.put("logo", new TableInfo.Column("logo", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("isPublic", new TableInfo.Column("isPublic", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("inThisPlace", new TableInfo.Column("inThisPlace", "INTEGER", true, 0, null, 1));
        _columnsPlaces.put("arriveNotification", new TableInfo.Column("arriveNotification", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("leftNotification", new TableInfo.Column("leftNotification", "TEXT", false, 0, null, 1));
        _columnsPlaces.put("privateKey", new TableInfo.Column("privateKey", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPlaces = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPlaces = new HashSet<TableInfo.Index>(1);
        // Composite unique index over lat then lng, both ascending; the column order in this list
        // must match the order in the CREATE statement.
        _indicesPlaces.add(new TableInfo.Index("index_places_lat_lng", true, Arrays.asList("lat", "lng"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoPlaces = new TableInfo("places", _columnsPlaces, _foreignKeysPlaces, _indicesPlaces);
        final TableInfo _existingPlaces = TableInfo.read(_db, "places");
        if (!_infoPlaces.equals(_existingPlaces)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("places(ai.myfamily.android.core.model.Place).\n Expected:\n", _infoPlaces, "\n Found:\n", _existingPlaces));
        }
        // locations has 11 columns.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(11);
        // id is NOT NULL but has key position 0; idStr alone is the primary key at position 1.
        _columnsLocations.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsLocations.put("idStr", new TableInfo.Column("idStr", "TEXT", true, 1, null, 1));
        _columnsLocations.put("rideID", new TableInfo.Column("rideID", "INTEGER", true, 0, null, 1));
        _columnsLocations.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        _columnsLocations.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsLocations.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsLocations.put("accuracy", new TableInfo.Column("accuracy", "INTEGER", true, 0, null, 1));
        _columnsLocations.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
        _columnsLocations.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsLocations.put("provider", new TableInfo.Column("provider", "TEXT", false, 0, null, 1));
        // activityType defaults to the quoted text 'UNKNOWN', written with its quotes as in the
        // CREATE statement.
        _columnsLocations.put("activityType", new TableInfo.Column("activityType", "TEXT", false, 0, "'UNKNOWN'", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        // Three indexes are expected and only index_locations_userId_date is unique. Since date is
        // nullable and SQLite treats NULLs as distinct in a unique index, two rows for the same
        // user with no date are both accepted, while two rows for user u1 at date 1000 conflict.
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(3);
        _indicesLocations.add(new TableInfo.Index("index_locations_userId_date", true, Arrays.asList("userId", "date"), Arrays.asList("ASC", "ASC")));
        _indicesLocations.add(new TableInfo.Index("index_locations_rideID", false, Arrays.asList("rideID"), Arrays.asList("ASC")));
        _indicesLocations.add(new TableInfo.Index("index_locations_userId", false, Arrays.asList("userId"), Arrays.asList("ASC")));
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        if (!_infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("locations(ai.myfamily.android.core.model.Location).\n Expected:\n", _infoLocations, "\n Found:\n", _existingLocations));
        }
        // socketMessages has seven columns, keyed by the text payloadId.
        final HashMap<String, TableInfo.Column> _columnsSocketMessages = new HashMap<String, TableInfo.Column>(7);
        _columnsSocketMessages.put("payloadId", new TableInfo.Column("payloadId", "TEXT", true, 1, null, 1));
        _columnsSocketMessages.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, 1));
        _columnsSocketMessages.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsSocketMessages.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, 1));
        _columnsSocketMessages.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, 1));
        _columnsSocketMessages.put("isSent", new TableInfo.Column("isSent", "INTEGER", true, 0, null, 1));
        _columnsSocketMessages.put("isOutgoingMessage", new TableInfo.Column("isOutgoingMessage", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocketMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocketMessages = new HashSet<TableInfo.Index>(1);
        // The named unique index on payloadId must exist in the file as well as the primary key on
        // the same column.
        _indicesSocketMessages.add(new TableInfo.Index("index_socketMessages_payloadId", true, Arrays.asList("payloadId"), Arrays.asList("ASC")));
        final TableInfo _infoSocketMessages = new TableInfo("socketMessages", _columnsSocketMessages, _foreignKeysSocketMessages, _indicesSocketMessages);
        final TableInfo _existingSocketMessages = TableInfo.read(_db, "socketMessages");
        if (!_infoSocketMessages.equals(_existingSocketMessages)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("socketMessages(ai.myfamily.android.core.model.SocketMessageDBModel).\n Expected:\n", _infoSocketMessages, "\n Found:\n", _existingSocketMessages));
        }
        // promo_place has 14 columns and no indexes, keyed by the text promoId.
        final HashMap<String, TableInfo.Column> _columnsPromoPlace = new HashMap<String, TableInfo.Column>(14);
        _columnsPromoPlace.put("promoId", new TableInfo.Column("promoId", "TEXT", true, 1, null, 1));
        _columnsPromoPlace.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsPromoPlace.put("nameRu", new TableInfo.Column("nameRu", "TEXT", false, 0, null, 1));
        _columnsPromoPlace.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsPromoPlace.put("addressRu", new TableInfo.Column("addressRu", "TEXT", false, 0, null, 1));
        _columnsPromoPlace.put("timeWork", new TableInfo.Column("timeWork", "TEXT", false, 0, null, 1));
        _columnsPromoPlace.put("timeWorkRu", new TableInfo.Column("timeWorkRu", "TEXT", false, 0, null, 1));
        _columnsPromoPlace.put("link", new TableInfo.Column("link", "TEXT", false, 0, null, 1));
        _columnsPromoPlace.put("discount", new TableInfo.Column("discount", "INTEGER", true, 0, null, 1));
        _columnsPromoPlace.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsPromoPlace.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, 1));
        _columnsPromoPlace.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, 1));
        _columnsPromoPlace.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, 1));
        _columnsPromoPlace.put("qrcode", new TableInfo.Column("qrcode", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromoPlace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromoPlace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromoPlace = new TableInfo("promo_place", _columnsPromoPlace, _foreignKeysPromoPlace, _indicesPromoPlace);
        final TableInfo _existingPromoPlace = TableInfo.read(_db, "promo_place");
        if (!_infoPromoPlace.equals(_existingPromoPlace)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("promo_place(ai.myfamily.android.core.model.PromoPlace).\n Expected:\n", _infoPromoPlace, "\n Found:\n", _existingPromoPlace));
        }
        // prekey holds an integer key and one nullable BLOB column.
        final HashMap<String, TableInfo.Column> _columnsPrekey = new HashMap<String, TableInfo.Column>(2);
        _columnsPrekey.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPrekey.put("preKeySerialize", new TableInfo.Column("preKeySerialize", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrekey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrekey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrekey = new TableInfo("prekey", _columnsPrekey, _foreignKeysPrekey, _indicesPrekey);
        final TableInfo _existingPrekey = TableInfo.read(_db, "prekey");
        if (!_infoPrekey.equals(_existingPrekey)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("prekey(ai.myfamily.android.core.crypto.MyFamilyPreKeyStore.PreKeyModel).\n Expected:\n", _infoPrekey, "\n Found:\n", _existingPrekey));
        }
        // signedprekey mirrors prekey: an integer key and one nullable BLOB.
        final HashMap<String, TableInfo.Column> _columnsSignedprekey = new HashMap<String, TableInfo.Column>(2);
        _columnsSignedprekey.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsSignedprekey.put("signedPreKeySerialize", new TableInfo.Column("signedPreKeySerialize", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignedprekey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignedprekey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignedprekey = new TableInfo("signedprekey", _columnsSignedprekey, _foreignKeysSignedprekey, _indicesSignedprekey);
        final TableInfo _existingSignedprekey = TableInfo.read(_db, "signedprekey");
        if (!_infoSignedprekey.equals(_existingSignedprekey)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("signedprekey(ai.myfamily.android.core.crypto.MyFamilySignedPreKeyStore.SignedPreKeyModel).\n Expected:\n", _infoSignedprekey, "\n Found:\n", _existingSignedprekey));
        }
        // session is keyed by login at position 1 and deviceId at position 2, matching PRIMARY
        // KEY(login, deviceId).
        final HashMap<String, TableInfo.Column> _columnsSession = new HashMap<String, TableInfo.Column>(3);
        _columnsSession.put("login", new TableInfo.Column("login", "TEXT", true, 1, null, 1));
        _columnsSession.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 2, null, 1));
        _columnsSession.put("session", new TableInfo.Column("session", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSession = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSession = new TableInfo("session", _columnsSession, _foreignKeysSession, _indicesSession);
        final TableInfo _existingSession = TableInfo.read(_db, "session");
        if (!_infoSession.equals(_existingSession)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("session(ai.myfamily.android.core.crypto.MyFamilySessionStore.SessionModel).\n Expected:\n", _infoSession, "\n Found:\n", _existingSession));
        }
        // identityKey uses the same two-column key shape as session.
        final HashMap<String, TableInfo.Column> _columnsIdentityKey = new HashMap<String, TableInfo.Column>(3);
        _columnsIdentityKey.put("login", new TableInfo.Column("login", "TEXT", true, 1, null, 1));
        _columnsIdentityKey.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 2, null, 1));
        _columnsIdentityKey.put("identityKey", new TableInfo.Column("identityKey", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdentityKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdentityKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIdentityKey = new TableInfo("identityKey", _columnsIdentityKey, _foreignKeysIdentityKey, _indicesIdentityKey);
        final TableInfo _existingIdentityKey = TableInfo.read(_db, "identityKey");
        if (!_infoIdentityKey.equals(_existingIdentityKey)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("identityKey(ai.myfamily.android.core.crypto.MyFamilyIdentityKeyStore.IdentityKeyModel).\n Expected:\n", _infoIdentityKey, "\n Found:\n", _existingIdentityKey));
        }
        // identityKeyPair is keyed by an integer id and also keeps a NOT NULL localRegistrationId.
        final HashMap<String, TableInfo.Column> _columnsIdentityKeyPair = new HashMap<String, TableInfo.Column>(3);
        _columnsIdentityKeyPair.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsIdentityKeyPair.put("localRegistrationId", new TableInfo.Column("localRegistrationId", "INTEGER", true, 0, null, 1));
        _columnsIdentityKeyPair.put("identityKeyPair", new TableInfo.Column("identityKeyPair", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysIdentityKeyPair = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesIdentityKeyPair = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoIdentityKeyPair = new TableInfo("identityKeyPair", _columnsIdentityKeyPair, _foreignKeysIdentityKeyPair, _indicesIdentityKeyPair);
        final TableInfo _existingIdentityKeyPair = TableInfo.read(_db, "identityKeyPair");
        if (!_infoIdentityKeyPair.equals(_existingIdentityKeyPair)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("identityKeyPair(ai.myfamily.android.core.crypto.MyFamilyIdentityKeyStore.IdentityKeyPairModel).\n Expected:\n", _infoIdentityKeyPair, "\n Found:\n", _existingIdentityKeyPair));
        }
        // senderKey has a three-part key, groupId, login and deviceId at positions 1 to 3, so each
        // device of a login holds at most one row per group.
        final HashMap<String, TableInfo.Column> _columnsSenderKey = new HashMap<String, TableInfo.Column>(4);
        _columnsSenderKey.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, 1));
        _columnsSenderKey.put("login", new TableInfo.Column("login", "TEXT", true, 2, null, 1));
        _columnsSenderKey.put("deviceId", new TableInfo.Column("deviceId", "INTEGER", true, 3, null, 1));
        _columnsSenderKey.put("senderKeySerialize", new TableInfo.Column("senderKeySerialize", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSenderKey = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSenderKey = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSenderKey = new TableInfo("senderKey", _columnsSenderKey, _foreignKeysSenderKey, _indicesSenderKey);
        final TableInfo _existingSenderKey = TableInfo.read(_db, "senderKey");
        if (!_infoSenderKey.equals(_existingSenderKey)) {
          return new RoomOpenHelper.ValidationResult(false, StringUtils.concatTwoTokens("senderKey(ai.myfamily.android.core.crypto.MyFamilySenderKeyStore.SenderKeyModel).\n Expected:\n", _infoSenderKey, "\n Found:\n", _existingSenderKey));
        }
        // Reached only when all fifteen tables matched; success carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b5c894858a5c668092336dd87e11eb26", "38e848a06a3203bb91d7d8af61ddf74b");
    // The two hash strings passed with the delegate are the identity hash that createAllTables
    // writes into room_master_table and a second hash RoomOpenHelper also accepts when checking
    // that row. The SQLite configuration takes the context and file name from the Room
    // configuration and the RoomOpenHelper as its callback, so every create, upgrade and open of
    // the file goes through the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory from the configuration decides which SQLite implementation backs the helper; the
    // delegate logic above is the same whichever factory is used.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists twelve automatic migrations, each raising the schema by exactly one version; for example
   * the 16_17 step turns a version-16 file into version 17. Room chains these with any manually
   * supplied migrations to reach version 30. The spec map argument is not read here.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new AppDatabase_AutoMigration_16_17_Impl(), new AppDatabase_AutoMigration_17_18_Impl(), new AppDatabase_AutoMigration_18_19_Impl(), new AppDatabase_AutoMigration_19_20_Impl(), new AppDatabase_AutoMigration_20_21_Impl(), new AppDatabase_AutoMigration_21_22_Impl(), new AppDatabase_AutoMigration_22_23_Impl(), new AppDatabase_AutoMigration_23_24_Impl(), new AppDatabase_AutoMigration_24_25_Impl(), new AppDatabase_AutoMigration_27_28_Impl(), new AppDatabase_AutoMigration_28_29_Impl(), new AppDatabase_AutoMigration_29_30_Impl());
  }

  /**
   * Returns an empty set, meaning none of the automatic migrations requires an AutoMigrationSpec
   * instance from the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Collects, for each DAO interface, the type converter classes its implementation reports as
   * required; Room uses this map to check that every required converter was supplied when the
   * database was built.
   */
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MasterDAO.class, MasterDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDAO.class, UserDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDAO.class, GroupDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatMessageDAO.class, ChatMessageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PlacesDAO.class, PlacesDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyLocationsDAO.class, MyLocationsDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(PreKeyDAO.class, PreKeyDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SignedPreKeyDAO.class, SignedPreKeyDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionDAO.class, SessionDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IdentityKeyDAO.class, IdentityKeyDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(IdentityKeyPairDAO.class, IdentityKeyPairDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SenderKeyDAO.class, SenderKeyDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(SocketMessageDAO.class, SocketMessageDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Double-checked lazy creation: the unlocked read returns the cached DAO in the usual case, and
   * only a null read enters the lock.
   */
  @Override
  public MasterDAO getMasterDAO() {
    if (_masterDAO != null) {
      return _masterDAO;
    } else {
      // Every DAO getter locks on this same instance, so threads asking for different DAOs at once
      // wait on each other only while a DAO is first being created.
      synchronized(this) {
        // The second null check inside the lock stops a thread that was waiting here from building
        // another MasterDAO_Impl after a different thread has already set the field.
        if(_masterDAO == null) {
          _masterDAO = new MasterDAO_Impl(this);
        }
        // Returning from inside the lock gives back the instance just created or found, never a
        // null.
        return _masterDAO;
      }
    }
  }

  /**
   * Same double-checked creation as getMasterDAO, guarding _userDAO; every call after the first
   * returns the one shared UserDAO_Impl.
   */
  @Override
  public UserDAO getUserDAO() {
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }

  /**
   * Lazily creates and caches the single GroupDAO_Impl under the instance lock, with the same two
   * null checks.
   */
  @Override
  public GroupDAO getGroupDAO() {
    if (_groupDAO != null) {
      return _groupDAO;
    } else {
      synchronized(this) {
        if(_groupDAO == null) {
          _groupDAO = new GroupDAO_Impl(this);
        }
        return _groupDAO;
      }
    }
  }

  @Override
  public ChatMessageDAO getChatMessageDao() {
    if (_chatMessageDAO != null) {
      return _chatMessageDAO;
    } else {
      synchronized(this) {
        if(_chatMessageDAO == null) {
          _chatMessageDAO = new ChatMessageDAO_Impl(this);
        }
        return _chatMessageDAO;
      }
    }
  }

  /**
   * Lazily creates and caches the single PlacesDAO_Impl under the instance lock.
   */
  @Override
  public PlacesDAO getPlacesDao() {
    if (_placesDAO != null) {
      return _placesDAO;
    } else {
      synchronized(this) {
        if(_placesDAO == null) {
          _placesDAO = new PlacesDAO_Impl(this);
        }
        return _placesDAO;
      }
    }
  }

  /**
   * Returns the cached MyLocationsDAO_Impl, creating it on first use under the instance lock.
   */
  @Override
  public MyLocationsDAO getMyLocationDao() {
    if (_myLocationsDAO != null) {
      return _myLocationsDAO;
    } else {
      synchronized(this) {
        if(_myLocationsDAO == null) {
          _myLocationsDAO = new MyLocationsDAO_Impl(this);
        }
        return _myLocationsDAO;
      }
    }
  }

  /**
   * The key-store getters from here on follow the same pattern, each caching one implementation in
   * its own volatile field.
   */
  @Override
  public PreKeyDAO getPreKeyDAO() {
    if (_preKeyDAO != null) {
      return _preKeyDAO;
    } else {
      synchronized(this) {
        if(_preKeyDAO == null) {
          _preKeyDAO = new PreKeyDAO_Impl(this);
        }
        return _preKeyDAO;
      }
    }
  }

  /**
   * Lazily creates and caches the single SignedPreKeyDAO_Impl under the instance lock.
   */
  @Override
  public SignedPreKeyDAO getSignedPreKeyDAO() {
    if (_signedPreKeyDAO != null) {
      return _signedPreKeyDAO;
    } else {
      synchronized(this) {
        if(_signedPreKeyDAO == null) {
          _signedPreKeyDAO = new SignedPreKeyDAO_Impl(this);
        }
        return _signedPreKeyDAO;
      }
    }
  }

  /**
   * Lazily creates and caches the single SessionDAO_Impl under the instance lock.
   */
  @Override
  public SessionDAO getSessionDAO() {
    if (_sessionDAO != null) {
      return _sessionDAO;
    } else {
      synchronized(this) {
        if(_sessionDAO == null) {
          _sessionDAO = new SessionDAO_Impl(this);
        }
        return _sessionDAO;
      }
    }
  }

  /**
   * Lazily creates and caches the single IdentityKeyDAO_Impl under the instance lock.
   */
  @Override
  public IdentityKeyDAO getIdentityKeyDAO() {
    if (_identityKeyDAO != null) {
      return _identityKeyDAO;
    } else {
      synchronized(this) {
        if(_identityKeyDAO == null) {
          _identityKeyDAO = new IdentityKeyDAO_Impl(this);
        }
        return _identityKeyDAO;
      }
    }
  }

  /**
   * Lazily creates and caches the single IdentityKeyPairDAO_Impl under the instance lock.
   */
  @Override
  public IdentityKeyPairDAO getIdentityKeyPairDAO() {
    if (_identityKeyPairDAO != null) {
      return _identityKeyPairDAO;
    } else {
      synchronized(this) {
        if(_identityKeyPairDAO == null) {
          _identityKeyPairDAO = new IdentityKeyPairDAO_Impl(this);
        }
        return _identityKeyPairDAO;
      }
    }
  }

  /**
   * Lazily creates and caches the single SenderKeyDAO_Impl under the instance lock.
   */
  @Override
  public SenderKeyDAO getSenderKeyDAO() {
    if (_senderKeyDAO != null) {
      return _senderKeyDAO;
    } else {
      synchronized(this) {
        if(_senderKeyDAO == null) {
          _senderKeyDAO = new SenderKeyDAO_Impl(this);
        }
        return _senderKeyDAO;
      }
    }
  }

  /**
   * Lazily creates and caches the single SocketMessageDAO_Impl under the instance lock; as with
   * every getter here, two threads racing on the first call still receive the same instance.
   */
  @Override
  public SocketMessageDAO getSocketMessageDAO() {
    if (_socketMessageDAO != null) {
      return _socketMessageDAO;
    } else {
      synchronized(this) {
        if(_socketMessageDAO == null) {
          _socketMessageDAO = new SocketMessageDAO_Impl(this);
        }
        return _socketMessageDAO;
      }
    }
  }
}
