/*
 * Stores and loads task records in the SQLite `task` table through Room, turning each TaskDbo into
 * one 18-column row and each row back into a TaskDbo. Writes use adapters and shared statements
 * built once in the constructor, and each write runs in its own transaction that commits only if
 * the statement finishes without throwing. Reads bind one argument, run a SELECT, look up every
 * column index once, then convert each row field by field, using DateConverter for dates and 0/1
 * integers for booleans. The Flow and LiveData reads keep their bound query alive and re-run it
 * whenever Room reports a change to `task`. Most lookups by group or task id compare with COLLATE
 * NOCASE, but deleteTasksByGroupId, updateCreatedDate and deleteTask match their id exactly.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.db.converters.DateConverter;
import ai.myfamily.android.core.db.model.TaskDbo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Implements TaskDAO on top of one RoomDatabase that every member shares; the unchecked
 * suppression covers the whole class, including the anonymous adapter, statement and Callable
 * subclasses below.
 */
@SuppressWarnings("unchecked")
public final class TaskDAO_Impl implements TaskDAO {
  /**
   * Target of every adapter, shared statement, transaction and query in this class; set once in
   * the constructor and never reassigned, so all calls hit the same database instance.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE for a TaskDbo; both saveTask overloads use it, one
   * value at a time or a whole list.
   */
  private final EntityInsertionAdapter<TaskDbo> __insertionAdapterOfTaskDbo;

  /**
   * Deletes one row keyed by taskId; only deleteTask uses it, and no field other than the id
   * affects what gets removed.
   */
  private final EntityDeletionOrUpdateAdapter<TaskDbo> __deletionAdapterOfTaskDbo;

  /**
   * Reusable DELETE that matches groupId case-insensitively; each call to deleteTasksForGroupId
   * acquires it, binds, runs and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTasksForGroupId;

  /**
   * Reusable UPDATE that rewrites only createdDate for one exact taskId; every other column of
   * that row is left as it was.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateCreatedDate;

  /**
   * Reusable DELETE for disabled tasks whose completeDate is at or before a cutoff passed in by
   * the caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldTasks;

  /**
   * Reusable DELETE that matches groupId with plain, case-sensitive equality, unlike the statement
   * held in __preparedStmtOfDeleteTasksForGroupId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTasksByGroupId;

  /**
   * Only builds the statement holders; no SQL runs here, so constructing the DAO costs nothing
   * against the database until a method is called.
   */
  public TaskDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskDbo = new EntityInsertionAdapter<TaskDbo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that clashes with an existing one on a primary or unique key
        // makes SQLite drop the old row first, so saving a task whose key already exists
        // overwrites all 18 columns instead of failing. The column list fixes the placeholder
        // order, so bind indices 1 to 18 below must follow it exactly.
        return "INSERT OR REPLACE INTO `task` (`taskId`,`isEnabled`,`text`,`createdDate`,`completeDate`,`isCalendarSync`,`startDate`,`endDate`,`notificationInterval`,`fileMimeType`,`fileName`,`color`,`fileId`,`groupId`,`authorLogin`,`completeLogin`,`executeLogin`,`privateKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TaskDbo value) {
        // Every nullable field is checked and written with bindNull when absent, so a missing
        // value reaches the table as SQL NULL rather than as an empty string or zero.
        if (value.getTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskId());
        }
        // Boolean fields are kept three-way: true becomes 1, false becomes 0 and null stays NULL.
        // A row with NULL isEnabled then matches neither the isEnabled = 1 nor the isEnabled = 0
        // filter used by the reads and deletes in this class.
        final Integer _tmp;
        if (value.isEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.isEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getText() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getText());
        }
        // Unlike the other date columns, createdDate has no null branch: the converted timestamp
        // is bound straight as a long, so the conversion has to yield a number here.
        stmt.bindLong(4, DateConverter.toTimestamp(value.getCreatedDate()));
        // A null completeDate is stored as NULL; SQL comparisons with NULL are never true, so such
        // a row is never picked by the completeDate <= ? test in deleteOldTasks.
        final Long _tmp_1 = DateConverter.toTimestamp(value.getCompleteDate());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        final Integer _tmp_2;
        // Same three-way 1/0/NULL encoding as isEnabled, so a null calendar-sync flag survives a
        // save and load round trip as null.
        if (value.isCalendarSync() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isCalendarSync() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
        // startDate and endDate follow the completeDate pattern: each date goes through
        // DateConverter and is written as NULL when the conversion gives null.
        final Long _tmp_3 = DateConverter.toTimestamp(value.getStartDate());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_3);
        }
        final Long _tmp_4 = DateConverter.toTimestamp(value.getEndDate());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_4);
        }
        // notificationInterval is a boxed Long and is bound as stored, with no conversion or unit
        // change.
        if (value.getNotificationInterval() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getNotificationInterval());
        }
        if (value.getFileMimeType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFileMimeType());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFileName());
        }
        // color is a boxed Integer widened to a long for binding; the reads fetch it back with
        // getInt, so values outside the int range would not survive.
        if (value.getColor() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getColor());
        }
        if (value.getFileId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFileId());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getGroupId());
        }
        if (value.getAuthorLogin() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAuthorLogin());
        }
        if (value.getCompleteLogin() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCompleteLogin());
        }
        if (value.getExecuteLogin() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getExecuteLogin());
        }
        // privateKey is the last placeholder, 18; adding a column means extending the list in
        // createQuery and the index sequence together.
        if (value.getPrivateKey() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPrivateKey());
        }
      }
    };
    this.__deletionAdapterOfTaskDbo = new EntityDeletionOrUpdateAdapter<TaskDbo>(__db) {
      @Override
      public String createQuery() {
        // Matches on taskId alone and exactly, without NOCASE, unlike getTaskById, so deleteTask
        // needs the id in the same letter case as stored.
        return "DELETE FROM `task` WHERE `taskId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final TaskDbo value) {
        // A null taskId binds NULL, and taskId = NULL is never true in SQL, so deleting a task
        // without an id removes no row at all.
        if (value.getTaskId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTaskId());
        }
      }
    };
    this.__preparedStmtOfDeleteTasksForGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOCASE makes stored "Team-A" match an argument of "team-a"; SQLite folds only ASCII
        // letters this way, so other characters must match exactly.
        final String _query = "DELETE FROM task WHERE groupId = ? COLLATE NOCASE";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCreatedDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders run createdDate first and taskId second, which is why updateCreatedDate
        // binds the date at index 1 and the id at index 2.
        final String _query = "UPDATE task SET createdDate = ? WHERE taskId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cutoff is inclusive: with a cutoff of 500, a disabled task with completeDate 500 is
        // deleted and one with 501 is kept. Enabled rows, and rows with NULL isEnabled or NULL
        // completeDate, never match.
        final String _query = "DELETE FROM task WHERE isEnabled = 0 AND completeDate <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTasksByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Plain equality is case-sensitive, so stored "Team-A" is not removed by an argument of
        // "team-a"; deleteTasksForGroupId would remove it.
        final String _query = "DELETE FROM task WHERE groupId = ?";
        return _query;
      }
    };
  }

  /**
   * Wraps the single insert in a transaction; if insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the change back, so no partial row is left.
   */
  @Override
  public void saveTask(final TaskDbo task) {
    // Room's guard against running this blocking call inside a coroutine transaction in a way Room
    // does not allow; it throws rather than risk a deadlock.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTaskDbo.insert(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Saves the whole list in one transaction, so either every task is written or, if any insert
   * throws, none are. An empty list commits without touching the table.
   */
  @Override
  public void saveTask(final List<TaskDbo> tasks) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are inserted in list order, so two entries with the same key end with the later one
      // stored, because OR REPLACE drops the earlier row.
      __insertionAdapterOfTaskDbo.insert(tasks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes at most the row whose taskId equals the given task's id; the count of deleted rows is
   * not returned to the caller.
   */
  @Override
  public void deleteTask(final TaskDbo task) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the task's id into the DELETE and runs it; a task with no matching row is a
      // silent no-op.
      __deletionAdapterOfTaskDbo.handle(task);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every task of a group, comparing the group id case-insensitively; the number of rows
   * removed is not reported.
   */
  @Override
  public void deleteTasksForGroupId(final String groupId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the finally block, so the
    // same compiled DELETE can be handed out again even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTasksForGroupId.acquire();
    int _argIndex = 1;
    // A null groupId binds NULL, which equals nothing in SQL, so the call removes no rows, not
    // even rows whose own groupId is NULL.
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    // Binding happens before the transaction starts; only the execution itself sits inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release comes after endTransaction, so the statement stays held until the transaction is
      // committed or rolled back.
      __preparedStmtOfDeleteTasksForGroupId.release(_stmt);
    }
  }

  /**
   * Same flow as deleteTasksForGroupId, but the DELETE compares groupId exactly, so ids differing
   * only in letter case are left in place.
   */
  @Override
  public void deleteTasksByGroupId(final String groupId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTasksByGroupId.acquire();
    int _argIndex = 1;
    if (groupId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, groupId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTasksByGroupId.release(_stmt);
    }
  }

  /**
   * Rewrites createdDate for the row whose taskId equals the argument exactly; a missing or
   * differently cased id changes nothing and raises no error.
   */
  @Override
  public void updateCreatedDate(final String taskId, final Date createdDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCreatedDate.acquire();
    int _argIndex = 1;
    // The date has no null branch here either: its converted timestamp is unboxed straight into
    // bindLong.
    _stmt.bindLong(_argIndex, DateConverter.toTimestamp(createdDate));
    // The index moves to 2 because taskId is the second placeholder in the UPDATE text.
    _argIndex = 2;
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      // The number of updated rows is discarded, so callers cannot tell a successful update from a
      // no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateCreatedDate.release(_stmt);
    }
  }

  /**
   * The cutoff is a primitive long, so it can never be NULL; it is compared against whatever
   * numbers DateConverter wrote into completeDate, so it must use the same scale.
   */
  @Override
  public void deleteOldTasks(final long completeDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldTasks.acquire();
    int _argIndex = 1;
    // Single placeholder, so the one bind at index 1 is all the DELETE needs before running.
    _stmt.bindLong(_argIndex, completeDate);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldTasks.release(_stmt);
    }
  }

  /**
   * Blocking read of enabled tasks in a group, compared case-insensitively; returns an empty list,
   * never null, when nothing matches.
   */
  @Override
  public List<TaskDbo> getEnabledTasksByGroupId(final String groupId) {
    final String _sql = "SELECT * FROM task WHERE groupId = ? COLLATE NOCASE AND isEnabled = 1";
    // Takes a pooled query object sized for one argument; it goes back to the pool in the finally
    // block once the rows are read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The guard runs after binding but before the database is touched, so a disallowed call fails
    // before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column indexes are resolved once per query rather than per row; a missing column throws
      // here, before any row is read.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
      final int _cursorIndexOfIsCalendarSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalendarSync");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfNotificationInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationInterval");
      final int _cursorIndexOfFileMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMimeType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAuthorLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "authorLogin");
      final int _cursorIndexOfCompleteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLogin");
      final int _cursorIndexOfExecuteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "executeLogin");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      // The list is sized up front from the cursor's row count, so adding rows never forces a
      // resize.
      final List<TaskDbo> _result = new ArrayList<TaskDbo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskDbo _item;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        // Any nonzero stored value reads back as true, so 2 would load as true; the isEnabled = 1
        // filter already restricts this query to rows storing exactly 1.
        final Boolean _tmpIsEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_tmp == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp != 0;
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final Date _tmpCreatedDate;
        // createdDate is read without an isNull check, mirroring the write side that always binds
        // a number for it.
        final Long _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverter.toDate(_tmp_1);
        final Date _tmpCompleteDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCompleteDate);
        }
        // When completeDate is NULL, DateConverter receives a null Long; the resulting Date is
        // whatever the converter returns for null.
        _tmpCompleteDate = DateConverter.toDate(_tmp_2);
        final Boolean _tmpIsCalendarSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCalendarSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCalendarSync);
        }
        if (_tmp_3 == null) {
          _tmpIsCalendarSync = null;
        } else {
          _tmpIsCalendarSync = _tmp_3 != 0;
        }
        final Date _tmpStartDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverter.toDate(_tmp_4);
        final Date _tmpEndDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = DateConverter.toDate(_tmp_5);
        final Long _tmpNotificationInterval;
        if (_cursor.isNull(_cursorIndexOfNotificationInterval)) {
          _tmpNotificationInterval = null;
        } else {
          _tmpNotificationInterval = _cursor.getLong(_cursorIndexOfNotificationInterval);
        }
        final String _tmpFileMimeType;
        if (_cursor.isNull(_cursorIndexOfFileMimeType)) {
          _tmpFileMimeType = null;
        } else {
          _tmpFileMimeType = _cursor.getString(_cursorIndexOfFileMimeType);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        // color comes back through getInt, matching the long it was widened to on save.
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpAuthorLogin;
        if (_cursor.isNull(_cursorIndexOfAuthorLogin)) {
          _tmpAuthorLogin = null;
        } else {
          _tmpAuthorLogin = _cursor.getString(_cursorIndexOfAuthorLogin);
        }
        final String _tmpCompleteLogin;
        if (_cursor.isNull(_cursorIndexOfCompleteLogin)) {
          _tmpCompleteLogin = null;
        } else {
          _tmpCompleteLogin = _cursor.getString(_cursorIndexOfCompleteLogin);
        }
        final String _tmpExecuteLogin;
        if (_cursor.isNull(_cursorIndexOfExecuteLogin)) {
          _tmpExecuteLogin = null;
        } else {
          _tmpExecuteLogin = _cursor.getString(_cursorIndexOfExecuteLogin);
        }
        final String _tmpPrivateKey;
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _tmpPrivateKey = null;
        } else {
          _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        // Arguments follow the column order of the INSERT; changing TaskDbo's constructor means
        // updating this call and the matching calls in the other five row-mapping blocks.
        _item = new TaskDbo(_tmpTaskId,_tmpIsEnabled,_tmpText,_tmpCreatedDate,_tmpCompleteDate,_tmpIsCalendarSync,_tmpStartDate,_tmpEndDate,_tmpNotificationInterval,_tmpFileMimeType,_tmpFileName,_tmpColor,_tmpFileId,_tmpGroupId,_tmpAuthorLogin,_tmpCompleteLogin,_tmpExecuteLogin,_tmpPrivateKey);
        _result.add(_item);
      }
      // An empty cursor skips the loop and yields an empty list.
      return _result;
    } finally {
      // Closing the cursor and releasing the query run even if a conversion throws, so neither
      // stays open after a failure.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * count(taskId) skips rows whose taskId is NULL, so this counts enabled tasks with an id, not
   * all matching rows.
   */
  @Override
  public int getEnabledTasksCountByGroupId(final String groupId) {
    final String _sql = "SELECT count(taskId) FROM task WHERE groupId = ? COLLATE NOCASE AND isEnabled = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // An aggregate with no GROUP BY returns exactly one row, so moveToFirst succeeds and a group
      // with no tasks reads back as 0; the else branch also yields 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts rows storing exactly 0 in isEnabled; rows with NULL there are in neither count, so
   * enabled plus disabled can be less than the group's total.
   */
  @Override
  public int getDisabledTasksCountByGroupId(final String groupId) {
    final String _sql = "SELECT count(taskId) FROM task WHERE groupId = ? COLLATE NOCASE AND isEnabled = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // Same single-row read as the enabled count: column 0 holds the count, and 0 is returned if
      // the cursor is somehow empty.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Blocking read of disabled tasks in a group, case-insensitive on the id, with the same
   * row-to-TaskDbo conversion as the enabled query.
   */
  @Override
  public List<TaskDbo> getDisabledTasksByGroupId(final String groupId) {
    final String _sql = "SELECT * FROM task WHERE groupId = ? COLLATE NOCASE AND isEnabled = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Resolved once before the loop, so a renamed or missing column fails fast instead of
      // misreading rows.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
      final int _cursorIndexOfIsCalendarSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalendarSync");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfNotificationInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationInterval");
      final int _cursorIndexOfFileMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMimeType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAuthorLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "authorLogin");
      final int _cursorIndexOfCompleteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLogin");
      final int _cursorIndexOfExecuteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "executeLogin");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      // Pre-sized list again; an empty cursor leaves it empty, never null.
      final List<TaskDbo> _result = new ArrayList<TaskDbo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskDbo _item;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final Boolean _tmpIsEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_tmp == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp != 0;
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final Date _tmpCreatedDate;
        final Long _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverter.toDate(_tmp_1);
        final Date _tmpCompleteDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCompleteDate);
        }
        _tmpCompleteDate = DateConverter.toDate(_tmp_2);
        final Boolean _tmpIsCalendarSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCalendarSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCalendarSync);
        }
        if (_tmp_3 == null) {
          _tmpIsCalendarSync = null;
        } else {
          _tmpIsCalendarSync = _tmp_3 != 0;
        }
        final Date _tmpStartDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverter.toDate(_tmp_4);
        final Date _tmpEndDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = DateConverter.toDate(_tmp_5);
        final Long _tmpNotificationInterval;
        if (_cursor.isNull(_cursorIndexOfNotificationInterval)) {
          _tmpNotificationInterval = null;
        } else {
          _tmpNotificationInterval = _cursor.getLong(_cursorIndexOfNotificationInterval);
        }
        final String _tmpFileMimeType;
        if (_cursor.isNull(_cursorIndexOfFileMimeType)) {
          _tmpFileMimeType = null;
        } else {
          _tmpFileMimeType = _cursor.getString(_cursorIndexOfFileMimeType);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpAuthorLogin;
        if (_cursor.isNull(_cursorIndexOfAuthorLogin)) {
          _tmpAuthorLogin = null;
        } else {
          _tmpAuthorLogin = _cursor.getString(_cursorIndexOfAuthorLogin);
        }
        final String _tmpCompleteLogin;
        if (_cursor.isNull(_cursorIndexOfCompleteLogin)) {
          _tmpCompleteLogin = null;
        } else {
          _tmpCompleteLogin = _cursor.getString(_cursorIndexOfCompleteLogin);
        }
        final String _tmpExecuteLogin;
        if (_cursor.isNull(_cursorIndexOfExecuteLogin)) {
          _tmpExecuteLogin = null;
        } else {
          _tmpExecuteLogin = _cursor.getString(_cursorIndexOfExecuteLogin);
        }
        final String _tmpPrivateKey;
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _tmpPrivateKey = null;
        } else {
          _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        // Same argument order as the INSERT column list; every loaded task here has isEnabled
        // false.
        _item = new TaskDbo(_tmpTaskId,_tmpIsEnabled,_tmpText,_tmpCreatedDate,_tmpCompleteDate,_tmpIsCalendarSync,_tmpStartDate,_tmpEndDate,_tmpNotificationInterval,_tmpFileMimeType,_tmpFileName,_tmpColor,_tmpFileId,_tmpGroupId,_tmpAuthorLogin,_tmpCompleteLogin,_tmpExecuteLogin,_tmpPrivateKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one task or null; NOCASE means "Abc" finds a row stored as "abc". With several
   * matching rows, only the one the cursor yields first is returned, and with no ORDER BY that
   * order is not fixed.
   */
  @Override
  public TaskDbo getTaskById(final String taskId) {
    final String _sql = "SELECT * FROM task WHERE taskId = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
      final int _cursorIndexOfIsCalendarSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalendarSync");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfNotificationInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationInterval");
      final int _cursorIndexOfFileMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMimeType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAuthorLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "authorLogin");
      final int _cursorIndexOfCompleteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLogin");
      final int _cursorIndexOfExecuteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "executeLogin");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final TaskDbo _result;
      // Only the first row is read; any further rows that match are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final Boolean _tmpIsEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_tmp == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp != 0;
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final Date _tmpCreatedDate;
        final Long _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverter.toDate(_tmp_1);
        final Date _tmpCompleteDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCompleteDate);
        }
        _tmpCompleteDate = DateConverter.toDate(_tmp_2);
        final Boolean _tmpIsCalendarSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCalendarSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCalendarSync);
        }
        if (_tmp_3 == null) {
          _tmpIsCalendarSync = null;
        } else {
          _tmpIsCalendarSync = _tmp_3 != 0;
        }
        final Date _tmpStartDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverter.toDate(_tmp_4);
        final Date _tmpEndDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = DateConverter.toDate(_tmp_5);
        final Long _tmpNotificationInterval;
        if (_cursor.isNull(_cursorIndexOfNotificationInterval)) {
          _tmpNotificationInterval = null;
        } else {
          _tmpNotificationInterval = _cursor.getLong(_cursorIndexOfNotificationInterval);
        }
        final String _tmpFileMimeType;
        if (_cursor.isNull(_cursorIndexOfFileMimeType)) {
          _tmpFileMimeType = null;
        } else {
          _tmpFileMimeType = _cursor.getString(_cursorIndexOfFileMimeType);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpAuthorLogin;
        if (_cursor.isNull(_cursorIndexOfAuthorLogin)) {
          _tmpAuthorLogin = null;
        } else {
          _tmpAuthorLogin = _cursor.getString(_cursorIndexOfAuthorLogin);
        }
        final String _tmpCompleteLogin;
        if (_cursor.isNull(_cursorIndexOfCompleteLogin)) {
          _tmpCompleteLogin = null;
        } else {
          _tmpCompleteLogin = _cursor.getString(_cursorIndexOfCompleteLogin);
        }
        final String _tmpExecuteLogin;
        if (_cursor.isNull(_cursorIndexOfExecuteLogin)) {
          _tmpExecuteLogin = null;
        } else {
          _tmpExecuteLogin = _cursor.getString(_cursorIndexOfExecuteLogin);
        }
        final String _tmpPrivateKey;
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _tmpPrivateKey = null;
        } else {
          _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        // Builds the single result with the same argument order used by the list queries.
        _result = new TaskDbo(_tmpTaskId,_tmpIsEnabled,_tmpText,_tmpCreatedDate,_tmpCompleteDate,_tmpIsCalendarSync,_tmpStartDate,_tmpEndDate,_tmpNotificationInterval,_tmpFileMimeType,_tmpFileName,_tmpColor,_tmpFileId,_tmpGroupId,_tmpAuthorLogin,_tmpCompleteLogin,_tmpExecuteLogin,_tmpPrivateKey);
      } else {
        // No matching row yields null instead of an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No isEnabled filter, so this returns enabled, disabled and NULL-flag tasks of the group alike.
   */
  @Override
  public List<TaskDbo> getAllTasksByGroupId(final String groupId) {
    final String _sql = "SELECT * FROM task WHERE groupId = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Same index lookup as the filtered queries, since SELECT * yields the same columns.
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
      final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
      final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
      final int _cursorIndexOfIsCalendarSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalendarSync");
      final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfNotificationInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationInterval");
      final int _cursorIndexOfFileMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMimeType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfAuthorLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "authorLogin");
      final int _cursorIndexOfCompleteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLogin");
      final int _cursorIndexOfExecuteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "executeLogin");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      // Pre-sized to the whole group's row count.
      final List<TaskDbo> _result = new ArrayList<TaskDbo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskDbo _item;
        final String _tmpTaskId;
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _tmpTaskId = null;
        } else {
          _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        final Boolean _tmpIsEnabled;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
        }
        if (_tmp == null) {
          _tmpIsEnabled = null;
        } else {
          _tmpIsEnabled = _tmp != 0;
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final Date _tmpCreatedDate;
        final Long _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
        _tmpCreatedDate = DateConverter.toDate(_tmp_1);
        final Date _tmpCompleteDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfCompleteDate);
        }
        _tmpCompleteDate = DateConverter.toDate(_tmp_2);
        final Boolean _tmpIsCalendarSync;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsCalendarSync)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsCalendarSync);
        }
        if (_tmp_3 == null) {
          _tmpIsCalendarSync = null;
        } else {
          _tmpIsCalendarSync = _tmp_3 != 0;
        }
        final Date _tmpStartDate;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfStartDate)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
        }
        _tmpStartDate = DateConverter.toDate(_tmp_4);
        final Date _tmpEndDate;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
        }
        _tmpEndDate = DateConverter.toDate(_tmp_5);
        final Long _tmpNotificationInterval;
        if (_cursor.isNull(_cursorIndexOfNotificationInterval)) {
          _tmpNotificationInterval = null;
        } else {
          _tmpNotificationInterval = _cursor.getLong(_cursorIndexOfNotificationInterval);
        }
        final String _tmpFileMimeType;
        if (_cursor.isNull(_cursorIndexOfFileMimeType)) {
          _tmpFileMimeType = null;
        } else {
          _tmpFileMimeType = _cursor.getString(_cursorIndexOfFileMimeType);
        }
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        final Integer _tmpColor;
        if (_cursor.isNull(_cursorIndexOfColor)) {
          _tmpColor = null;
        } else {
          _tmpColor = _cursor.getInt(_cursorIndexOfColor);
        }
        final String _tmpFileId;
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _tmpFileId = null;
        } else {
          _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        final String _tmpAuthorLogin;
        if (_cursor.isNull(_cursorIndexOfAuthorLogin)) {
          _tmpAuthorLogin = null;
        } else {
          _tmpAuthorLogin = _cursor.getString(_cursorIndexOfAuthorLogin);
        }
        final String _tmpCompleteLogin;
        if (_cursor.isNull(_cursorIndexOfCompleteLogin)) {
          _tmpCompleteLogin = null;
        } else {
          _tmpCompleteLogin = _cursor.getString(_cursorIndexOfCompleteLogin);
        }
        final String _tmpExecuteLogin;
        if (_cursor.isNull(_cursorIndexOfExecuteLogin)) {
          _tmpExecuteLogin = null;
        } else {
          _tmpExecuteLogin = _cursor.getString(_cursorIndexOfExecuteLogin);
        }
        final String _tmpPrivateKey;
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _tmpPrivateKey = null;
        } else {
          _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        // Row mapping is identical to the other list queries; keep them in step when the table
        // changes.
        _item = new TaskDbo(_tmpTaskId,_tmpIsEnabled,_tmpText,_tmpCreatedDate,_tmpCompleteDate,_tmpIsCalendarSync,_tmpStartDate,_tmpEndDate,_tmpNotificationInterval,_tmpFileMimeType,_tmpFileName,_tmpColor,_tmpFileId,_tmpGroupId,_tmpAuthorLogin,_tmpCompleteLogin,_tmpExecuteLogin,_tmpPrivateKey);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flow that re-reads all tasks of the group, case-insensitively, each time the `task`
   * table changes.
   */
  @Override
  public Flow<List<TaskDbo>> getTasksByGroupIdFlow(final String groupId) {
    final String _sql = "SELECT * FROM task WHERE groupId = ? COLLATE NOCASE";
    // The argument is bound once here and the same bound query is re-used for every emission, so
    // the group id cannot change for the life of the Flow.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // false means the query is not wrapped in a transaction; the table list names `task`, so a
    // write to that table triggers a fresh run of call and a new list emission.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"task"}, new Callable<List<TaskDbo>>() {
      @Override
      public List<TaskDbo> call() throws Exception {
        // Runs on each re-query; opening a new cursor from the same bound query each time is why
        // the query cannot be released at the end of this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
          final int _cursorIndexOfIsCalendarSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalendarSync");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfNotificationInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationInterval");
          final int _cursorIndexOfFileMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMimeType");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfAuthorLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "authorLogin");
          final int _cursorIndexOfCompleteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLogin");
          final int _cursorIndexOfExecuteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "executeLogin");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          // A new list is built for every emission, so earlier emitted lists are not changed by
          // later runs.
          final List<TaskDbo> _result = new ArrayList<TaskDbo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskDbo _item;
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final Boolean _tmpIsEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            if (_tmp == null) {
              _tmpIsEnabled = null;
            } else {
              _tmpIsEnabled = _tmp != 0;
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Date _tmpCreatedDate;
            final Long _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
            _tmpCreatedDate = DateConverter.toDate(_tmp_1);
            final Date _tmpCompleteDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCompleteDate);
            }
            _tmpCompleteDate = DateConverter.toDate(_tmp_2);
            final Boolean _tmpIsCalendarSync;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsCalendarSync)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsCalendarSync);
            }
            if (_tmp_3 == null) {
              _tmpIsCalendarSync = null;
            } else {
              _tmpIsCalendarSync = _tmp_3 != 0;
            }
            final Date _tmpStartDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = DateConverter.toDate(_tmp_4);
            final Date _tmpEndDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = DateConverter.toDate(_tmp_5);
            final Long _tmpNotificationInterval;
            if (_cursor.isNull(_cursorIndexOfNotificationInterval)) {
              _tmpNotificationInterval = null;
            } else {
              _tmpNotificationInterval = _cursor.getLong(_cursorIndexOfNotificationInterval);
            }
            final String _tmpFileMimeType;
            if (_cursor.isNull(_cursorIndexOfFileMimeType)) {
              _tmpFileMimeType = null;
            } else {
              _tmpFileMimeType = _cursor.getString(_cursorIndexOfFileMimeType);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpAuthorLogin;
            if (_cursor.isNull(_cursorIndexOfAuthorLogin)) {
              _tmpAuthorLogin = null;
            } else {
              _tmpAuthorLogin = _cursor.getString(_cursorIndexOfAuthorLogin);
            }
            final String _tmpCompleteLogin;
            if (_cursor.isNull(_cursorIndexOfCompleteLogin)) {
              _tmpCompleteLogin = null;
            } else {
              _tmpCompleteLogin = _cursor.getString(_cursorIndexOfCompleteLogin);
            }
            final String _tmpExecuteLogin;
            if (_cursor.isNull(_cursorIndexOfExecuteLogin)) {
              _tmpExecuteLogin = null;
            } else {
              _tmpExecuteLogin = _cursor.getString(_cursorIndexOfExecuteLogin);
            }
            final String _tmpPrivateKey;
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null;
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
            // Same row mapping as the blocking list queries.
            _item = new TaskDbo(_tmpTaskId,_tmpIsEnabled,_tmpText,_tmpCreatedDate,_tmpCompleteDate,_tmpIsCalendarSync,_tmpStartDate,_tmpEndDate,_tmpNotificationInterval,_tmpFileMimeType,_tmpFileName,_tmpColor,_tmpFileId,_tmpGroupId,_tmpAuthorLogin,_tmpCompleteLogin,_tmpExecuteLogin,_tmpPrivateKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query stays held for the next run.
          _cursor.close();
        }
      }

      // The pooled query goes back to the pool only when this Callable is finalized, since until
      // then a later change may run call again with it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns a LiveData of enabled tasks in the group, compared case-insensitively, refreshed
   * through the database's invalidation tracker.
   */
  @Override
  public LiveData<List<TaskDbo>> getEnabledTasksByGroupIdLiveData(final String groupId) {
    final String _sql = "SELECT * FROM task WHERE groupId = ? COLLATE NOCASE AND isEnabled = 1";
    // Bound once, like the Flow variant, so each refresh uses the same group id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    // The tracker re-runs call when it reports a change to `task`, and each result becomes the
    // LiveData's new value.
    return __db.getInvalidationTracker().createLiveData(new String[] {"task"}, new Callable<List<TaskDbo>>() {
      @Override
      public List<TaskDbo> call() throws Exception {
        // Each refresh opens a fresh cursor on the still-held query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfIsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnabled");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreatedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createdDate");
          final int _cursorIndexOfCompleteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "completeDate");
          final int _cursorIndexOfIsCalendarSync = CursorUtil.getColumnIndexOrThrow(_cursor, "isCalendarSync");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfNotificationInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationInterval");
          final int _cursorIndexOfFileMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileMimeType");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfAuthorLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "authorLogin");
          final int _cursorIndexOfCompleteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "completeLogin");
          final int _cursorIndexOfExecuteLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "executeLogin");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          // A fresh, pre-sized list per refresh; an empty group produces an empty list, not null.
          final List<TaskDbo> _result = new ArrayList<TaskDbo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskDbo _item;
            final String _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getString(_cursorIndexOfTaskId);
            }
            final Boolean _tmpIsEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsEnabled);
            }
            if (_tmp == null) {
              _tmpIsEnabled = null;
            } else {
              _tmpIsEnabled = _tmp != 0;
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final Date _tmpCreatedDate;
            final Long _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedDate);
            _tmpCreatedDate = DateConverter.toDate(_tmp_1);
            final Date _tmpCompleteDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCompleteDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCompleteDate);
            }
            _tmpCompleteDate = DateConverter.toDate(_tmp_2);
            final Boolean _tmpIsCalendarSync;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsCalendarSync)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsCalendarSync);
            }
            if (_tmp_3 == null) {
              _tmpIsCalendarSync = null;
            } else {
              _tmpIsCalendarSync = _tmp_3 != 0;
            }
            final Date _tmpStartDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = DateConverter.toDate(_tmp_4);
            final Date _tmpEndDate;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = DateConverter.toDate(_tmp_5);
            final Long _tmpNotificationInterval;
            if (_cursor.isNull(_cursorIndexOfNotificationInterval)) {
              _tmpNotificationInterval = null;
            } else {
              _tmpNotificationInterval = _cursor.getLong(_cursorIndexOfNotificationInterval);
            }
            final String _tmpFileMimeType;
            if (_cursor.isNull(_cursorIndexOfFileMimeType)) {
              _tmpFileMimeType = null;
            } else {
              _tmpFileMimeType = _cursor.getString(_cursorIndexOfFileMimeType);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final Integer _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            }
            final String _tmpFileId;
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _tmpFileId = null;
            } else {
              _tmpFileId = _cursor.getString(_cursorIndexOfFileId);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpAuthorLogin;
            if (_cursor.isNull(_cursorIndexOfAuthorLogin)) {
              _tmpAuthorLogin = null;
            } else {
              _tmpAuthorLogin = _cursor.getString(_cursorIndexOfAuthorLogin);
            }
            final String _tmpCompleteLogin;
            if (_cursor.isNull(_cursorIndexOfCompleteLogin)) {
              _tmpCompleteLogin = null;
            } else {
              _tmpCompleteLogin = _cursor.getString(_cursorIndexOfCompleteLogin);
            }
            final String _tmpExecuteLogin;
            if (_cursor.isNull(_cursorIndexOfExecuteLogin)) {
              _tmpExecuteLogin = null;
            } else {
              _tmpExecuteLogin = _cursor.getString(_cursorIndexOfExecuteLogin);
            }
            final String _tmpPrivateKey;
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null;
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
            // Same constructor order as the INSERT columns.
            _item = new TaskDbo(_tmpTaskId,_tmpIsEnabled,_tmpText,_tmpCreatedDate,_tmpCompleteDate,_tmpIsCalendarSync,_tmpStartDate,_tmpEndDate,_tmpNotificationInterval,_tmpFileMimeType,_tmpFileName,_tmpColor,_tmpFileId,_tmpGroupId,_tmpAuthorLogin,_tmpCompleteLogin,_tmpExecuteLogin,_tmpPrivateKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The query is not released here because later refreshes still need it.
          _cursor.close();
        }
      }

      // Releases the held query once the Callable itself is finalized, after which no refresh can
      // use it.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list: DateConverter is called through static methods, so no converter
   * instance has to be supplied to this DAO.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
