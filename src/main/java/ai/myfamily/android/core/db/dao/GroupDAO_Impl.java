/*
 * Maps Group objects to and from rows of the groups SQLite table through Room, implementing
 * GroupDAO. The constructor builds three entity adapters (insert-or-replace, delete by id, update
 * by id) and one shared statement that rewrites only groupSeq. Each write runs in its own
 * transaction, which commits only when the statement finishes without throwing. Entity reads copy
 * all 25 columns of each cursor row into a new Group, turning stored text back into lists and maps
 * through the converter classes and 0/1 integers back into booleans. Three reads return LiveData
 * that re-runs its query whenever the groups table changes.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.db.converters.DateConverter;
import ai.myfamily.android.core.db.converters.GroupLocationSettingsConverter;
import ai.myfamily.android.core.db.converters.MembersConverter;
import ai.myfamily.android.core.db.converters.ParentDeviceMapConverter;
import ai.myfamily.android.core.db.converters.TasksConverter;
import ai.myfamily.android.core.model.Group;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of GroupDAO. Every write and read here goes through the single RoomDatabase
 * passed to the constructor. The column list is repeated in the insert binder, the update binder
 * and six row readers. Adding, renaming or reordering a column of Group therefore means changing
 * all of them, or binding positions and cursor lookups fall out of step.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDAO_Impl implements GroupDAO {
  // Database that owns the connection, transactions and invalidation tracker. Every statement,
  // query and LiveData below is created against this one instance, so a write made here is what
  // makes the LiveData reads re-run.
  private final RoomDatabase __db;

  // Writes a whole Group with INSERT OR REPLACE. It is built once in the constructor and reused by
  // saveGroup for every save, so its SQL text and binder must stay in the same column order.
  private final EntityInsertionAdapter __insertionAdapterOfGroup;

  // Instance converter for the parentDevicesMap column, used through fromMap when binding and
  // toMap when reading. It is created once per DAO and shared by every binder and reader, so any
  // state it keeps lives as long as this object.
  private final ParentDeviceMapConverter __parentDeviceMapConverter = new ParentDeviceMapConverter();

  // Instance converter for the showUserLocation column. Like the parent-device converter, it is
  // held in a field and shared by all binders and readers, unlike the members, tasks and date
  // converters, which are called statically.
  private final GroupLocationSettingsConverter __groupLocationSettingsConverter = new GroupLocationSettingsConverter();

  // Deletes one row by its id. Only the id of the given Group is bound; every other field of the
  // object is ignored.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfGroup;

  // Rewrites every column of the row whose id matches the given Group. If no such row exists, zero
  // rows change and nothing is inserted, unlike the insertion adapter.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfGroup;

  // Compiled statement that sets groupSeq for rows matched by groupId. Room hands out the same
  // compiled statement while it is free, so updateSeq must release it after each use or later
  // calls must compile a new one.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSeq;

  // Only builds the SQL text holders and binders. Nothing touches the database until a DAO method
  // runs, so the table is not required to exist yet when this object is created.
  public GroupDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // The id value goes through nullif(?, 0), so a Group whose id is 0 is written with NULL in
        // the id column and the database chooses the key. OR REPLACE means a row that clashes on a
        // unique or primary key constraint is removed and this row is written in its place, so
        // saving an existing id overwrites all 25 columns.
        return "INSERT OR REPLACE INTO `groups` (`id`,`groupId`,`name`,`logo`,`avatar`,`admin`,`members`,`parentDevicesMap`,`codes`,`isShowGroupInfoInPush`,`isReceivePanicSignal`,`isSendPanicSignal`,`isReceiveDriveSecurityMsg`,`isEmergencyPinEnabled`,`updatedTime`,`calendarSyncedTasks`,`notifiedTasks`,`enabledTasks`,`disabledTasks`,`tasksVersion`,`groupVersion`,`showUserLocation`,`groupSeq`,`isPrivate`,`privateKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the Group's fields to the 25 placeholders in the exact order of the column list
      // above. Positions are 1-based. A mismatch would store values in the wrong columns without
      // any error.
      @Override
      public void bind(SupportSQLiteStatement statement, Group entity) {
        // A primitive long, so it is always bound. The SQL turns 0 into NULL; any other id, for
        // example 7, replaces the row with id 7.
        statement.bindLong(1, entity.getId());
        // Reference fields are checked for null first and bound as SQL NULL. Calling bindString
        // with null is rejected by the statement, so each nullable field needs its own branch.
        if (entity.groupId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.groupId);
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        // The logo is a primitive int, so it never binds NULL and a missing logo is stored as
        // whatever default value the Group holds.
        statement.bindLong(4, entity.getLogo());
        if (entity.getAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAvatar());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAdmin());
        }
        // Lists are stored as text. The converter's output is null-checked because a null
        // collection may convert to null, which must become SQL NULL rather than reaching
        // bindString.
        final String _tmp = MembersConverter.toString(entity.getMembers());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        // Uses the field-held converter instance rather than a static call, and writes NULL when
        // it produces no text.
        final String _tmp_1 = __parentDeviceMapConverter.fromMap(entity.getParentDevicesMap());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        // Codes go through the same MembersConverter as members, so both columns share one text
        // format and are read back with MembersConverter.fromString.
        final String _tmp_2 = MembersConverter.toString(entity.getCodes());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        // Booleans are stored as integers, true as 1 and false as 0. The readers treat any
        // non-zero value as true.
        final int _tmp_3 = entity.isShowGroupInfoInPush() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.isReceivePanicSignal() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.isSendPanicSignal() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        final int _tmp_6 = entity.isReceiveDriveSecurityMsg() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        // Read straight from the public field rather than a getter; the readers write it back the
        // same way.
        final int _tmp_7 = entity.isEmergencyPinEnabled ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        // The date is stored as a Long timestamp from DateConverter. A null result is bound as
        // NULL, which the readers keep distinct from a stored 0.
        final Long _tmp_8 = DateConverter.toTimestamp(entity.getUpdatedTime());
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_8);
        }
        // The calendar-synced and notified task columns both go through MembersConverter, the same
        // converter used for members and codes.
        final String _tmp_9 = MembersConverter.toString(entity.calendarSyncedTasks);
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_9);
        }
        final String _tmp_10 = MembersConverter.toString(entity.notifiedTasks);
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        // Enabled and disabled task collections use TasksConverter rather than MembersConverter,
        // and the readers must use TasksConverter.fromString for the same two columns.
        final String _tmp_11 = TasksConverter.toString(entity.enabledTasks);
        if (_tmp_11 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_11);
        }
        final String _tmp_12 = TasksConverter.toString(entity.disabledTasks);
        if (_tmp_12 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_12);
        }
        // Both versions are primitives bound directly, so these columns are never written as NULL
        // by this binder.
        statement.bindLong(20, entity.getTasksVersion());
        statement.bindLong(21, entity.getGroupVersion());
        // The per-user location map is serialised by the field-held converter and written as NULL
        // when the converter returns null.
        final String _tmp_13 = __groupLocationSettingsConverter.fromMap(entity.getShowUserLocation());
        if (_tmp_13 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_13);
        }
        // groupSeq is a boxed Long. Null binds SQL NULL so that "no sequence" stays different from
        // a sequence of 0 when the row is read back.
        if (entity.getGroupSeq() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getGroupSeq());
        }
        // The private flag is stored as 1 or 0, like the other booleans.
        final int _tmp_14 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(24, _tmp_14);
        // privateKey is read from the public field and written as text, or NULL when the field is
        // null.
        if (entity.privateKey == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.privateKey);
        }
      }
    };
    this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // Matches by id only. Deleting a Group that was never saved, or whose id no longer exists,
        // removes nothing and raises no error.
        return "DELETE FROM `groups` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Group entity) {
        // The single placeholder is the id; no other field of the entity is read.
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash fail the statement. The exception then leaves
        // updateGroup before setTransactionSuccessful, so the transaction rolls back. Parameter 1
        // sets id to the same value used in the WHERE clause, so the key of the row does not
        // change.
        return "UPDATE OR ABORT `groups` SET `id` = ?,`groupId` = ?,`name` = ?,`logo` = ?,`avatar` = ?,`admin` = ?,`members` = ?,`parentDevicesMap` = ?,`codes` = ?,`isShowGroupInfoInPush` = ?,`isReceivePanicSignal` = ?,`isSendPanicSignal` = ?,`isReceiveDriveSecurityMsg` = ?,`isEmergencyPinEnabled` = ?,`updatedTime` = ?,`calendarSyncedTasks` = ?,`notifiedTasks` = ?,`enabledTasks` = ?,`disabledTasks` = ?,`tasksVersion` = ?,`groupVersion` = ?,`showUserLocation` = ?,`groupSeq` = ?,`isPrivate` = ?,`privateKey` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Group entity) {
        // Positions 1 to 25 repeat the insert binder exactly. The only difference is that id is
        // bound raw here, without the nullif step of the insert SQL.
        statement.bindLong(1, entity.getId());
        if (entity.groupId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.groupId);
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getName());
        }
        statement.bindLong(4, entity.getLogo());
        if (entity.getAvatar() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getAvatar());
        }
        if (entity.getAdmin() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAdmin());
        }
        final String _tmp = MembersConverter.toString(entity.getMembers());
        if (_tmp == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp);
        }
        final String _tmp_1 = __parentDeviceMapConverter.fromMap(entity.getParentDevicesMap());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_1);
        }
        final String _tmp_2 = MembersConverter.toString(entity.getCodes());
        if (_tmp_2 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_2);
        }
        final int _tmp_3 = entity.isShowGroupInfoInPush() ? 1 : 0;
        statement.bindLong(10, _tmp_3);
        final int _tmp_4 = entity.isReceivePanicSignal() ? 1 : 0;
        statement.bindLong(11, _tmp_4);
        final int _tmp_5 = entity.isSendPanicSignal() ? 1 : 0;
        statement.bindLong(12, _tmp_5);
        final int _tmp_6 = entity.isReceiveDriveSecurityMsg() ? 1 : 0;
        statement.bindLong(13, _tmp_6);
        final int _tmp_7 = entity.isEmergencyPinEnabled ? 1 : 0;
        statement.bindLong(14, _tmp_7);
        final Long _tmp_8 = DateConverter.toTimestamp(entity.getUpdatedTime());
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_8);
        }
        final String _tmp_9 = MembersConverter.toString(entity.calendarSyncedTasks);
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_9);
        }
        final String _tmp_10 = MembersConverter.toString(entity.notifiedTasks);
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        final String _tmp_11 = TasksConverter.toString(entity.enabledTasks);
        if (_tmp_11 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_11);
        }
        final String _tmp_12 = TasksConverter.toString(entity.disabledTasks);
        if (_tmp_12 == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp_12);
        }
        statement.bindLong(20, entity.getTasksVersion());
        statement.bindLong(21, entity.getGroupVersion());
        final String _tmp_13 = __groupLocationSettingsConverter.fromMap(entity.getShowUserLocation());
        if (_tmp_13 == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, _tmp_13);
        }
        if (entity.getGroupSeq() == null) {
          statement.bindNull(23);
        } else {
          statement.bindLong(23, entity.getGroupSeq());
        }
        final int _tmp_14 = entity.isPrivate() ? 1 : 0;
        statement.bindLong(24, _tmp_14);
        if (entity.privateKey == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.privateKey);
        }
        // The 26th placeholder is the WHERE id. It receives the same id as position 1, which is
        // why an update never moves a row to a new key.
        statement.bindLong(26, entity.getId());
      }
    };
    this.__preparedStmtOfUpdateSeq = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // COLLATE NOCASE makes the groupId match ignore ASCII letter case. For example, "AB12" and
        // "ab12" both match, and every matching row gets the new sequence.
        final String _query = "UPDATE groups SET groupSeq = ? WHERE groupId = ? COLLATE NOCASE";
        return _query;
      }
    };
  }

  // Stores the group as a new row, or replaces the row it clashes with, inside its own
  // transaction. The assigned row id is not returned because the adapter's insert result is
  // discarded here.
  @Override
  public void saveGroup(final Group group) {
    // Room's guard against calling this blocking method from inside a coroutine-based Room
    // transaction, where the blocking call could not join that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 25 columns through the insertion adapter and runs INSERT OR REPLACE once.
      __insertionAdapterOfGroup.insert(group);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the transaction always ends. It commits only if
      // setTransactionSuccessful was reached, and an exception from the insert leaves it rolled
      // back.
      __db.endTransaction();
    }
  }

  // Deletes the row with the group's id in its own transaction. The number of rows removed is not
  // returned, so a missing row cannot be told apart from a deleted one.
  @Override
  public void deleteGroup(final Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites every column of the row with the group's id, in its own transaction. The adapter's
  // changed-row count is discarded, so an update of an id that is not in the table silently does
  // nothing.
  @Override
  public void updateGroup(final Group group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Sets groupSeq on every row whose groupId matches, ignoring letter case, and returns how many
  // rows changed. A null seq writes NULL. A null groupId makes the condition groupId = NULL, which
  // SQL never treats as true, so the result is 0.
  @Override
  public int updateSeq(final String groupId, final Long seq) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement. Arguments are bound before the transaction starts, in
    // the order the SQL names them: seq first, then groupId.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeq.acquire();
    int _argIndex = 1;
    // A null seq clears the stored sequence instead of writing 0, matching how the readers keep a
    // NULL groupSeq as null.
    if (seq == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, seq);
    }
    _argIndex = 2;
    // Binding NULL here is allowed but matches no row, as explained above.
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    // The transaction starts after binding, so only the execution itself sits between begin and
    // end.
    __db.beginTransaction();
    try {
      // Returns the number of rows the UPDATE changed. For example, two stored rows "G1" and "g1"
      // with argument "g1" give 2.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returned only after the transaction has ended, so the shared statement is free again even
      // when execution threw.
      __preparedStmtOfUpdateSeq.release(_stmt);
    }
  }

  // Reads every row of groups into a new list on the calling thread. With an empty table, the
  // result is an empty list, not null. Row order is whatever SQLite returns, as the query has no
  // ORDER BY.
  @Override
  public List<Group> loadAllGroups() {
    final String _sql = "SELECT * FROM groups";
    // Takes a pooled query object with no arguments. It must be released in finally or the pool
    // cannot reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The null argument means no cancellation signal, so the query cannot be cancelled once
    // started.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws at
      // once instead of reading a wrong column later, and the loop can then use fast index access.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfParentDevicesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevicesMap");
      final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
      final int _cursorIndexOfShowGroupInfoInPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGroupInfoInPush");
      final int _cursorIndexOfIsReceivePanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceivePanicSignal");
      final int _cursorIndexOfSendPanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendPanicSignal");
      final int _cursorIndexOfReceiveDriveSecurityMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg");
      final int _cursorIndexOfIsEmergencyPinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfCalendarSyncedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarSyncedTasks");
      final int _cursorIndexOfNotifiedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedTasks");
      final int _cursorIndexOfEnabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledTasks");
      final int _cursorIndexOfDisabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledTasks");
      final int _cursorIndexOfTasksVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksVersion");
      final int _cursorIndexOfGroupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "groupVersion");
      final int _cursorIndexOfShowUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserLocation");
      final int _cursorIndexOfGroupSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSeq");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      // The list is sized from the cursor's row count, so it is not resized while filling.
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Group _item;
        _item = new Group();
        final long _tmpId;
        // The id column is read as a primitive long. If it were NULL, getLong would give 0, but as
        // the key it is expected to be set.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        // groupId is assigned to the public field directly. The NULL check keeps it null rather
        // than relying on getString's behaviour for NULL.
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpLogo;
        // Read as int to match the int field; no null check is made because the binder never
        // writes NULL here.
        _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMembers)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMembers);
        }
        // Text is null-checked first, then handed to MembersConverter.fromString, the reverse of
        // the toString used when binding. What a null string becomes depends on that converter.
        _item.setMembers(MembersConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfParentDevicesMap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfParentDevicesMap);
        }
        // Reuses the same converter instance that serialised the map when the row was written.
        _item.setParentDevicesMap(__parentDeviceMapConverter.toMap(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCodes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCodes);
        }
        _item.setCodes(MembersConverter.fromString(_tmp_2));
        final boolean _tmpIsShowGroupInfoInPush;
        final int _tmp_3;
        // Non-zero means true. A stored 1 gives true, and so would any other non-zero value such
        // as 2; only 0 gives false. A NULL column reads as 0, so false.
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowGroupInfoInPush);
        _tmpIsShowGroupInfoInPush = _tmp_3 != 0;
        _item.setShowGroupInfoInPush(_tmpIsShowGroupInfoInPush);
        final boolean _tmpIsReceivePanicSignal;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReceivePanicSignal);
        _tmpIsReceivePanicSignal = _tmp_4 != 0;
        _item.setReceivePanicSignal(_tmpIsReceivePanicSignal);
        final boolean _tmpIsSendPanicSignal;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSendPanicSignal);
        _tmpIsSendPanicSignal = _tmp_5 != 0;
        _item.setSendPanicSignal(_tmpIsSendPanicSignal);
        final boolean _tmpIsReceiveDriveSecurityMsg;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfReceiveDriveSecurityMsg);
        _tmpIsReceiveDriveSecurityMsg = _tmp_6 != 0;
        _item.setReceiveDriveSecurityMsg(_tmpIsReceiveDriveSecurityMsg);
        final boolean _tmpIsEmergencyPinEnabled;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsEmergencyPinEnabled);
        _tmpIsEmergencyPinEnabled = _tmp_7 != 0;
        _item.isEmergencyPinEnabled = _tmpIsEmergencyPinEnabled;
        final Date _tmpUpdatedTime;
        final Long _tmp_8;
        // The NULL check matters for numbers: getLong on a NULL column returns 0. Without it, a
        // missing time would become the timestamp 0 instead of null.
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedTime);
        }
        _tmpUpdatedTime = DateConverter.toDate(_tmp_8);
        _item.setUpdatedTime(_tmpUpdatedTime);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCalendarSyncedTasks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCalendarSyncedTasks);
        }
        _item.calendarSyncedTasks = MembersConverter.fromString(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfNotifiedTasks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfNotifiedTasks);
        }
        _item.notifiedTasks = MembersConverter.fromString(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfEnabledTasks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfEnabledTasks);
        }
        // Enabled and disabled tasks use TasksConverter.fromString, mirroring the
        // TasksConverter.toString used when binding.
        _item.enabledTasks = TasksConverter.fromString(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDisabledTasks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfDisabledTasks);
        }
        _item.disabledTasks = TasksConverter.fromString(_tmp_12);
        final int _tmpTasksVersion;
        _tmpTasksVersion = _cursor.getInt(_cursorIndexOfTasksVersion);
        _item.setTasksVersion(_tmpTasksVersion);
        final int _tmpGroupVersion;
        _tmpGroupVersion = _cursor.getInt(_cursorIndexOfGroupVersion);
        _item.setGroupVersion(_tmpGroupVersion);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfShowUserLocation)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfShowUserLocation);
        }
        _item.setShowUserLocation(__groupLocationSettingsConverter.toMap(_tmp_13));
        final Long _tmpGroupSeq;
        // Same reasoning as updatedTime: a NULL groupSeq stays null, whereas getLong alone would
        // turn it into 0, a value updateSeq could also have stored.
        if (_cursor.isNull(_cursorIndexOfGroupSeq)) {
          _tmpGroupSeq = null;
        } else {
          _tmpGroupSeq = _cursor.getLong(_cursorIndexOfGroupSeq);
        }
        _item.setGroupSeq(_tmpGroupSeq);
        final boolean _tmpIsPrivate;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_14 != 0;
        _item.setPrivate(_tmpIsPrivate);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _item.privateKey = null;
        } else {
          _item.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when reading a row or a converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one group, or null when the table is empty. Because LIMIT 1 has no ORDER BY, which row
  // comes back when several exist is left to SQLite.
  @Override
  public Group loadFirstGroup() {
    final String _sql = "SELECT * FROM groups LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfParentDevicesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevicesMap");
      final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
      final int _cursorIndexOfShowGroupInfoInPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGroupInfoInPush");
      final int _cursorIndexOfIsReceivePanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceivePanicSignal");
      final int _cursorIndexOfSendPanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendPanicSignal");
      final int _cursorIndexOfReceiveDriveSecurityMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg");
      final int _cursorIndexOfIsEmergencyPinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfCalendarSyncedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarSyncedTasks");
      final int _cursorIndexOfNotifiedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedTasks");
      final int _cursorIndexOfEnabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledTasks");
      final int _cursorIndexOfDisabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledTasks");
      final int _cursorIndexOfTasksVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksVersion");
      final int _cursorIndexOfGroupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "groupVersion");
      final int _cursorIndexOfShowUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserLocation");
      final int _cursorIndexOfGroupSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSeq");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final Group _result;
      // moveToFirst is false on an empty result, which is the only path that yields null.
      if(_cursor.moveToFirst()) {
        _result = new Group();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpLogo;
        _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
        _result.setLogo(_tmpLogo);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMembers)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMembers);
        }
        _result.setMembers(MembersConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfParentDevicesMap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfParentDevicesMap);
        }
        _result.setParentDevicesMap(__parentDeviceMapConverter.toMap(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCodes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCodes);
        }
        _result.setCodes(MembersConverter.fromString(_tmp_2));
        final boolean _tmpIsShowGroupInfoInPush;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowGroupInfoInPush);
        _tmpIsShowGroupInfoInPush = _tmp_3 != 0;
        _result.setShowGroupInfoInPush(_tmpIsShowGroupInfoInPush);
        final boolean _tmpIsReceivePanicSignal;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReceivePanicSignal);
        _tmpIsReceivePanicSignal = _tmp_4 != 0;
        _result.setReceivePanicSignal(_tmpIsReceivePanicSignal);
        final boolean _tmpIsSendPanicSignal;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSendPanicSignal);
        _tmpIsSendPanicSignal = _tmp_5 != 0;
        _result.setSendPanicSignal(_tmpIsSendPanicSignal);
        final boolean _tmpIsReceiveDriveSecurityMsg;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfReceiveDriveSecurityMsg);
        _tmpIsReceiveDriveSecurityMsg = _tmp_6 != 0;
        _result.setReceiveDriveSecurityMsg(_tmpIsReceiveDriveSecurityMsg);
        final boolean _tmpIsEmergencyPinEnabled;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsEmergencyPinEnabled);
        _tmpIsEmergencyPinEnabled = _tmp_7 != 0;
        _result.isEmergencyPinEnabled = _tmpIsEmergencyPinEnabled;
        final Date _tmpUpdatedTime;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedTime);
        }
        _tmpUpdatedTime = DateConverter.toDate(_tmp_8);
        _result.setUpdatedTime(_tmpUpdatedTime);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCalendarSyncedTasks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCalendarSyncedTasks);
        }
        _result.calendarSyncedTasks = MembersConverter.fromString(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfNotifiedTasks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfNotifiedTasks);
        }
        _result.notifiedTasks = MembersConverter.fromString(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfEnabledTasks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfEnabledTasks);
        }
        _result.enabledTasks = TasksConverter.fromString(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDisabledTasks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfDisabledTasks);
        }
        _result.disabledTasks = TasksConverter.fromString(_tmp_12);
        final int _tmpTasksVersion;
        _tmpTasksVersion = _cursor.getInt(_cursorIndexOfTasksVersion);
        _result.setTasksVersion(_tmpTasksVersion);
        final int _tmpGroupVersion;
        _tmpGroupVersion = _cursor.getInt(_cursorIndexOfGroupVersion);
        _result.setGroupVersion(_tmpGroupVersion);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfShowUserLocation)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfShowUserLocation);
        }
        _result.setShowUserLocation(__groupLocationSettingsConverter.toMap(_tmp_13));
        final Long _tmpGroupSeq;
        if (_cursor.isNull(_cursorIndexOfGroupSeq)) {
          _tmpGroupSeq = null;
        } else {
          _tmpGroupSeq = _cursor.getLong(_cursorIndexOfGroupSeq);
        }
        _result.setGroupSeq(_tmpGroupSeq);
        final boolean _tmpIsPrivate;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_14 != 0;
        _result.setPrivate(_tmpIsPrivate);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _result.privateKey = null;
        } else {
          _result.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
      } else {
        // An empty table gives null, not an empty Group, so callers must check.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of loadFirstGroup. The returned LiveData holds one Group, or null when the
  // table is empty. Unlike the blocking reads, nothing runs at call time and there is no
  // transaction assertion; the query runs later, through the callable below.
  @Override
  public LiveData loadFirstGroupLiveData() {
    final String _sql = "SELECT * FROM groups LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room runs the callable off the caller's thread while the LiveData has active observers, and
    // again each time its invalidation tracker reports a write to the groups table, such as one
    // made by saveGroup or updateSeq.
    return __db.getInvalidationTracker().createLiveData(new String[]{"groups"}, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        // The same pooled statement object is reused on every re-run, so it must not be released
        // here.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfParentDevicesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevicesMap");
          final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
          final int _cursorIndexOfShowGroupInfoInPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGroupInfoInPush");
          final int _cursorIndexOfIsReceivePanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceivePanicSignal");
          final int _cursorIndexOfSendPanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendPanicSignal");
          final int _cursorIndexOfReceiveDriveSecurityMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg");
          final int _cursorIndexOfIsEmergencyPinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled");
          final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
          final int _cursorIndexOfCalendarSyncedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarSyncedTasks");
          final int _cursorIndexOfNotifiedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedTasks");
          final int _cursorIndexOfEnabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledTasks");
          final int _cursorIndexOfDisabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledTasks");
          final int _cursorIndexOfTasksVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksVersion");
          final int _cursorIndexOfGroupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "groupVersion");
          final int _cursorIndexOfShowUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserLocation");
          final int _cursorIndexOfGroupSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSeq");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final Group _result;
          if(_cursor.moveToFirst()) {
            _result = new Group();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _result.groupId = null;
            } else {
              _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final int _tmpLogo;
            _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
            _result.setLogo(_tmpLogo);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result.setAvatar(_tmpAvatar);
            final String _tmpAdmin;
            if (_cursor.isNull(_cursorIndexOfAdmin)) {
              _tmpAdmin = null;
            } else {
              _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
            }
            _result.setAdmin(_tmpAdmin);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMembers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMembers);
            }
            _result.setMembers(MembersConverter.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfParentDevicesMap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfParentDevicesMap);
            }
            _result.setParentDevicesMap(__parentDeviceMapConverter.toMap(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCodes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCodes);
            }
            _result.setCodes(MembersConverter.fromString(_tmp_2));
            final boolean _tmpIsShowGroupInfoInPush;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowGroupInfoInPush);
            _tmpIsShowGroupInfoInPush = _tmp_3 != 0;
            _result.setShowGroupInfoInPush(_tmpIsShowGroupInfoInPush);
            final boolean _tmpIsReceivePanicSignal;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReceivePanicSignal);
            _tmpIsReceivePanicSignal = _tmp_4 != 0;
            _result.setReceivePanicSignal(_tmpIsReceivePanicSignal);
            final boolean _tmpIsSendPanicSignal;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSendPanicSignal);
            _tmpIsSendPanicSignal = _tmp_5 != 0;
            _result.setSendPanicSignal(_tmpIsSendPanicSignal);
            final boolean _tmpIsReceiveDriveSecurityMsg;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfReceiveDriveSecurityMsg);
            _tmpIsReceiveDriveSecurityMsg = _tmp_6 != 0;
            _result.setReceiveDriveSecurityMsg(_tmpIsReceiveDriveSecurityMsg);
            final boolean _tmpIsEmergencyPinEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsEmergencyPinEnabled);
            _tmpIsEmergencyPinEnabled = _tmp_7 != 0;
            _result.isEmergencyPinEnabled = _tmpIsEmergencyPinEnabled;
            final Date _tmpUpdatedTime;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedTime);
            }
            _tmpUpdatedTime = DateConverter.toDate(_tmp_8);
            _result.setUpdatedTime(_tmpUpdatedTime);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCalendarSyncedTasks)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfCalendarSyncedTasks);
            }
            _result.calendarSyncedTasks = MembersConverter.fromString(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNotifiedTasks)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNotifiedTasks);
            }
            _result.notifiedTasks = MembersConverter.fromString(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfEnabledTasks)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfEnabledTasks);
            }
            _result.enabledTasks = TasksConverter.fromString(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDisabledTasks)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDisabledTasks);
            }
            _result.disabledTasks = TasksConverter.fromString(_tmp_12);
            final int _tmpTasksVersion;
            _tmpTasksVersion = _cursor.getInt(_cursorIndexOfTasksVersion);
            _result.setTasksVersion(_tmpTasksVersion);
            final int _tmpGroupVersion;
            _tmpGroupVersion = _cursor.getInt(_cursorIndexOfGroupVersion);
            _result.setGroupVersion(_tmpGroupVersion);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfShowUserLocation)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfShowUserLocation);
            }
            _result.setShowUserLocation(__groupLocationSettingsConverter.toMap(_tmp_13));
            final Long _tmpGroupSeq;
            if (_cursor.isNull(_cursorIndexOfGroupSeq)) {
              _tmpGroupSeq = null;
            } else {
              _tmpGroupSeq = _cursor.getLong(_cursorIndexOfGroupSeq);
            }
            _result.setGroupSeq(_tmpGroupSeq);
            final boolean _tmpIsPrivate;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_14 != 0;
            _result.setPrivate(_tmpIsPrivate);
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _result.privateKey = null;
            } else {
              _result.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed after each run; the statement stays alive for the next
          // invalidation.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the callable is finalized. Releasing it after
      // the first run would leave later re-runs using a returned object.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every group whose groupId equals publicId, ignoring letter case. Several rows can
  // match, for example "A1" and "a1". No match, or a null publicId, gives an empty list.
  @Override
  public List<Group> getGroupsById(final String publicId) {
    final String _sql = "SELECT * FROM groups WHERE groupId = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL, and groupId = NULL is never true, so no row is
    // returned.
    if (publicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfParentDevicesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevicesMap");
      final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
      final int _cursorIndexOfShowGroupInfoInPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGroupInfoInPush");
      final int _cursorIndexOfIsReceivePanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceivePanicSignal");
      final int _cursorIndexOfSendPanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendPanicSignal");
      final int _cursorIndexOfReceiveDriveSecurityMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg");
      final int _cursorIndexOfIsEmergencyPinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfCalendarSyncedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarSyncedTasks");
      final int _cursorIndexOfNotifiedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedTasks");
      final int _cursorIndexOfEnabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledTasks");
      final int _cursorIndexOfDisabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledTasks");
      final int _cursorIndexOfTasksVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksVersion");
      final int _cursorIndexOfGroupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "groupVersion");
      final int _cursorIndexOfShowUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserLocation");
      final int _cursorIndexOfGroupSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSeq");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
      // Each cursor row becomes its own Group, converted column by column in the same way as
      // loadAllGroups.
      while(_cursor.moveToNext()) {
        final Group _item;
        _item = new Group();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmpName);
        final int _tmpLogo;
        _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _item.setAvatar(_tmpAvatar);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _item.setAdmin(_tmpAdmin);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMembers)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMembers);
        }
        _item.setMembers(MembersConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfParentDevicesMap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfParentDevicesMap);
        }
        _item.setParentDevicesMap(__parentDeviceMapConverter.toMap(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCodes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCodes);
        }
        _item.setCodes(MembersConverter.fromString(_tmp_2));
        final boolean _tmpIsShowGroupInfoInPush;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowGroupInfoInPush);
        _tmpIsShowGroupInfoInPush = _tmp_3 != 0;
        _item.setShowGroupInfoInPush(_tmpIsShowGroupInfoInPush);
        final boolean _tmpIsReceivePanicSignal;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReceivePanicSignal);
        _tmpIsReceivePanicSignal = _tmp_4 != 0;
        _item.setReceivePanicSignal(_tmpIsReceivePanicSignal);
        final boolean _tmpIsSendPanicSignal;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSendPanicSignal);
        _tmpIsSendPanicSignal = _tmp_5 != 0;
        _item.setSendPanicSignal(_tmpIsSendPanicSignal);
        final boolean _tmpIsReceiveDriveSecurityMsg;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfReceiveDriveSecurityMsg);
        _tmpIsReceiveDriveSecurityMsg = _tmp_6 != 0;
        _item.setReceiveDriveSecurityMsg(_tmpIsReceiveDriveSecurityMsg);
        final boolean _tmpIsEmergencyPinEnabled;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsEmergencyPinEnabled);
        _tmpIsEmergencyPinEnabled = _tmp_7 != 0;
        _item.isEmergencyPinEnabled = _tmpIsEmergencyPinEnabled;
        final Date _tmpUpdatedTime;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedTime);
        }
        _tmpUpdatedTime = DateConverter.toDate(_tmp_8);
        _item.setUpdatedTime(_tmpUpdatedTime);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCalendarSyncedTasks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCalendarSyncedTasks);
        }
        _item.calendarSyncedTasks = MembersConverter.fromString(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfNotifiedTasks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfNotifiedTasks);
        }
        _item.notifiedTasks = MembersConverter.fromString(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfEnabledTasks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfEnabledTasks);
        }
        _item.enabledTasks = TasksConverter.fromString(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDisabledTasks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfDisabledTasks);
        }
        _item.disabledTasks = TasksConverter.fromString(_tmp_12);
        final int _tmpTasksVersion;
        _tmpTasksVersion = _cursor.getInt(_cursorIndexOfTasksVersion);
        _item.setTasksVersion(_tmpTasksVersion);
        final int _tmpGroupVersion;
        _tmpGroupVersion = _cursor.getInt(_cursorIndexOfGroupVersion);
        _item.setGroupVersion(_tmpGroupVersion);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfShowUserLocation)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfShowUserLocation);
        }
        _item.setShowUserLocation(__groupLocationSettingsConverter.toMap(_tmp_13));
        final Long _tmpGroupSeq;
        if (_cursor.isNull(_cursorIndexOfGroupSeq)) {
          _tmpGroupSeq = null;
        } else {
          _tmpGroupSeq = _cursor.getLong(_cursorIndexOfGroupSeq);
        }
        _item.setGroupSeq(_tmpGroupSeq);
        final boolean _tmpIsPrivate;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_14 != 0;
        _item.setPrivate(_tmpIsPrivate);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _item.privateKey = null;
        } else {
          _item.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable form of loadAllGroups. Every write to groups makes Room re-run the query and
  // deliver a fresh list; an empty table gives an empty list. The statement has no arguments, so
  // each run reads the same query.
  @Override
  public LiveData loadAllGroupsLiveData() {
    final String _sql = "SELECT * FROM groups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"groups"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfParentDevicesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevicesMap");
          final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
          final int _cursorIndexOfShowGroupInfoInPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGroupInfoInPush");
          final int _cursorIndexOfIsReceivePanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceivePanicSignal");
          final int _cursorIndexOfSendPanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendPanicSignal");
          final int _cursorIndexOfReceiveDriveSecurityMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg");
          final int _cursorIndexOfIsEmergencyPinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled");
          final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
          final int _cursorIndexOfCalendarSyncedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarSyncedTasks");
          final int _cursorIndexOfNotifiedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedTasks");
          final int _cursorIndexOfEnabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledTasks");
          final int _cursorIndexOfDisabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledTasks");
          final int _cursorIndexOfTasksVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksVersion");
          final int _cursorIndexOfGroupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "groupVersion");
          final int _cursorIndexOfShowUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserLocation");
          final int _cursorIndexOfGroupSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSeq");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          // A new list is built on every re-run, so a list already delivered to observers is not
          // changed later.
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Group _item;
            _item = new Group();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final int _tmpLogo;
            _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
            _item.setLogo(_tmpLogo);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _item.setAvatar(_tmpAvatar);
            final String _tmpAdmin;
            if (_cursor.isNull(_cursorIndexOfAdmin)) {
              _tmpAdmin = null;
            } else {
              _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
            }
            _item.setAdmin(_tmpAdmin);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMembers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMembers);
            }
            _item.setMembers(MembersConverter.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfParentDevicesMap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfParentDevicesMap);
            }
            _item.setParentDevicesMap(__parentDeviceMapConverter.toMap(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCodes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCodes);
            }
            _item.setCodes(MembersConverter.fromString(_tmp_2));
            final boolean _tmpIsShowGroupInfoInPush;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowGroupInfoInPush);
            _tmpIsShowGroupInfoInPush = _tmp_3 != 0;
            _item.setShowGroupInfoInPush(_tmpIsShowGroupInfoInPush);
            final boolean _tmpIsReceivePanicSignal;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReceivePanicSignal);
            _tmpIsReceivePanicSignal = _tmp_4 != 0;
            _item.setReceivePanicSignal(_tmpIsReceivePanicSignal);
            final boolean _tmpIsSendPanicSignal;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSendPanicSignal);
            _tmpIsSendPanicSignal = _tmp_5 != 0;
            _item.setSendPanicSignal(_tmpIsSendPanicSignal);
            final boolean _tmpIsReceiveDriveSecurityMsg;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfReceiveDriveSecurityMsg);
            _tmpIsReceiveDriveSecurityMsg = _tmp_6 != 0;
            _item.setReceiveDriveSecurityMsg(_tmpIsReceiveDriveSecurityMsg);
            final boolean _tmpIsEmergencyPinEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsEmergencyPinEnabled);
            _tmpIsEmergencyPinEnabled = _tmp_7 != 0;
            _item.isEmergencyPinEnabled = _tmpIsEmergencyPinEnabled;
            final Date _tmpUpdatedTime;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedTime);
            }
            _tmpUpdatedTime = DateConverter.toDate(_tmp_8);
            _item.setUpdatedTime(_tmpUpdatedTime);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCalendarSyncedTasks)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfCalendarSyncedTasks);
            }
            _item.calendarSyncedTasks = MembersConverter.fromString(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNotifiedTasks)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNotifiedTasks);
            }
            _item.notifiedTasks = MembersConverter.fromString(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfEnabledTasks)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfEnabledTasks);
            }
            _item.enabledTasks = TasksConverter.fromString(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDisabledTasks)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDisabledTasks);
            }
            _item.disabledTasks = TasksConverter.fromString(_tmp_12);
            final int _tmpTasksVersion;
            _tmpTasksVersion = _cursor.getInt(_cursorIndexOfTasksVersion);
            _item.setTasksVersion(_tmpTasksVersion);
            final int _tmpGroupVersion;
            _tmpGroupVersion = _cursor.getInt(_cursorIndexOfGroupVersion);
            _item.setGroupVersion(_tmpGroupVersion);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfShowUserLocation)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfShowUserLocation);
            }
            _item.setShowUserLocation(__groupLocationSettingsConverter.toMap(_tmp_13));
            final Long _tmpGroupSeq;
            if (_cursor.isNull(_cursorIndexOfGroupSeq)) {
              _tmpGroupSeq = null;
            } else {
              _tmpGroupSeq = _cursor.getLong(_cursorIndexOfGroupSeq);
            }
            _item.setGroupSeq(_tmpGroupSeq);
            final boolean _tmpIsPrivate;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_14 != 0;
            _item.setPrivate(_tmpIsPrivate);
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _item.privateKey = null;
            } else {
              _item.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Observable lookup by groupId, ignoring letter case. It delivers the first matching row, or
  // null when none matches. The LiveData is tied to the whole groups table, so a write to any
  // group re-runs the query, not only a write to this one.
  @Override
  public LiveData getAsyncGroupById(final String publicId) {
    final String _sql = "SELECT * FROM groups WHERE groupId = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The argument is bound once, before the LiveData is created. Every re-run reuses the same
    // value, so a different groupId needs a new call.
    if (publicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"groups"}, new Callable<Group>() {
      @Override
      public Group call() throws Exception {
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
          final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
          final int _cursorIndexOfParentDevicesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevicesMap");
          final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
          final int _cursorIndexOfShowGroupInfoInPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGroupInfoInPush");
          final int _cursorIndexOfIsReceivePanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceivePanicSignal");
          final int _cursorIndexOfSendPanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendPanicSignal");
          final int _cursorIndexOfReceiveDriveSecurityMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg");
          final int _cursorIndexOfIsEmergencyPinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled");
          final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
          final int _cursorIndexOfCalendarSyncedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarSyncedTasks");
          final int _cursorIndexOfNotifiedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedTasks");
          final int _cursorIndexOfEnabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledTasks");
          final int _cursorIndexOfDisabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledTasks");
          final int _cursorIndexOfTasksVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksVersion");
          final int _cursorIndexOfGroupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "groupVersion");
          final int _cursorIndexOfShowUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserLocation");
          final int _cursorIndexOfGroupSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSeq");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final Group _result;
          // With several case-insensitive matches, only the first row the cursor yields is kept;
          // the others are skipped.
          if(_cursor.moveToFirst()) {
            _result = new Group();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId);
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _result.groupId = null;
            } else {
              _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final int _tmpLogo;
            _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
            _result.setLogo(_tmpLogo);
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            _result.setAvatar(_tmpAvatar);
            final String _tmpAdmin;
            if (_cursor.isNull(_cursorIndexOfAdmin)) {
              _tmpAdmin = null;
            } else {
              _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
            }
            _result.setAdmin(_tmpAdmin);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMembers)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMembers);
            }
            _result.setMembers(MembersConverter.fromString(_tmp));
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfParentDevicesMap)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfParentDevicesMap);
            }
            _result.setParentDevicesMap(__parentDeviceMapConverter.toMap(_tmp_1));
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCodes)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCodes);
            }
            _result.setCodes(MembersConverter.fromString(_tmp_2));
            final boolean _tmpIsShowGroupInfoInPush;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfShowGroupInfoInPush);
            _tmpIsShowGroupInfoInPush = _tmp_3 != 0;
            _result.setShowGroupInfoInPush(_tmpIsShowGroupInfoInPush);
            final boolean _tmpIsReceivePanicSignal;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsReceivePanicSignal);
            _tmpIsReceivePanicSignal = _tmp_4 != 0;
            _result.setReceivePanicSignal(_tmpIsReceivePanicSignal);
            final boolean _tmpIsSendPanicSignal;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfSendPanicSignal);
            _tmpIsSendPanicSignal = _tmp_5 != 0;
            _result.setSendPanicSignal(_tmpIsSendPanicSignal);
            final boolean _tmpIsReceiveDriveSecurityMsg;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfReceiveDriveSecurityMsg);
            _tmpIsReceiveDriveSecurityMsg = _tmp_6 != 0;
            _result.setReceiveDriveSecurityMsg(_tmpIsReceiveDriveSecurityMsg);
            final boolean _tmpIsEmergencyPinEnabled;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsEmergencyPinEnabled);
            _tmpIsEmergencyPinEnabled = _tmp_7 != 0;
            _result.isEmergencyPinEnabled = _tmpIsEmergencyPinEnabled;
            final Date _tmpUpdatedTime;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedTime);
            }
            _tmpUpdatedTime = DateConverter.toDate(_tmp_8);
            _result.setUpdatedTime(_tmpUpdatedTime);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCalendarSyncedTasks)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfCalendarSyncedTasks);
            }
            _result.calendarSyncedTasks = MembersConverter.fromString(_tmp_9);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfNotifiedTasks)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfNotifiedTasks);
            }
            _result.notifiedTasks = MembersConverter.fromString(_tmp_10);
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfEnabledTasks)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfEnabledTasks);
            }
            _result.enabledTasks = TasksConverter.fromString(_tmp_11);
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfDisabledTasks)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfDisabledTasks);
            }
            _result.disabledTasks = TasksConverter.fromString(_tmp_12);
            final int _tmpTasksVersion;
            _tmpTasksVersion = _cursor.getInt(_cursorIndexOfTasksVersion);
            _result.setTasksVersion(_tmpTasksVersion);
            final int _tmpGroupVersion;
            _tmpGroupVersion = _cursor.getInt(_cursorIndexOfGroupVersion);
            _result.setGroupVersion(_tmpGroupVersion);
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfShowUserLocation)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfShowUserLocation);
            }
            _result.setShowUserLocation(__groupLocationSettingsConverter.toMap(_tmp_13));
            final Long _tmpGroupSeq;
            if (_cursor.isNull(_cursorIndexOfGroupSeq)) {
              _tmpGroupSeq = null;
            } else {
              _tmpGroupSeq = _cursor.getLong(_cursorIndexOfGroupSeq);
            }
            _result.setGroupSeq(_tmpGroupSeq);
            final boolean _tmpIsPrivate;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp_14 != 0;
            _result.setPrivate(_tmpIsPrivate);
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _result.privateKey = null;
            } else {
              _result.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking lookup by groupId, ignoring letter case. It returns the first matching row, or null
  // when nothing matches or publicId is null. getGroupsById returns all matches for the same
  // query.
  @Override
  public Group getGroupById(final String publicId) {
    final String _sql = "SELECT * FROM groups WHERE groupId = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (publicId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
      final int _cursorIndexOfAdmin = CursorUtil.getColumnIndexOrThrow(_cursor, "admin");
      final int _cursorIndexOfMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "members");
      final int _cursorIndexOfParentDevicesMap = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDevicesMap");
      final int _cursorIndexOfCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "codes");
      final int _cursorIndexOfShowGroupInfoInPush = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGroupInfoInPush");
      final int _cursorIndexOfIsReceivePanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceivePanicSignal");
      final int _cursorIndexOfSendPanicSignal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSendPanicSignal");
      final int _cursorIndexOfReceiveDriveSecurityMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "isReceiveDriveSecurityMsg");
      final int _cursorIndexOfIsEmergencyPinEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEmergencyPinEnabled");
      final int _cursorIndexOfUpdatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTime");
      final int _cursorIndexOfCalendarSyncedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarSyncedTasks");
      final int _cursorIndexOfNotifiedTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "notifiedTasks");
      final int _cursorIndexOfEnabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "enabledTasks");
      final int _cursorIndexOfDisabledTasks = CursorUtil.getColumnIndexOrThrow(_cursor, "disabledTasks");
      final int _cursorIndexOfTasksVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tasksVersion");
      final int _cursorIndexOfGroupVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "groupVersion");
      final int _cursorIndexOfShowUserLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "showUserLocation");
      final int _cursorIndexOfGroupSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSeq");
      final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final Group _result;
      // Only the first row is read. When both "A1" and "a1" are stored, which one is returned
      // depends on the order SQLite yields, since no ORDER BY is given.
      if(_cursor.moveToFirst()) {
        _result = new Group();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final int _tmpLogo;
        _tmpLogo = _cursor.getInt(_cursorIndexOfLogo);
        _result.setLogo(_tmpLogo);
        final String _tmpAvatar;
        if (_cursor.isNull(_cursorIndexOfAvatar)) {
          _tmpAvatar = null;
        } else {
          _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
        }
        _result.setAvatar(_tmpAvatar);
        final String _tmpAdmin;
        if (_cursor.isNull(_cursorIndexOfAdmin)) {
          _tmpAdmin = null;
        } else {
          _tmpAdmin = _cursor.getString(_cursorIndexOfAdmin);
        }
        _result.setAdmin(_tmpAdmin);
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMembers)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMembers);
        }
        _result.setMembers(MembersConverter.fromString(_tmp));
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfParentDevicesMap)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfParentDevicesMap);
        }
        _result.setParentDevicesMap(__parentDeviceMapConverter.toMap(_tmp_1));
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCodes)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfCodes);
        }
        _result.setCodes(MembersConverter.fromString(_tmp_2));
        final boolean _tmpIsShowGroupInfoInPush;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfShowGroupInfoInPush);
        _tmpIsShowGroupInfoInPush = _tmp_3 != 0;
        _result.setShowGroupInfoInPush(_tmpIsShowGroupInfoInPush);
        final boolean _tmpIsReceivePanicSignal;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsReceivePanicSignal);
        _tmpIsReceivePanicSignal = _tmp_4 != 0;
        _result.setReceivePanicSignal(_tmpIsReceivePanicSignal);
        final boolean _tmpIsSendPanicSignal;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfSendPanicSignal);
        _tmpIsSendPanicSignal = _tmp_5 != 0;
        _result.setSendPanicSignal(_tmpIsSendPanicSignal);
        final boolean _tmpIsReceiveDriveSecurityMsg;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfReceiveDriveSecurityMsg);
        _tmpIsReceiveDriveSecurityMsg = _tmp_6 != 0;
        _result.setReceiveDriveSecurityMsg(_tmpIsReceiveDriveSecurityMsg);
        final boolean _tmpIsEmergencyPinEnabled;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfIsEmergencyPinEnabled);
        _tmpIsEmergencyPinEnabled = _tmp_7 != 0;
        _result.isEmergencyPinEnabled = _tmpIsEmergencyPinEnabled;
        final Date _tmpUpdatedTime;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfUpdatedTime)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedTime);
        }
        _tmpUpdatedTime = DateConverter.toDate(_tmp_8);
        _result.setUpdatedTime(_tmpUpdatedTime);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCalendarSyncedTasks)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfCalendarSyncedTasks);
        }
        _result.calendarSyncedTasks = MembersConverter.fromString(_tmp_9);
        final String _tmp_10;
        if (_cursor.isNull(_cursorIndexOfNotifiedTasks)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getString(_cursorIndexOfNotifiedTasks);
        }
        _result.notifiedTasks = MembersConverter.fromString(_tmp_10);
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfEnabledTasks)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfEnabledTasks);
        }
        _result.enabledTasks = TasksConverter.fromString(_tmp_11);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfDisabledTasks)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfDisabledTasks);
        }
        _result.disabledTasks = TasksConverter.fromString(_tmp_12);
        final int _tmpTasksVersion;
        _tmpTasksVersion = _cursor.getInt(_cursorIndexOfTasksVersion);
        _result.setTasksVersion(_tmpTasksVersion);
        final int _tmpGroupVersion;
        _tmpGroupVersion = _cursor.getInt(_cursorIndexOfGroupVersion);
        _result.setGroupVersion(_tmpGroupVersion);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfShowUserLocation)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfShowUserLocation);
        }
        _result.setShowUserLocation(__groupLocationSettingsConverter.toMap(_tmp_13));
        final Long _tmpGroupSeq;
        if (_cursor.isNull(_cursorIndexOfGroupSeq)) {
          _tmpGroupSeq = null;
        } else {
          _tmpGroupSeq = _cursor.getLong(_cursorIndexOfGroupSeq);
        }
        _result.setGroupSeq(_tmpGroupSeq);
        final boolean _tmpIsPrivate;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsPrivate);
        _tmpIsPrivate = _tmp_14 != 0;
        _result.setPrivate(_tmpIsPrivate);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _result.privateKey = null;
        } else {
          _result.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts rows whose id is not NULL, as count(id) skips NULLs. An empty table gives 0.
  @Override
  public int countGroups() {
    final String _sql = "SELECT count(id) FROM groups";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The aggregate returns a single row with a single column, so column 0 holds the count.
        _result = _cursor.getInt(0);
      } else {
        // This branch would only run if the query yielded no row, which an aggregate without GROUP
        // BY does not do; it still yields 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes that the database must be given from outside. The converters this
  // DAO uses are either called statically or created in its own fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
