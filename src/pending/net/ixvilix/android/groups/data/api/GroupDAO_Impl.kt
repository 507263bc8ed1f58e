/*
 * Stores and reads group rows in a SQLite table named group through Room, mapping each GroupDBO to
 * 21 columns and back. Writes use one insertion adapter and four shared statements held in fields.
 * Each write runs through CoroutinesRoom.execute with a database transaction begun and ended
 * around the statement. Reads acquire a pooled RoomSQLiteQuery, walk a cursor, and find each
 * column by name. They rebuild GroupDBO field by field, turning 0/1 integers into booleans and
 * stored text or timestamps into lists, maps and dates through the converters. Two reads return
 * Flows that re-query whenever the group table changes; the others run once and release their
 * query in a finally block.
 */
package net.ixvilix.android.groups.data.api

import ai.myfamily.android.core.db.AppDatabase_Impl
import ai.myfamily.android.core.db.converters.DateConverter
import ai.myfamily.android.core.db.converters.GroupLocationSettingsConverter
import ai.myfamily.android.core.db.converters.MembersConverter
import ai.myfamily.android.core.db.converters.StringListConverter

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.Date
import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

import net.ixvilix.android.groups.data.dbo.GroupDBO
import net.ixvilix.android.groups.data.dbo.UserAddressDBO

/**
 * Takes the database as its only dependency. That one instance backs every transaction, query and
 * statement below, so all calls share its connection pool and the change tracking that the Flow
 * reads depend on.
 */
class GroupDAO_Impl(
  database: AppDatabase_Impl,
) : GroupDAO {
  /**
   * One instance serves both directions: fromMap encodes column 17 on insert, and toMap decodes
   * showUserLocation on every read. A change to its text format must keep both sides in step, or
   * rows already stored will not read back into the same map.
   */
  private val locationSettingsConverter: GroupLocationSettingsConverter =
      GroupLocationSettingsConverter()

  /**
   * Used to open and close transactions around writes and to run every query; the Flow reads also
   * register with it so they learn when the group table changes.
   */
  private val __db: AppDatabase_Impl

  /**
   * Compiles its INSERT text once and rebinds it for each entity; only insertGroup uses it.
   */
  private val insertAdapter: EntityInsertionAdapter<GroupDBO>

  /**
   * A shared statement keeps one compiled SQL statement and hands it out through acquire. Each
   * caller must call release when done, which every write method does in its finally block so a
   * failed statement is still returned.
   */
  private val deleteByIdStatement: SharedSQLiteStatement

  /**
   * Binds groupSeq at index 1 and groupId at index 2, the order in which the UPDATE text places
   * its two placeholders.
   */
  private val updateSeqStatement: SharedSQLiteStatement

  /**
   * Has no placeholders and no WHERE clause, so each execution sets the flag on every row in the
   * table.
   */
  private val enableEmergencyPinStatement: SharedSQLiteStatement

  /**
   * Like the emergency-pin statement it has no WHERE clause; one execution clears
   * isSendPanicSignal on every group at once.
   */
  private val resetSendPanicStatement: SharedSQLiteStatement

  /**
   * Fields are assigned here rather than at their declarations. Each statement object captures
   * database so that acquire can compile its SQL against that database on first use.
   */
  init {
    this.__db = database
    // The query text of this adapter fixes the placeholder order that bind below must follow,
    // column by column.
    this.insertAdapter = object : EntityInsertionAdapter<GroupDBO>(database) {
      // With INSERT OR REPLACE, a new row that collides with an existing row on a uniqueness
      // constraint replaces it whole. SQLite deletes the old row and inserts the new one, so every
      // column takes the entity's value and nothing is merged from the stored row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `group` (`groupId`,`name`,`logo`,`avatar`,`admin`,`members`,`codes`,`isReceivePanicSignal`,`isSendPanicSignal`,`isReceiveDriveSecurityMsg`,`isEmergencyPinEnabled`,`updatedTime`,`calendarSyncedTasks`,`notifiedTasks`,`tasksVersion`,`groupVersion`,`showUserLocation`,`groupSeq`,`isPrivate`,`privateKey`,`isSyncedWithServer`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Fills the 21 placeholders in the column order of the INSERT text. Adding, removing or
      // moving a column needs the same change in both places, or values land in the wrong columns
      // with no error when the types happen to fit.
      protected override fun bind(statement: SupportSQLiteStatement, entity: GroupDBO) {
        // Nullable strings get an explicit bindNull branch because bindString takes a non-null
        // value; NULL is then stored for a missing id.
        if (entity.getGroupId() == null) {
          statement.bindNull(1)
        } else {
          statement.bindString(1, entity.getGroupId())
        }
        if (entity.getName() == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.getName())
        }
        // logo is an Int widened to Long because integers are bound through bindLong. It has no
        // null branch, so the column always receives a number.
        statement.bindLong(3, entity.getLogo().toLong())
        if (entity.getAvatar() == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.getAvatar())
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.getAdmin())
        }
        // The members list is turned into text by MembersConverter. If the converter returns null
        // the column is stored as SQL NULL, and reads hand that null back to
        // MembersConverter.fromString.
        val _tmp: String? = MembersConverter.toString(entity.getMembers())
        if (_tmp == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmp)
        }
        // codes, calendarSyncedTasks and notifiedTasks all go through StringListConverter, so the
        // three columns share one text format and one decoder on the way back.
        val _tmp_1: String? = StringListConverter.toString(entity.getCodes())
        if (_tmp_1 == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmp_1)
        }
        // Booleans are stored as 1 or 0. Reads treat any non-zero value as true, so true is
        // written as 1 and read back as true, and false as 0 and read back as false.
        val _tmp_2: Int = if (entity.isReceivePanicSignal()) 1 else 0
        statement.bindLong(8, _tmp_2.toLong())
        val _tmp_3: Int = if (entity.isSendPanicSignal()) 1 else 0
        statement.bindLong(9, _tmp_3.toLong())
        val _tmp_4: Int = if (entity.isReceiveDriveSecurityMsg()) 1 else 0
        statement.bindLong(10, _tmp_4.toLong())
        val _tmp_5: Int = if (entity.isEmergencyPinEnabled()) 1 else 0
        statement.bindLong(11, _tmp_5.toLong())
        // updatedTime becomes a Long timestamp via DateConverter; a null result is stored as NULL
        // and later passed back through DateConverter.toDate.
        val _tmp_6: Long? = DateConverter.toTimestamp(entity.getUpdatedTime())
        if (_tmp_6 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmp_6)
        }
        val _tmp_7: String? = StringListConverter.toString(entity.getCalendarSyncedTasks())
        if (_tmp_7 == null) {
          statement.bindNull(13)
        } else {
          statement.bindString(13, _tmp_7)
        }
        val _tmp_8: String? = StringListConverter.toString(entity.getNotifiedTasks())
        if (_tmp_8 == null) {
          statement.bindNull(14)
        } else {
          statement.bindString(14, _tmp_8)
        }
        // tasksVersion and groupVersion are Int values widened to Long, with no null branch, so
        // both columns always hold a number.
        statement.bindLong(15, entity.getTasksVersion().toLong())
        statement.bindLong(16, entity.getGroupVersion().toLong())
        // showUserLocation is a map from String to Boolean encoded by the shared converter
        // instance; toMap on the read side must accept whatever fromMap writes here.
        val _tmp_9: String? = locationSettingsConverter.fromMap(entity.getShowUserLocation())
        if (_tmp_9 == null) {
          statement.bindNull(17)
        } else {
          statement.bindString(17, _tmp_9)
        }
        // groupSeq is a nullable Long, so a group without a sequence is stored as NULL rather than
        // 0, and reads keep that difference through their isNull check.
        val _tmpGroupSeq: Long? = entity.getGroupSeq()
        if (_tmpGroupSeq == null) {
          statement.bindNull(18)
        } else {
          statement.bindLong(18, _tmpGroupSeq)
        }
        val _tmp_10: Int = if (entity.isPrivate()) 1 else 0
        statement.bindLong(19, _tmp_10.toLong())
        // privateKey is bound as text exactly as the entity holds it, with no converter in
        // between.
        if (entity.getPrivateKey() == null) {
          statement.bindNull(20)
        } else {
          statement.bindString(20, entity.getPrivateKey())
        }
        // isSyncedWithServer fills the last placeholder, 21, matching the last column named in the
        // INSERT.
        val _tmp_11: Int = if (entity.isSyncedWithServer()) 1 else 0
        statement.bindLong(21, _tmp_11.toLong())
      }
    }
    // Matches groupId with NOCASE, so deleting "AbC" also removes a row stored as "abc". SQLite's
    // NOCASE folds only ASCII letters, so other characters must match exactly.
    this.deleteByIdStatement = object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = "DELETE FROM 'group' WHERE groupId = ? COLLATE NOCASE"
        return _query
      }
    }
    // Uses the same NOCASE match as the delete: any row whose groupId differs from the argument
    // only in ASCII letter case is updated.
    this.updateSeqStatement = object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE 'group' SET groupSeq = ? WHERE groupId = ? COLLATE NOCASE"
        return _query
      }
    }
    // Sets the flag to 1 on every row; rows that already held 1 are still counted among the rows
    // the UPDATE changed.
    this.enableEmergencyPinStatement = object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE 'group' SET isEmergencyPinEnabled = 1"
        return _query
      }
    }
    // Sets the flag to 0 on every row, whether or not it was set, and reports every row as
    // changed.
    this.resetSendPanicStatement = object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE 'group' SET isSendPanicSignal = 0"
        return _query
      }
    }
    // These statements are created but never kept or used.
    object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE 'group' SET isReceivePanicSignal = ? WHERE groupId = ? COLLATE NOCASE"
        return _query
      }
    }
    object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE 'group' SET isReceiveDriveSecurityMsg = ? WHERE groupId = ? COLLATE NOCASE"
        return _query
      }
    }
    object : SharedSQLiteStatement(database) {
      public override fun createQuery(): String {
        val _query: String = "UPDATE 'group' SET isSendPanicSignal = ? WHERE groupId = ? COLLATE NOCASE"
        return _query
      }
    }
  }

  /**
   * Passing true makes Room run the block on its transaction executor. The explicit begin, success
   * and end calls then wrap the insert so that an exception thrown by bind or by the insert rolls
   * the write back.
   */
  public override suspend fun insertGroup(group: GroupDBO) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // beginTransaction must come before the insert and endTransaction must run in finally. If
        // setTransactionSuccessful is not reached, endTransaction rolls the transaction back
        // instead of committing it.
        __db.beginTransaction()
        try {
          // Replaces any conflicting row, per the adapter's INSERT OR REPLACE, rather than failing
          // on a duplicate.
          insertAdapter.insert(group)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  /**
   * Returns a Flow that runs SELECT * when collected and runs it again each time Room reports a
   * change to the group table. Each run emits a fresh, complete list rather than a diff.
   */
  public override fun observeGroups(): Flow<List<GroupDBO>> {
    val _sql: String = "SELECT * FROM 'group'"
    // Binds no arguments. The query object is acquired once for the life of the Flow and reused by
    // every re-run.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    // The table name in arrayOf must match the table the SQL reads, since that list is what Room
    // watches for changes. false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("group"), object : Callable<List<GroupDBO>> {
      public override fun call(): List<GroupDBO> {
        // Each emission opens a new cursor over the shared statement; the finally below closes it
        // even when a column lookup or a converter throws.
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are found by name rather than position, so the column order of SELECT * does
          // not matter. getColumnIndexOrThrow throws when a name is missing, which fails the
          // emission instead of reading the wrong column.
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "groupId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_cursor, "logo")
          val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
          val _columnIndexOfAdmin: Int = getColumnIndexOrThrow(_cursor, "admin")
          val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_cursor, "members")
          val _columnIndexOfCodes: Int = getColumnIndexOrThrow(_cursor, "codes")
          val _columnIndexOfIsReceivePanicSignal: Int = getColumnIndexOrThrow(_cursor, "isReceivePanicSignal")
          val _columnIndexOfIsSendPanicSignal: Int = getColumnIndexOrThrow(_cursor, "isSendPanicSignal")
          val _columnIndexOfIsReceiveDriveSecurityMsg: Int = getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg")
          val _columnIndexOfIsEmergencyPinEnabled: Int = getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled")
          val _columnIndexOfUpdatedTime: Int = getColumnIndexOrThrow(_cursor, "updatedTime")
          val _columnIndexOfCalendarSyncedTasks: Int = getColumnIndexOrThrow(_cursor, "calendarSyncedTasks")
          val _columnIndexOfNotifiedTasks: Int = getColumnIndexOrThrow(_cursor, "notifiedTasks")
          val _columnIndexOfTasksVersion: Int = getColumnIndexOrThrow(_cursor, "tasksVersion")
          val _columnIndexOfGroupVersion: Int = getColumnIndexOrThrow(_cursor, "groupVersion")
          val _columnIndexOfShowUserLocation: Int = getColumnIndexOrThrow(_cursor, "showUserLocation")
          val _columnIndexOfGroupSeq: Int = getColumnIndexOrThrow(_cursor, "groupSeq")
          val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_cursor, "isPrivate")
          val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
          val _columnIndexOfIsSyncedWithServer: Int = getColumnIndexOrThrow(_cursor, "isSyncedWithServer")
          // Sized to the row count up front; an empty table yields an empty list, never null.
          val _result: MutableList<GroupDBO> = ArrayList<GroupDBO>(_cursor.getCount())
          // The cursor starts before the first row, so moveToNext visits each row once and skips
          // the loop entirely when there are none.
          while (_cursor.moveToNext()) {
            val _item: GroupDBO
            // Each nullable text column is checked with isNull before getString, so a NULL in the
            // table stays null in the entity.
            val _tmpGroupId: String?
            if (_cursor.isNull(_columnIndexOfGroupId)) {
              _tmpGroupId = null
            } else {
              _tmpGroupId = _cursor.getString(_columnIndexOfGroupId)
            }
            val _tmpName: String?
            if (_cursor.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_columnIndexOfName)
            }
            val _tmpLogo: Int
            // logo is read with getInt and no null check, matching bind, which always writes a
            // number.
            _tmpLogo = _cursor.getInt(_columnIndexOfLogo)
            val _tmpAvatar: String?
            if (_cursor.isNull(_columnIndexOfAvatar)) {
              _tmpAvatar = null
            } else {
              _tmpAvatar = _cursor.getString(_columnIndexOfAvatar)
            }
            val _tmpAdmin: String?
            if (_cursor.isNull(_columnIndexOfAdmin)) {
              _tmpAdmin = null
            } else {
              _tmpAdmin = _cursor.getString(_columnIndexOfAdmin)
            }
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfMembers)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfMembers)
            }
            // The members text, or null, goes to MembersConverter.fromString; what it returns for
            // null or unreadable text decides what the entity holds.
            val _tmpMembers: List<UserAddressDBO>? = MembersConverter.fromString(_tmp)
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfCodes)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfCodes)
            }
            // codes uses the same string-list decoder as the two task columns further down.
            val _tmpCodes: List<String>? = StringListConverter.fromString(_tmp_1)
            val _tmpIsReceivePanicSignal: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsReceivePanicSignal)
            // Any non-zero integer reads as true: a stored 1 gives true, 0 gives false, and a
            // stored 2 would also give true.
            _tmpIsReceivePanicSignal = _tmp_2 != 0
            val _tmpIsSendPanicSignal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_columnIndexOfIsSendPanicSignal)
            _tmpIsSendPanicSignal = _tmp_3 != 0
            val _tmpIsReceiveDriveSecurityMsg: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsReceiveDriveSecurityMsg)
            _tmpIsReceiveDriveSecurityMsg = _tmp_4 != 0
            val _tmpIsEmergencyPinEnabled: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsEmergencyPinEnabled)
            _tmpIsEmergencyPinEnabled = _tmp_5 != 0
            val _tmpUpdatedTime: Date?
            val _tmp_6: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedTime)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_columnIndexOfUpdatedTime)
            }
            // DateConverter.toDate receives null when the column is NULL, so a row written with a
            // null timestamp reads back through the same converter.
            _tmpUpdatedTime = DateConverter.toDate(_tmp_6)
            val _tmpCalendarSyncedTasks: List<String>?
            val _tmp_7: String?
            if (_cursor.isNull(_columnIndexOfCalendarSyncedTasks)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfCalendarSyncedTasks)
            }
            _tmpCalendarSyncedTasks = StringListConverter.fromString(_tmp_7)
            val _tmpNotifiedTasks: List<String>?
            val _tmp_8: String?
            if (_cursor.isNull(_columnIndexOfNotifiedTasks)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfNotifiedTasks)
            }
            _tmpNotifiedTasks = StringListConverter.fromString(_tmp_8)
            val _tmpTasksVersion: Int
            // Version counters are read with getInt and no null branch, matching how bind writes
            // them.
            _tmpTasksVersion = _cursor.getInt(_columnIndexOfTasksVersion)
            val _tmpGroupVersion: Int
            _tmpGroupVersion = _cursor.getInt(_columnIndexOfGroupVersion)
            val _tmpShowUserLocation: Map<String, Boolean>?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfShowUserLocation)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfShowUserLocation)
            }
            // Decoded through the same converter instance that encoded it in bind.
            _tmpShowUserLocation = locationSettingsConverter.toMap(_tmp_9)
            val _tmpGroupSeq: Long?
            if (_cursor.isNull(_columnIndexOfGroupSeq)) {
              _tmpGroupSeq = null
            } else {
              // The isNull check matters here: groupSeq is a Long?, and a NULL sequence must stay
              // null rather than turn into 0.
              _tmpGroupSeq = _cursor.getLong(_columnIndexOfGroupSeq)
            }
            val _tmpIsPrivate: Boolean
            val _tmp_10: Int
            _tmp_10 = _cursor.getInt(_columnIndexOfIsPrivate)
            // isPrivate follows the same rule as the other flags: non-zero means true.
            _tmpIsPrivate = _tmp_10 != 0
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_columnIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              // privateKey is read as raw text with no converter, mirroring the insert.
              _tmpPrivateKey = _cursor.getString(_columnIndexOfPrivateKey)
            }
            val _tmpIsSyncedWithServer: Boolean
            val _tmp_11: Int
            _tmp_11 = _cursor.getInt(_columnIndexOfIsSyncedWithServer)
            _tmpIsSyncedWithServer = _tmp_11 != 0
            // Arguments follow the GroupDBO constructor's parameter order, which is also the
            // INSERT's column order. If the constructor were reordered, fields of the same type,
            // such as the five booleans, could swap values without any compile error.
            _item =
                GroupDBO(_tmpGroupId,_tmpName,_tmpLogo,_tmpAvatar,_tmpAdmin,_tmpMembers,_tmpCodes,_tmpIsReceivePanicSignal,_tmpIsSendPanicSignal,_tmpIsReceiveDriveSecurityMsg,_tmpIsEmergencyPinEnabled,_tmpUpdatedTime,_tmpCalendarSyncedTasks,_tmpNotifiedTasks,_tmpTasksVersion,_tmpGroupVersion,_tmpShowUserLocation,_tmpGroupSeq,_tmpIsPrivate,_tmpPrivateKey,_tmpIsSyncedWithServer)
            // Rows are added in cursor order; the SQL has no ORDER BY, so that order is whatever
            // SQLite yields.
            _result.add(_item)
          }
          // The list is returned from inside try, so the finally closes the cursor after the list
          // is fully built.
          return _result
        } finally {
          _cursor.close()
        }
      }

      // The pooled query is released only when the garbage collector finalizes this Callable. The
      // Flow may re-run it any number of times, and no single call knows it is the last.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Emits the matching group or null, and emits again whenever the group table changes, including
   * an insert that creates the group or a delete that removes it.
   */
  public override fun observeGroupById(groupId: String): Flow<GroupDBO?> {
    val _sql: String = "SELECT * FROM 'group' WHERE groupId = ? COLLATE NOCASE"
    // One placeholder. The id is bound now, before the Flow exists, so every re-run looks up that
    // same id.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    // Placeholders are numbered from 1, so the only argument goes at index 1.
    val _argIndex: Int = 1
    if (groupId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, groupId)
    }
    // Watches the whole group table, so a change to any group, not only this one, re-runs the
    // lookup and emits again.
    return CoroutinesRoom.createFlow(__db, false, arrayOf("group"), object : Callable<GroupDBO?> {
      public override fun call(): GroupDBO? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Each emission repeats the column lookups, because every run opens a new cursor.
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "groupId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_cursor, "logo")
          val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
          val _columnIndexOfAdmin: Int = getColumnIndexOrThrow(_cursor, "admin")
          val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_cursor, "members")
          val _columnIndexOfCodes: Int = getColumnIndexOrThrow(_cursor, "codes")
          val _columnIndexOfIsReceivePanicSignal: Int = getColumnIndexOrThrow(_cursor, "isReceivePanicSignal")
          val _columnIndexOfIsSendPanicSignal: Int = getColumnIndexOrThrow(_cursor, "isSendPanicSignal")
          val _columnIndexOfIsReceiveDriveSecurityMsg: Int = getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg")
          val _columnIndexOfIsEmergencyPinEnabled: Int = getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled")
          val _columnIndexOfUpdatedTime: Int = getColumnIndexOrThrow(_cursor, "updatedTime")
          val _columnIndexOfCalendarSyncedTasks: Int = getColumnIndexOrThrow(_cursor, "calendarSyncedTasks")
          val _columnIndexOfNotifiedTasks: Int = getColumnIndexOrThrow(_cursor, "notifiedTasks")
          val _columnIndexOfTasksVersion: Int = getColumnIndexOrThrow(_cursor, "tasksVersion")
          val _columnIndexOfGroupVersion: Int = getColumnIndexOrThrow(_cursor, "groupVersion")
          val _columnIndexOfShowUserLocation: Int = getColumnIndexOrThrow(_cursor, "showUserLocation")
          val _columnIndexOfGroupSeq: Int = getColumnIndexOrThrow(_cursor, "groupSeq")
          val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_cursor, "isPrivate")
          val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
          val _columnIndexOfIsSyncedWithServer: Int = getColumnIndexOrThrow(_cursor, "isSyncedWithServer")
          // moveToFirst returns false on an empty result, which makes the value null. If several
          // rows match, only the first one the cursor yields is read.
          val _result: GroupDBO?
          if (_cursor.moveToFirst()) {
            val _tmpGroupId: String?
            if (_cursor.isNull(_columnIndexOfGroupId)) {
              _tmpGroupId = null
            } else {
              _tmpGroupId = _cursor.getString(_columnIndexOfGroupId)
            }
            val _tmpName: String?
            if (_cursor.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_columnIndexOfName)
            }
            val _tmpLogo: Int
            _tmpLogo = _cursor.getInt(_columnIndexOfLogo)
            val _tmpAvatar: String?
            if (_cursor.isNull(_columnIndexOfAvatar)) {
              _tmpAvatar = null
            } else {
              _tmpAvatar = _cursor.getString(_columnIndexOfAvatar)
            }
            val _tmpAdmin: String?
            if (_cursor.isNull(_columnIndexOfAdmin)) {
              _tmpAdmin = null
            } else {
              _tmpAdmin = _cursor.getString(_columnIndexOfAdmin)
            }
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfMembers)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfMembers)
            }
            val _tmpMembers: List<UserAddressDBO>? = MembersConverter.fromString(_tmp)
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfCodes)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfCodes)
            }
            val _tmpCodes: List<String>? = StringListConverter.fromString(_tmp_1)
            val _tmpIsReceivePanicSignal: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsReceivePanicSignal)
            _tmpIsReceivePanicSignal = _tmp_2 != 0
            val _tmpIsSendPanicSignal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_columnIndexOfIsSendPanicSignal)
            _tmpIsSendPanicSignal = _tmp_3 != 0
            val _tmpIsReceiveDriveSecurityMsg: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsReceiveDriveSecurityMsg)
            _tmpIsReceiveDriveSecurityMsg = _tmp_4 != 0
            val _tmpIsEmergencyPinEnabled: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsEmergencyPinEnabled)
            _tmpIsEmergencyPinEnabled = _tmp_5 != 0
            val _tmpUpdatedTime: Date?
            val _tmp_6: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedTime)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_columnIndexOfUpdatedTime)
            }
            _tmpUpdatedTime = DateConverter.toDate(_tmp_6)
            val _tmpCalendarSyncedTasks: List<String>?
            val _tmp_7: String?
            if (_cursor.isNull(_columnIndexOfCalendarSyncedTasks)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfCalendarSyncedTasks)
            }
            _tmpCalendarSyncedTasks = StringListConverter.fromString(_tmp_7)
            val _tmpNotifiedTasks: List<String>?
            val _tmp_8: String?
            if (_cursor.isNull(_columnIndexOfNotifiedTasks)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfNotifiedTasks)
            }
            _tmpNotifiedTasks = StringListConverter.fromString(_tmp_8)
            val _tmpTasksVersion: Int
            _tmpTasksVersion = _cursor.getInt(_columnIndexOfTasksVersion)
            val _tmpGroupVersion: Int
            _tmpGroupVersion = _cursor.getInt(_columnIndexOfGroupVersion)
            val _tmpShowUserLocation: Map<String, Boolean>?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfShowUserLocation)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfShowUserLocation)
            }
            _tmpShowUserLocation = locationSettingsConverter.toMap(_tmp_9)
            val _tmpGroupSeq: Long?
            if (_cursor.isNull(_columnIndexOfGroupSeq)) {
              _tmpGroupSeq = null
            } else {
              _tmpGroupSeq = _cursor.getLong(_columnIndexOfGroupSeq)
            }
            val _tmpIsPrivate: Boolean
            val _tmp_10: Int
            _tmp_10 = _cursor.getInt(_columnIndexOfIsPrivate)
            _tmpIsPrivate = _tmp_10 != 0
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_columnIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_columnIndexOfPrivateKey)
            }
            val _tmpIsSyncedWithServer: Boolean
            val _tmp_11: Int
            _tmp_11 = _cursor.getInt(_columnIndexOfIsSyncedWithServer)
            _tmpIsSyncedWithServer = _tmp_11 != 0
            // Built from the first row only; any further rows in the cursor are ignored.
            _result =
                GroupDBO(_tmpGroupId,_tmpName,_tmpLogo,_tmpAvatar,_tmpAdmin,_tmpMembers,_tmpCodes,_tmpIsReceivePanicSignal,_tmpIsSendPanicSignal,_tmpIsReceiveDriveSecurityMsg,_tmpIsEmergencyPinEnabled,_tmpUpdatedTime,_tmpCalendarSyncedTasks,_tmpNotifiedTasks,_tmpTasksVersion,_tmpGroupVersion,_tmpShowUserLocation,_tmpGroupSeq,_tmpIsPrivate,_tmpPrivateKey,_tmpIsSyncedWithServer)
          } else {
            // An empty cursor means no id matched, so the Flow emits null rather than throwing.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
        }
      }

      // As in observeGroups, release waits for finalization, because the Flow can run this query
      // again after any change.
      protected fun finalize() {
        _statement.release()
      }
    })
  }

  /**
   * Runs the NOCASE lookup once and suspends until it finishes; it returns null when no row
   * matches.
   */
  public override suspend fun findGroupById(groupId: String): GroupDBO? {
    val _sql: String = "SELECT * FROM 'group' WHERE groupId = ? COLLATE NOCASE"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    val _argIndex: Int = 1
    if (groupId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, groupId)
    }
    // The signal is handed to Room so that cancelling the calling coroutine can cancel the running
    // query.
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // false means no transaction is opened around this read.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<GroupDBO?> {
      public override fun call(): GroupDBO? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "groupId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_cursor, "logo")
          val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
          val _columnIndexOfAdmin: Int = getColumnIndexOrThrow(_cursor, "admin")
          val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_cursor, "members")
          val _columnIndexOfCodes: Int = getColumnIndexOrThrow(_cursor, "codes")
          val _columnIndexOfIsReceivePanicSignal: Int = getColumnIndexOrThrow(_cursor, "isReceivePanicSignal")
          val _columnIndexOfIsSendPanicSignal: Int = getColumnIndexOrThrow(_cursor, "isSendPanicSignal")
          val _columnIndexOfIsReceiveDriveSecurityMsg: Int = getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg")
          val _columnIndexOfIsEmergencyPinEnabled: Int = getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled")
          val _columnIndexOfUpdatedTime: Int = getColumnIndexOrThrow(_cursor, "updatedTime")
          val _columnIndexOfCalendarSyncedTasks: Int = getColumnIndexOrThrow(_cursor, "calendarSyncedTasks")
          val _columnIndexOfNotifiedTasks: Int = getColumnIndexOrThrow(_cursor, "notifiedTasks")
          val _columnIndexOfTasksVersion: Int = getColumnIndexOrThrow(_cursor, "tasksVersion")
          val _columnIndexOfGroupVersion: Int = getColumnIndexOrThrow(_cursor, "groupVersion")
          val _columnIndexOfShowUserLocation: Int = getColumnIndexOrThrow(_cursor, "showUserLocation")
          val _columnIndexOfGroupSeq: Int = getColumnIndexOrThrow(_cursor, "groupSeq")
          val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_cursor, "isPrivate")
          val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
          val _columnIndexOfIsSyncedWithServer: Int = getColumnIndexOrThrow(_cursor, "isSyncedWithServer")
          val _result: GroupDBO?
          if (_cursor.moveToFirst()) {
            val _tmpGroupId: String?
            if (_cursor.isNull(_columnIndexOfGroupId)) {
              _tmpGroupId = null
            } else {
              _tmpGroupId = _cursor.getString(_columnIndexOfGroupId)
            }
            val _tmpName: String?
            if (_cursor.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_columnIndexOfName)
            }
            val _tmpLogo: Int
            _tmpLogo = _cursor.getInt(_columnIndexOfLogo)
            val _tmpAvatar: String?
            if (_cursor.isNull(_columnIndexOfAvatar)) {
              _tmpAvatar = null
            } else {
              _tmpAvatar = _cursor.getString(_columnIndexOfAvatar)
            }
            val _tmpAdmin: String?
            if (_cursor.isNull(_columnIndexOfAdmin)) {
              _tmpAdmin = null
            } else {
              _tmpAdmin = _cursor.getString(_columnIndexOfAdmin)
            }
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfMembers)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfMembers)
            }
            // Members are decoded from the stored text into a list of UserAddressDBO, or whatever
            // the converter returns for null.
            val _tmpMembers: List<UserAddressDBO>? = MembersConverter.fromString(_tmp)
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfCodes)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfCodes)
            }
            val _tmpCodes: List<String>? = StringListConverter.fromString(_tmp_1)
            val _tmpIsReceivePanicSignal: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsReceivePanicSignal)
            _tmpIsReceivePanicSignal = _tmp_2 != 0
            val _tmpIsSendPanicSignal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_columnIndexOfIsSendPanicSignal)
            _tmpIsSendPanicSignal = _tmp_3 != 0
            val _tmpIsReceiveDriveSecurityMsg: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsReceiveDriveSecurityMsg)
            _tmpIsReceiveDriveSecurityMsg = _tmp_4 != 0
            val _tmpIsEmergencyPinEnabled: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsEmergencyPinEnabled)
            _tmpIsEmergencyPinEnabled = _tmp_5 != 0
            val _tmpUpdatedTime: Date?
            val _tmp_6: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedTime)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_columnIndexOfUpdatedTime)
            }
            _tmpUpdatedTime = DateConverter.toDate(_tmp_6)
            val _tmpCalendarSyncedTasks: List<String>?
            val _tmp_7: String?
            if (_cursor.isNull(_columnIndexOfCalendarSyncedTasks)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfCalendarSyncedTasks)
            }
            _tmpCalendarSyncedTasks = StringListConverter.fromString(_tmp_7)
            val _tmpNotifiedTasks: List<String>?
            val _tmp_8: String?
            if (_cursor.isNull(_columnIndexOfNotifiedTasks)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfNotifiedTasks)
            }
            _tmpNotifiedTasks = StringListConverter.fromString(_tmp_8)
            val _tmpTasksVersion: Int
            _tmpTasksVersion = _cursor.getInt(_columnIndexOfTasksVersion)
            val _tmpGroupVersion: Int
            _tmpGroupVersion = _cursor.getInt(_columnIndexOfGroupVersion)
            val _tmpShowUserLocation: Map<String, Boolean>?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfShowUserLocation)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfShowUserLocation)
            }
            // showUserLocation is rebuilt through the DAO's shared converter instance, as in every
            // other read.
            _tmpShowUserLocation = locationSettingsConverter.toMap(_tmp_9)
            val _tmpGroupSeq: Long?
            if (_cursor.isNull(_columnIndexOfGroupSeq)) {
              _tmpGroupSeq = null
            } else {
              _tmpGroupSeq = _cursor.getLong(_columnIndexOfGroupSeq)
            }
            val _tmpIsPrivate: Boolean
            val _tmp_10: Int
            _tmp_10 = _cursor.getInt(_columnIndexOfIsPrivate)
            _tmpIsPrivate = _tmp_10 != 0
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_columnIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_columnIndexOfPrivateKey)
            }
            val _tmpIsSyncedWithServer: Boolean
            val _tmp_11: Int
            _tmp_11 = _cursor.getInt(_columnIndexOfIsSyncedWithServer)
            _tmpIsSyncedWithServer = _tmp_11 != 0
            // Only the first matching row is mapped into the result.
            _result =
                GroupDBO(_tmpGroupId,_tmpName,_tmpLogo,_tmpAvatar,_tmpAdmin,_tmpMembers,_tmpCodes,_tmpIsReceivePanicSignal,_tmpIsSendPanicSignal,_tmpIsReceiveDriveSecurityMsg,_tmpIsEmergencyPinEnabled,_tmpUpdatedTime,_tmpCalendarSyncedTasks,_tmpNotifiedTasks,_tmpTasksVersion,_tmpGroupVersion,_tmpShowUserLocation,_tmpGroupSeq,_tmpIsPrivate,_tmpPrivateKey,_tmpIsSyncedWithServer)
          } else {
            // The caller gets null when no group has this id in any ASCII letter case.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          // Unlike the Flow reads, this one-shot read releases the pooled query in finally right
          // after its single use and returns it to Room's pool.
          _statement.release()
        }
      }
    })
  }

  /**
   * Deletes every row whose groupId equals the argument, ignoring ASCII case. The affected-row
   * count is discarded, so deleting an unknown id finishes without a signal.
   */
  public override suspend fun deleteGroupById(groupId: String) {
    CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // acquire hands out the shared compiled statement, and the argument is bound before the
        // transaction begins.
        val _stmt: SupportSQLiteStatement = deleteByIdStatement.acquire()
        val _argIndex: Int = 1
        if (groupId == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindString(_argIndex, groupId)
        }
        // Begin, mark successful and end, in that order: if executeUpdateDelete throws, the
        // success mark is skipped and endTransaction rolls back.
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
          // Release comes after endTransaction in the same finally, so the shared statement is
          // handed back even when the delete fails.
          deleteByIdStatement.release(_stmt)
        }
      }
    })
  }

  /**
   * Returns how many rows received the new sequence. For example, updateGroupSeq("abc", 7) on a
   * table with no such id returns 0 and changes nothing, while a stored "ABC" would match and
   * return 1.
   */
  public override suspend fun updateGroupSeq(groupId: String, groupSeq: Long): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = updateSeqStatement.acquire()
      var _argIndex: Int = 1
      // groupSeq fills placeholder 1 because SET comes before WHERE in the SQL text.
      _stmt.bindLong(_argIndex, groupSeq)
      _argIndex = 2
      if (groupId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindString(_argIndex, groupId)
      }
      __db.beginTransaction()
      try {
        // executeUpdateDelete reports the number of changed rows, which becomes the method's
        // result once the commit is marked.
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        // Returning from try still runs the finally, so the transaction ends and the statement is
        // released before the caller sees the count.
        return _result
      } finally {
        __db.endTransaction()
        updateSeqStatement.release(_stmt)
      }
    }
  })

  /**
   * Sets isEmergencyPinEnabled to 1 for all groups and returns the number of rows touched. With
   * three stored groups it returns 3, even if some already had the flag; on an empty table it
   * returns 0.
   */
  public override suspend fun enableEmergencyPinForAllGroups(): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = enableEmergencyPinStatement.acquire()
      // The transaction makes the change all-or-nothing across every row.
      __db.beginTransaction()
      try {
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
        enableEmergencyPinStatement.release(_stmt)
      }
    }
  })

  /**
   * Clears isSendPanicSignal on every group and returns how many rows the UPDATE covered, which
   * equals the number of stored groups.
   */
  public override suspend fun resetSendPanicForAllGroups(): Int =
      CoroutinesRoom.execute(__db, true, object : Callable<Int> {
    public override fun call(): Int {
      val _stmt: SupportSQLiteStatement = resetSendPanicStatement.acquire()
      __db.beginTransaction()
      try {
        // Nothing to bind: the statement has no placeholders.
        val _result: Int = _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
        return _result
      } finally {
        __db.endTransaction()
        resetSendPanicStatement.release(_stmt)
      }
    }
  })

  /**
   * Returns one row, or null on an empty table. Without ORDER BY, SQL does not fix which row LIMIT
   * 1 picks, so callers cannot count on getting the oldest or newest group.
   */
  public override suspend fun getFirstGroup(): GroupDBO? {
    val _sql: String = "SELECT * FROM 'group' LIMIT 1"
    // No arguments. The pooled query is released in the finally after the single read.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // false means no transaction; the signal lets a cancelled coroutine cancel the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<GroupDBO?> {
      public override fun call(): GroupDBO? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "groupId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_cursor, "logo")
          val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
          val _columnIndexOfAdmin: Int = getColumnIndexOrThrow(_cursor, "admin")
          val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_cursor, "members")
          val _columnIndexOfCodes: Int = getColumnIndexOrThrow(_cursor, "codes")
          val _columnIndexOfIsReceivePanicSignal: Int = getColumnIndexOrThrow(_cursor, "isReceivePanicSignal")
          val _columnIndexOfIsSendPanicSignal: Int = getColumnIndexOrThrow(_cursor, "isSendPanicSignal")
          val _columnIndexOfIsReceiveDriveSecurityMsg: Int = getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg")
          val _columnIndexOfIsEmergencyPinEnabled: Int = getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled")
          val _columnIndexOfUpdatedTime: Int = getColumnIndexOrThrow(_cursor, "updatedTime")
          val _columnIndexOfCalendarSyncedTasks: Int = getColumnIndexOrThrow(_cursor, "calendarSyncedTasks")
          val _columnIndexOfNotifiedTasks: Int = getColumnIndexOrThrow(_cursor, "notifiedTasks")
          val _columnIndexOfTasksVersion: Int = getColumnIndexOrThrow(_cursor, "tasksVersion")
          val _columnIndexOfGroupVersion: Int = getColumnIndexOrThrow(_cursor, "groupVersion")
          val _columnIndexOfShowUserLocation: Int = getColumnIndexOrThrow(_cursor, "showUserLocation")
          val _columnIndexOfGroupSeq: Int = getColumnIndexOrThrow(_cursor, "groupSeq")
          val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_cursor, "isPrivate")
          val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
          val _columnIndexOfIsSyncedWithServer: Int = getColumnIndexOrThrow(_cursor, "isSyncedWithServer")
          // LIMIT 1 allows at most one row, so moveToFirst either lands on it or reports an empty
          // table.
          val _result: GroupDBO?
          if (_cursor.moveToFirst()) {
            val _tmpGroupId: String?
            if (_cursor.isNull(_columnIndexOfGroupId)) {
              _tmpGroupId = null
            } else {
              _tmpGroupId = _cursor.getString(_columnIndexOfGroupId)
            }
            val _tmpName: String?
            if (_cursor.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_columnIndexOfName)
            }
            val _tmpLogo: Int
            _tmpLogo = _cursor.getInt(_columnIndexOfLogo)
            val _tmpAvatar: String?
            if (_cursor.isNull(_columnIndexOfAvatar)) {
              _tmpAvatar = null
            } else {
              _tmpAvatar = _cursor.getString(_columnIndexOfAvatar)
            }
            val _tmpAdmin: String?
            if (_cursor.isNull(_columnIndexOfAdmin)) {
              _tmpAdmin = null
            } else {
              _tmpAdmin = _cursor.getString(_columnIndexOfAdmin)
            }
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfMembers)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfMembers)
            }
            val _tmpMembers: List<UserAddressDBO>? = MembersConverter.fromString(_tmp)
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfCodes)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfCodes)
            }
            val _tmpCodes: List<String>? = StringListConverter.fromString(_tmp_1)
            val _tmpIsReceivePanicSignal: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsReceivePanicSignal)
            _tmpIsReceivePanicSignal = _tmp_2 != 0
            val _tmpIsSendPanicSignal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_columnIndexOfIsSendPanicSignal)
            _tmpIsSendPanicSignal = _tmp_3 != 0
            val _tmpIsReceiveDriveSecurityMsg: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsReceiveDriveSecurityMsg)
            _tmpIsReceiveDriveSecurityMsg = _tmp_4 != 0
            val _tmpIsEmergencyPinEnabled: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsEmergencyPinEnabled)
            _tmpIsEmergencyPinEnabled = _tmp_5 != 0
            val _tmpUpdatedTime: Date?
            val _tmp_6: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedTime)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_columnIndexOfUpdatedTime)
            }
            // A NULL updatedTime reaches toDate as null; a stored timestamp reaches it as a Long.
            _tmpUpdatedTime = DateConverter.toDate(_tmp_6)
            val _tmpCalendarSyncedTasks: List<String>?
            val _tmp_7: String?
            if (_cursor.isNull(_columnIndexOfCalendarSyncedTasks)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfCalendarSyncedTasks)
            }
            _tmpCalendarSyncedTasks = StringListConverter.fromString(_tmp_7)
            val _tmpNotifiedTasks: List<String>?
            val _tmp_8: String?
            if (_cursor.isNull(_columnIndexOfNotifiedTasks)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfNotifiedTasks)
            }
            _tmpNotifiedTasks = StringListConverter.fromString(_tmp_8)
            val _tmpTasksVersion: Int
            _tmpTasksVersion = _cursor.getInt(_columnIndexOfTasksVersion)
            val _tmpGroupVersion: Int
            _tmpGroupVersion = _cursor.getInt(_columnIndexOfGroupVersion)
            val _tmpShowUserLocation: Map<String, Boolean>?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfShowUserLocation)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfShowUserLocation)
            }
            _tmpShowUserLocation = locationSettingsConverter.toMap(_tmp_9)
            val _tmpGroupSeq: Long?
            if (_cursor.isNull(_columnIndexOfGroupSeq)) {
              _tmpGroupSeq = null
            } else {
              _tmpGroupSeq = _cursor.getLong(_columnIndexOfGroupSeq)
            }
            val _tmpIsPrivate: Boolean
            val _tmp_10: Int
            _tmp_10 = _cursor.getInt(_columnIndexOfIsPrivate)
            _tmpIsPrivate = _tmp_10 != 0
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_columnIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_columnIndexOfPrivateKey)
            }
            val _tmpIsSyncedWithServer: Boolean
            val _tmp_11: Int
            _tmp_11 = _cursor.getInt(_columnIndexOfIsSyncedWithServer)
            _tmpIsSyncedWithServer = _tmp_11 != 0
            _result =
                GroupDBO(_tmpGroupId,_tmpName,_tmpLogo,_tmpAvatar,_tmpAdmin,_tmpMembers,_tmpCodes,_tmpIsReceivePanicSignal,_tmpIsSendPanicSignal,_tmpIsReceiveDriveSecurityMsg,_tmpIsEmergencyPinEnabled,_tmpUpdatedTime,_tmpCalendarSyncedTasks,_tmpNotifiedTasks,_tmpTasksVersion,_tmpGroupVersion,_tmpShowUserLocation,_tmpGroupSeq,_tmpIsPrivate,_tmpPrivateKey,_tmpIsSyncedWithServer)
          } else {
            // No row means the table is empty.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * Returns some group whose id differs from the argument, ignoring ASCII case, or null if there
   * is none. NOT negates the whole comparison, so a row with a NULL groupId gives NULL rather than
   * true and is never returned. With groups "a" and "b", getOtherGroup("A") returns "b"; with only
   * "a" it returns null.
   */
  public override suspend fun getOtherGroup(groupId: String): GroupDBO? {
    // LIMIT 1 without ORDER BY leaves unspecified which of several other groups comes back.
    val _sql: String = "SELECT * FROM 'group' WHERE NOT groupId == ? COLLATE NOCASE LIMIT 1"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
    val _argIndex: Int = 1
    if (groupId == null) {
      _statement.bindNull(_argIndex)
    } else {
      _statement.bindString(_argIndex, groupId)
    }
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<GroupDBO?> {
      public override fun call(): GroupDBO? {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "groupId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_cursor, "logo")
          val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
          val _columnIndexOfAdmin: Int = getColumnIndexOrThrow(_cursor, "admin")
          val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_cursor, "members")
          val _columnIndexOfCodes: Int = getColumnIndexOrThrow(_cursor, "codes")
          val _columnIndexOfIsReceivePanicSignal: Int = getColumnIndexOrThrow(_cursor, "isReceivePanicSignal")
          val _columnIndexOfIsSendPanicSignal: Int = getColumnIndexOrThrow(_cursor, "isSendPanicSignal")
          val _columnIndexOfIsReceiveDriveSecurityMsg: Int = getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg")
          val _columnIndexOfIsEmergencyPinEnabled: Int = getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled")
          val _columnIndexOfUpdatedTime: Int = getColumnIndexOrThrow(_cursor, "updatedTime")
          val _columnIndexOfCalendarSyncedTasks: Int = getColumnIndexOrThrow(_cursor, "calendarSyncedTasks")
          val _columnIndexOfNotifiedTasks: Int = getColumnIndexOrThrow(_cursor, "notifiedTasks")
          val _columnIndexOfTasksVersion: Int = getColumnIndexOrThrow(_cursor, "tasksVersion")
          val _columnIndexOfGroupVersion: Int = getColumnIndexOrThrow(_cursor, "groupVersion")
          val _columnIndexOfShowUserLocation: Int = getColumnIndexOrThrow(_cursor, "showUserLocation")
          val _columnIndexOfGroupSeq: Int = getColumnIndexOrThrow(_cursor, "groupSeq")
          val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_cursor, "isPrivate")
          val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
          val _columnIndexOfIsSyncedWithServer: Int = getColumnIndexOrThrow(_cursor, "isSyncedWithServer")
          // At most one row can be read here because of LIMIT 1.
          val _result: GroupDBO?
          if (_cursor.moveToFirst()) {
            val _tmpGroupId: String?
            if (_cursor.isNull(_columnIndexOfGroupId)) {
              _tmpGroupId = null
            } else {
              _tmpGroupId = _cursor.getString(_columnIndexOfGroupId)
            }
            val _tmpName: String?
            if (_cursor.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_columnIndexOfName)
            }
            val _tmpLogo: Int
            _tmpLogo = _cursor.getInt(_columnIndexOfLogo)
            val _tmpAvatar: String?
            if (_cursor.isNull(_columnIndexOfAvatar)) {
              _tmpAvatar = null
            } else {
              _tmpAvatar = _cursor.getString(_columnIndexOfAvatar)
            }
            val _tmpAdmin: String?
            if (_cursor.isNull(_columnIndexOfAdmin)) {
              _tmpAdmin = null
            } else {
              _tmpAdmin = _cursor.getString(_columnIndexOfAdmin)
            }
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfMembers)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfMembers)
            }
            val _tmpMembers: List<UserAddressDBO>? = MembersConverter.fromString(_tmp)
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfCodes)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfCodes)
            }
            val _tmpCodes: List<String>? = StringListConverter.fromString(_tmp_1)
            val _tmpIsReceivePanicSignal: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsReceivePanicSignal)
            _tmpIsReceivePanicSignal = _tmp_2 != 0
            val _tmpIsSendPanicSignal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_columnIndexOfIsSendPanicSignal)
            _tmpIsSendPanicSignal = _tmp_3 != 0
            val _tmpIsReceiveDriveSecurityMsg: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsReceiveDriveSecurityMsg)
            _tmpIsReceiveDriveSecurityMsg = _tmp_4 != 0
            val _tmpIsEmergencyPinEnabled: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsEmergencyPinEnabled)
            _tmpIsEmergencyPinEnabled = _tmp_5 != 0
            val _tmpUpdatedTime: Date?
            val _tmp_6: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedTime)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_columnIndexOfUpdatedTime)
            }
            _tmpUpdatedTime = DateConverter.toDate(_tmp_6)
            val _tmpCalendarSyncedTasks: List<String>?
            val _tmp_7: String?
            if (_cursor.isNull(_columnIndexOfCalendarSyncedTasks)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfCalendarSyncedTasks)
            }
            _tmpCalendarSyncedTasks = StringListConverter.fromString(_tmp_7)
            val _tmpNotifiedTasks: List<String>?
            val _tmp_8: String?
            if (_cursor.isNull(_columnIndexOfNotifiedTasks)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfNotifiedTasks)
            }
            _tmpNotifiedTasks = StringListConverter.fromString(_tmp_8)
            val _tmpTasksVersion: Int
            _tmpTasksVersion = _cursor.getInt(_columnIndexOfTasksVersion)
            val _tmpGroupVersion: Int
            _tmpGroupVersion = _cursor.getInt(_columnIndexOfGroupVersion)
            val _tmpShowUserLocation: Map<String, Boolean>?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfShowUserLocation)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfShowUserLocation)
            }
            _tmpShowUserLocation = locationSettingsConverter.toMap(_tmp_9)
            val _tmpGroupSeq: Long?
            if (_cursor.isNull(_columnIndexOfGroupSeq)) {
              _tmpGroupSeq = null
            } else {
              _tmpGroupSeq = _cursor.getLong(_columnIndexOfGroupSeq)
            }
            val _tmpIsPrivate: Boolean
            val _tmp_10: Int
            _tmp_10 = _cursor.getInt(_columnIndexOfIsPrivate)
            _tmpIsPrivate = _tmp_10 != 0
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_columnIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_columnIndexOfPrivateKey)
            }
            val _tmpIsSyncedWithServer: Boolean
            val _tmp_11: Int
            _tmp_11 = _cursor.getInt(_columnIndexOfIsSyncedWithServer)
            _tmpIsSyncedWithServer = _tmp_11 != 0
            // The row mapped here is the first one the cursor yields.
            _result =
                GroupDBO(_tmpGroupId,_tmpName,_tmpLogo,_tmpAvatar,_tmpAdmin,_tmpMembers,_tmpCodes,_tmpIsReceivePanicSignal,_tmpIsSendPanicSignal,_tmpIsReceiveDriveSecurityMsg,_tmpIsEmergencyPinEnabled,_tmpUpdatedTime,_tmpCalendarSyncedTasks,_tmpNotifiedTasks,_tmpTasksVersion,_tmpGroupVersion,_tmpShowUserLocation,_tmpGroupSeq,_tmpIsPrivate,_tmpPrivateKey,_tmpIsSyncedWithServer)
          } else {
            // Reached when every stored group matches the argument or the table is empty.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          _statement.release()
        }
      }
    })
  }

  /**
   * One-shot counterpart of observeGroups, with the same query and the same row mapping; it reads
   * once and releases the pooled query afterwards.
   */
  public override suspend fun getAllGroups(): List<GroupDBO> {
    val _sql: String = "SELECT * FROM 'group'"
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal = CancellationSignal()
    // Read once, with no transaction opened, and with cancellation wired through the signal.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<GroupDBO>> {
      public override fun call(): List<GroupDBO> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_cursor, "groupId")
          val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
          val _columnIndexOfLogo: Int = getColumnIndexOrThrow(_cursor, "logo")
          val _columnIndexOfAvatar: Int = getColumnIndexOrThrow(_cursor, "avatar")
          val _columnIndexOfAdmin: Int = getColumnIndexOrThrow(_cursor, "admin")
          val _columnIndexOfMembers: Int = getColumnIndexOrThrow(_cursor, "members")
          val _columnIndexOfCodes: Int = getColumnIndexOrThrow(_cursor, "codes")
          val _columnIndexOfIsReceivePanicSignal: Int = getColumnIndexOrThrow(_cursor, "isReceivePanicSignal")
          val _columnIndexOfIsSendPanicSignal: Int = getColumnIndexOrThrow(_cursor, "isSendPanicSignal")
          val _columnIndexOfIsReceiveDriveSecurityMsg: Int = getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg")
          val _columnIndexOfIsEmergencyPinEnabled: Int = getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled")
          val _columnIndexOfUpdatedTime: Int = getColumnIndexOrThrow(_cursor, "updatedTime")
          val _columnIndexOfCalendarSyncedTasks: Int = getColumnIndexOrThrow(_cursor, "calendarSyncedTasks")
          val _columnIndexOfNotifiedTasks: Int = getColumnIndexOrThrow(_cursor, "notifiedTasks")
          val _columnIndexOfTasksVersion: Int = getColumnIndexOrThrow(_cursor, "tasksVersion")
          val _columnIndexOfGroupVersion: Int = getColumnIndexOrThrow(_cursor, "groupVersion")
          val _columnIndexOfShowUserLocation: Int = getColumnIndexOrThrow(_cursor, "showUserLocation")
          val _columnIndexOfGroupSeq: Int = getColumnIndexOrThrow(_cursor, "groupSeq")
          val _columnIndexOfIsPrivate: Int = getColumnIndexOrThrow(_cursor, "isPrivate")
          val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
          val _columnIndexOfIsSyncedWithServer: Int = getColumnIndexOrThrow(_cursor, "isSyncedWithServer")
          // A new list is built on every call, so each caller gets its own list.
          val _result: MutableList<GroupDBO> = ArrayList<GroupDBO>(_cursor.getCount())
          // Each row becomes one GroupDBO, in cursor order.
          while (_cursor.moveToNext()) {
            val _item: GroupDBO
            val _tmpGroupId: String?
            if (_cursor.isNull(_columnIndexOfGroupId)) {
              _tmpGroupId = null
            } else {
              _tmpGroupId = _cursor.getString(_columnIndexOfGroupId)
            }
            val _tmpName: String?
            if (_cursor.isNull(_columnIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_columnIndexOfName)
            }
            val _tmpLogo: Int
            _tmpLogo = _cursor.getInt(_columnIndexOfLogo)
            val _tmpAvatar: String?
            if (_cursor.isNull(_columnIndexOfAvatar)) {
              _tmpAvatar = null
            } else {
              _tmpAvatar = _cursor.getString(_columnIndexOfAvatar)
            }
            val _tmpAdmin: String?
            if (_cursor.isNull(_columnIndexOfAdmin)) {
              _tmpAdmin = null
            } else {
              _tmpAdmin = _cursor.getString(_columnIndexOfAdmin)
            }
            val _tmp: String?
            if (_cursor.isNull(_columnIndexOfMembers)) {
              _tmp = null
            } else {
              _tmp = _cursor.getString(_columnIndexOfMembers)
            }
            val _tmpMembers: List<UserAddressDBO>? = MembersConverter.fromString(_tmp)
            val _tmp_1: String?
            if (_cursor.isNull(_columnIndexOfCodes)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _cursor.getString(_columnIndexOfCodes)
            }
            val _tmpCodes: List<String>? = StringListConverter.fromString(_tmp_1)
            val _tmpIsReceivePanicSignal: Boolean
            val _tmp_2: Int
            _tmp_2 = _cursor.getInt(_columnIndexOfIsReceivePanicSignal)
            _tmpIsReceivePanicSignal = _tmp_2 != 0
            val _tmpIsSendPanicSignal: Boolean
            val _tmp_3: Int
            _tmp_3 = _cursor.getInt(_columnIndexOfIsSendPanicSignal)
            _tmpIsSendPanicSignal = _tmp_3 != 0
            val _tmpIsReceiveDriveSecurityMsg: Boolean
            val _tmp_4: Int
            _tmp_4 = _cursor.getInt(_columnIndexOfIsReceiveDriveSecurityMsg)
            _tmpIsReceiveDriveSecurityMsg = _tmp_4 != 0
            val _tmpIsEmergencyPinEnabled: Boolean
            val _tmp_5: Int
            _tmp_5 = _cursor.getInt(_columnIndexOfIsEmergencyPinEnabled)
            _tmpIsEmergencyPinEnabled = _tmp_5 != 0
            val _tmpUpdatedTime: Date?
            val _tmp_6: Long?
            if (_cursor.isNull(_columnIndexOfUpdatedTime)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _cursor.getLong(_columnIndexOfUpdatedTime)
            }
            _tmpUpdatedTime = DateConverter.toDate(_tmp_6)
            val _tmpCalendarSyncedTasks: List<String>?
            val _tmp_7: String?
            if (_cursor.isNull(_columnIndexOfCalendarSyncedTasks)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _cursor.getString(_columnIndexOfCalendarSyncedTasks)
            }
            _tmpCalendarSyncedTasks = StringListConverter.fromString(_tmp_7)
            val _tmpNotifiedTasks: List<String>?
            val _tmp_8: String?
            if (_cursor.isNull(_columnIndexOfNotifiedTasks)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _cursor.getString(_columnIndexOfNotifiedTasks)
            }
            _tmpNotifiedTasks = StringListConverter.fromString(_tmp_8)
            val _tmpTasksVersion: Int
            _tmpTasksVersion = _cursor.getInt(_columnIndexOfTasksVersion)
            val _tmpGroupVersion: Int
            _tmpGroupVersion = _cursor.getInt(_columnIndexOfGroupVersion)
            val _tmpShowUserLocation: Map<String, Boolean>?
            val _tmp_9: String?
            if (_cursor.isNull(_columnIndexOfShowUserLocation)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _cursor.getString(_columnIndexOfShowUserLocation)
            }
            _tmpShowUserLocation = locationSettingsConverter.toMap(_tmp_9)
            val _tmpGroupSeq: Long?
            if (_cursor.isNull(_columnIndexOfGroupSeq)) {
              _tmpGroupSeq = null
            } else {
              _tmpGroupSeq = _cursor.getLong(_columnIndexOfGroupSeq)
            }
            val _tmpIsPrivate: Boolean
            val _tmp_10: Int
            _tmp_10 = _cursor.getInt(_columnIndexOfIsPrivate)
            _tmpIsPrivate = _tmp_10 != 0
            val _tmpPrivateKey: String?
            if (_cursor.isNull(_columnIndexOfPrivateKey)) {
              _tmpPrivateKey = null
            } else {
              _tmpPrivateKey = _cursor.getString(_columnIndexOfPrivateKey)
            }
            val _tmpIsSyncedWithServer: Boolean
            val _tmp_11: Int
            _tmp_11 = _cursor.getInt(_columnIndexOfIsSyncedWithServer)
            _tmpIsSyncedWithServer = _tmp_11 != 0
            _item =
                GroupDBO(_tmpGroupId,_tmpName,_tmpLogo,_tmpAvatar,_tmpAdmin,_tmpMembers,_tmpCodes,_tmpIsReceivePanicSignal,_tmpIsSendPanicSignal,_tmpIsReceiveDriveSecurityMsg,_tmpIsEmergencyPinEnabled,_tmpUpdatedTime,_tmpCalendarSyncedTasks,_tmpNotifiedTasks,_tmpTasksVersion,_tmpGroupVersion,_tmpShowUserLocation,_tmpGroupSeq,_tmpIsPrivate,_tmpPrivateKey,_tmpIsSyncedWithServer)
            _result.add(_item)
          }
          // Returned from try; the finally still closes the cursor and releases the query.
          return _result
        } finally {
          _cursor.close()
          // Released in finally after the single read, so a failed read still returns the query to
          // Room's pool.
          _statement.release()
        }
      }
    })
  }
}
