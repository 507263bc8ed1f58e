/*
 * Room-style data access for the identityKeyPair table, holding IdentityKeyPairModel rows of id,
 * localRegistrationId and identityKeyPair. Reads always target the row whose id is 1, while saves
 * insert-or-replace by whatever id the model carries, each inside its own transaction.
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
public final class IdentityKeyPairDAO_Impl implements IdentityKeyPairDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyFamilyIdentityKeyStore.IdentityKeyPairModel> __insertionAdapterOfIdentityKeyPairModel;

  public IdentityKeyPairDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfIdentityKeyPairModel = new EntityInsertionAdapter<MyFamilyIdentityKeyStore.IdentityKeyPairModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE lets a save overwrite a conflicting row instead of failing.
        return "INSERT OR REPLACE INTO `identityKeyPair` (`id`,`localRegistrationId`,`identityKeyPair`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement,
          MyFamilyIdentityKeyStore.IdentityKeyPairModel entity) {
        statement.bindLong(1, entity.id);
        statement.bindLong(2, entity.localRegistrationId);
        if (entity.identityKeyPair == null) {
          statement.bindNull(3);
        } else {
          statement.bindBlob(3, entity.identityKeyPair);
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public MyFamilyIdentityKeyStore.IdentityKeyPairModel getIdentityKeyPair() {
    // The id is fixed in the SQL, so the query takes no arguments and a pair saved with any other
    // id is never read back here; for example, a model saved with id 2 leaves this method
    // returning null if no id 1 row exists.
    final String _sql = "SELECT * FROM identityKeyPair WHERE id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLocalRegistrationId = CursorUtil.getColumnIndexOrThrow(_cursor, "localRegistrationId");
      final int _cursorIndexOfIdentityKeyPair = CursorUtil.getColumnIndexOrThrow(_cursor, "identityKeyPair");
      final MyFamilyIdentityKeyStore.IdentityKeyPairModel _result;
      if(_cursor.moveToFirst()) {
        _result = new MyFamilyIdentityKeyStore.IdentityKeyPairModel();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.localRegistrationId = _cursor.getInt(_cursorIndexOfLocalRegistrationId);
        if (_cursor.isNull(_cursorIndexOfIdentityKeyPair)) {
          _result.identityKeyPair = null;
        } else {
          _result.identityKeyPair = _cursor.getBlob(_cursorIndexOfIdentityKeyPair);
        }
      } else {
        // An empty table, or one without an id 1 row, gives null.
        _result = null;
      }
      return _result;
    } finally {
      // Cursor close and statement release run on every path, so the pooled query is always
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long save(final MyFamilyIdentityKeyStore.IdentityKeyPairModel identityKeyPairModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the inserted row; an exception skips
      // setTransactionSuccessful, so endTransaction rolls the insert back.
      final long _result = __insertionAdapterOfIdentityKeyPairModel.insertAndReturnId(identityKeyPairModel);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
