/*
 * Room-style data access for the senderKey table, whose rows hold groupId, login, deviceId and a
 * serialized key blob. Lookups run a pooled query and copy the first matching row into a new
 * SenderKeyModel, saves go through an insert-or-replace adapter, and a shared DELETE clears the
 * table. Writes each run in their own transaction after a check that no suspending transaction is
 * active.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilySenderKeyStore;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SenderKeyDAO_Impl implements SenderKeyDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyFamilySenderKeyStore.SenderKeyModel> __insertionAdapterOfSenderKeyModel;

  // Reused across calls via acquire and release rather than compiled each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSenderKeys;

  public SenderKeyDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSenderKeyModel = new EntityInsertionAdapter<MyFamilySenderKeyStore.SenderKeyModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a save that conflicts with an existing row overwrite it.
        return "INSERT OR REPLACE INTO `senderKey` (`groupId`,`login`,`deviceId`,`senderKeySerialize`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MyFamilySenderKeyStore.SenderKeyModel entity) {
        if (entity.groupId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.groupId);
        }
        if (entity.login == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.login);
        }
        // deviceId is stored from the model as given, but the lookup only ever reads rows whose
        // deviceId is 1.
        statement.bindLong(3, entity.deviceId);
        if (entity.senderKeySerialize == null) {
          statement.bindNull(4);
        } else {
          statement.bindBlob(4, entity.senderKeySerialize);
        }
      }
    };
    this.__preparedStmtOfDeleteAllSenderKeys = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM senderKey";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int deleteAllSenderKeys() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSenderKeys.acquire();
    __db.beginTransaction();
    try {
      // Returns how many rows the DELETE removed, for example 3 for a table of three keys and 0
      // for an empty one.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release runs in finally, so the shared statement is returned even when the delete throws.
      __preparedStmtOfDeleteAllSenderKeys.release(_stmt);
    }
  }

  @Override
  public MyFamilySenderKeyStore.SenderKeyModel getSenderModelByGroupIdAndLogin(final String groupId,
      final String login) {
    // Both text columns match without regard to ASCII case, so group G1 finds a row saved as g1;
    // deviceId is fixed to 1 in the SQL, so only two arguments are bound. A null groupId or login
    // binds NULL, which never equals anything, so the result is then null.
    final String _sql = "SELECT * FROM senderKey WHERE groupId = ? COLLATE NOCASE AND login = ? COLLATE NOCASE AND deviceId = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    _argIndex = 2;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfSenderKeySerialize = CursorUtil.getColumnIndexOrThrow(_cursor, "senderKeySerialize");
      final MyFamilySenderKeyStore.SenderKeyModel _result;
      if(_cursor.moveToFirst()) {
        _result = new MyFamilySenderKeyStore.SenderKeyModel();
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.login = null;
        } else {
          _result.login = _cursor.getString(_cursorIndexOfLogin);
        }
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        if (_cursor.isNull(_cursorIndexOfSenderKeySerialize)) {
          _result.senderKeySerialize = null;
        } else {
          _result.senderKeySerialize = _cursor.getBlob(_cursorIndexOfSenderKeySerialize);
        }
      } else {
        // No row, or only rows with another deviceId, gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void save(final MyFamilySenderKeyStore.SenderKeyModel preKeyModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert is kept only if it returns normally; a thrown insert leaves the transaction
      // unmarked, and endTransaction rolls it back.
      __insertionAdapterOfSenderKeyModel.insert(preKeyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
