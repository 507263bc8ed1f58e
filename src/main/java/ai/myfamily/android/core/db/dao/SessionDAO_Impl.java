/*
 * Stores and reads per-device session blobs in the SQLite table `session` through a Room database,
 * with each row identified by a login string and an integer device id. Saves go through an
 * insertion adapter that uses INSERT OR REPLACE, and deletions reuse two shared prepared
 * statements that are acquired, bound, executed and released on each call. Every write runs in its
 * own transaction, which is marked successful only after the statement finishes, so an exception
 * rolls the change back. Reads bind their arguments into a pooled query, copy the cursor rows out,
 * and close the cursor and release the query in a finally block. Login matching in deletes and
 * lookups uses COLLATE NOCASE, so "Alice" and "alice" select the same rows.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilySessionStore;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionDAO_Impl implements SessionDAO {
  private final RoomDatabase __db;

  /**
   * Turns a SessionModel into one INSERT OR REPLACE row; only save uses it.
   */
  private final EntityInsertionAdapter<MyFamilySessionStore.SessionModel> __insertionAdapterOfSessionModel;

  /**
   * Compiled DELETE for a single login and device pair, shared across calls to remove.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  /**
   * Compiled DELETE for every device row of a login, shared across calls to removeAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveAll;

  public SessionDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSessionModel = new EntityInsertionAdapter<MyFamilySessionStore.SessionModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with a unique or primary key of the table replaces
        // the old row instead of failing the insert.
        return "INSERT OR REPLACE INTO `session` (`login`,`deviceId`,`session`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          MyFamilySessionStore.SessionModel value) {
        // A null field is bound as SQL NULL, not passed to bindString.
        if (value.login == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.login);
        }
        // deviceId is a primitive int, so it has no null case and is widened to long for binding.
        stmt.bindLong(2, value.deviceId);
        if (value.session == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindBlob(3, value.session);
        }
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the login and 2 is the device id. With a null login, `login = NULL` is
        // never true in SQL, so nothing is deleted.
        final String _query = "DELETE FROM session WHERE login = ? COLLATE NOCASE AND deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes the rows of every device for the login, including device 1, which
        // getSessionSubDevices leaves out.
        final String _query = "DELETE FROM session WHERE login = ? COLLATE NOCASE";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps directly to String, int or byte[].
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final MyFamilySessionStore.SessionModel session) {
    // Room's check that this blocking call is not made while a suspending transaction is open. It
    // throws otherwise.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSessionModel.insert(session);
      // This runs only if the insert returned normally. If the insert throws, endTransaction rolls
      // the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final String login, final int deviceId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement. The finally block must hand it back with release so
    // that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    if (login == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, login);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, deviceId);
    // Arguments are bound before the transaction starts, and only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemove.release(_stmt);
    }
  }

  @Override
  public void removeAll(final String login) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAll.acquire();
    int _argIndex = 1;
    if (login == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, login);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveAll.release(_stmt);
    }
  }

  @Override
  public MyFamilySessionStore.SessionModel getSessionByLoginAndDeviceId(final String login,
      final int deviceId) {
    final String _sql = "SELECT * FROM session WHERE login = ? COLLATE NOCASE AND deviceId = ? LIMIT 1";
    // Takes a pooled query object sized for two arguments. It goes back to the pool through
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, deviceId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // resolve column positions by name
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
      final MyFamilySessionStore.SessionModel _result;
      // No matching row gives null. LIMIT 1 keeps at most one row, even when NOCASE matches both
      // "Bob" and "bob" for the same device.
      if (_cursor.moveToFirst()) {
        _result = new MyFamilySessionStore.SessionModel();
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.login = null;
        } else {
          _result.login = _cursor.getString(_cursorIndexOfLogin);
        }
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        if (_cursor.isNull(_cursorIndexOfSession)) {
          _result.session = null;
        } else {
          _result.session = _cursor.getBlob(_cursorIndexOfSession);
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

  @Override
  public List<Integer> getSessionSubDevices(final String login) {
    // Leaves out device id 1, so stored devices 1, 2 and 5 for a login give [2, 5]. There is no
    // ORDER BY, so the order is not fixed.
    final String _sql = "SELECT deviceId FROM session WHERE login = ? COLLATE NOCASE AND deviceId != 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // The list is sized from the row count. With no matching rows it is empty, not null.
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Integer _item;
        // A NULL deviceId becomes a null element instead of a number.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
