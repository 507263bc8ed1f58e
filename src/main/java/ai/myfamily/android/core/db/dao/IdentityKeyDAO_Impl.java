/*
 * Room-style data access for the identityKey table, mapping IdentityKeyModel objects to and from
 * rows of login, deviceId and identityKey. Each call asserts it is not inside a suspending
 * transaction, then either runs a pooled read query and copies the first row into a new model, or
 * inserts inside a transaction it opens and closes itself.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilyIdentityKeyStore;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IdentityKeyDAO_Impl implements IdentityKeyDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyFamilyIdentityKeyStore.IdentityKeyModel> __insertionAdapterOfIdentityKeyModel;

  public IdentityKeyDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIdentityKeyModel = new EntityInsertionAdapter<MyFamilyIdentityKeyStore.IdentityKeyModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes with an existing key is deleted and the new one
        // written, so saving the same key again overwrites rather than fails.
        return "INSERT OR REPLACE INTO `identityKey` (`login`,`deviceId`,`identityKey`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          MyFamilyIdentityKeyStore.IdentityKeyModel entity) {
        if (entity.login == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.login);
        }
        statement.bindLong(2, entity.deviceId);
        if (entity.identityKey == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, entity.identityKey);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public MyFamilyIdentityKeyStore.IdentityKeyModel getIdentityKeyByLogin(final String login,
      final int deviceId) {
    // NOCASE makes the login match ignore ASCII letter case, so a stored alice is found for Alice,
    // while deviceId must match exactly. A null login binds NULL, and login = NULL is never true
    // in SQL, so the method then returns null.
    final String _sql = "SELECT * FROM identityKey WHERE login = ? COLLATE NOCASE AND deviceId = ? LIMIT 1";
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
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfIdentityKey = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKey");
      final MyFamilyIdentityKeyStore.IdentityKeyModel _result;
      if(_cursor.moveToFirst()) {
        _result = new MyFamilyIdentityKeyStore.IdentityKeyModel();
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.login = null;
        } else {
          _result.login = _cursor.getString(_cursorIndexOfLogin);
        }
        _result.deviceId = _cursor.getInt(_cursorIndexOfDeviceId);
        if (_cursor.isNull(_cursorIndexOfIdentityKey)) {
          _result.identityKey = null;
        } else {
          _result.identityKey = _cursor.getBlob(_cursorIndexOfIdentityKey);
        }
      } else {
        // No matching row yields null rather than an empty model, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long save(final MyFamilyIdentityKeyStore.IdentityKeyModel identityKeyModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the written row; the transaction commits only if
      // setTransactionSuccessful is reached, so a thrown insert is rolled back.
      final long _result = __insertionAdapterOfIdentityKeyModel.insertAndReturnId(identityKeyModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
