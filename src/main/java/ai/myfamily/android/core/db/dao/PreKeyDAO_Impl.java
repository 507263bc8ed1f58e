/*
 * Room-style data access for the prekey table, whose rows hold an id and a serialized pre-key
 * blob. Reads run pooled queries and map rows into new PreKeyModel objects; saves run the shared
 * insert-or-replace adapter and remove runs a reusable DELETE, each wrapped in its own
 * transaction. Every call asserts it is not inside a suspending transaction before touching the
 * database.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilyPreKeyStore;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PreKeyDAO_Impl implements PreKeyDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MyFamilyPreKeyStore.PreKeyModel> __insertionAdapterOfPreKeyModel;

  // Compiled once and handed out through acquire and release, so repeated removes reuse one
  // statement.
  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public PreKeyDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreKeyModel = new EntityInsertionAdapter<MyFamilyPreKeyStore.PreKeyModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns a save of an id that already conflicts into an overwrite rather than a
        // constraint error.
        return "INSERT OR REPLACE INTO `prekey` (`id`,`preKeySerialize`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, MyFamilyPreKeyStore.PreKeyModel entity) {
        statement.bindLong(1, entity.id);
        if (entity.preKeySerialize == null) {
          statement.bindNull(2);
        } else {
          statement.bindBlob(2, entity.preKeySerialize);
        }
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM prekey WHERE id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<MyFamilyPreKeyStore.PreKeyModel> getAll() {
    final String _sql = "SELECT * FROM prekey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreKeySerialize = CursorUtil.getColumnIndexOrThrow(_cursor, "preKeySerialize");
      // The list is pre-sized to the row count; with no rows it stays empty and is returned as
      // such, never null.
      final List<MyFamilyPreKeyStore.PreKeyModel> _result = new ArrayList<MyFamilyPreKeyStore.PreKeyModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MyFamilyPreKeyStore.PreKeyModel _item;
        _item = new MyFamilyPreKeyStore.PreKeyModel();
        // ids come back as long even though getPreKeyById and remove take an int id.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPreKeySerialize)) {
          _item.preKeySerialize = null;
        } else {
          _item.preKeySerialize = _cursor.getBlob(_cursorIndexOfPreKeySerialize);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MyFamilyPreKeyStore.PreKeyModel getPreKeyById(final int id) {
    final String _sql = "SELECT * FROM prekey WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfPreKeySerialize = CursorUtil.getColumnIndexOrThrow(_cursor, "preKeySerialize");
      final MyFamilyPreKeyStore.PreKeyModel _result;
      if(_cursor.moveToFirst()) {
        _result = new MyFamilyPreKeyStore.PreKeyModel();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfPreKeySerialize)) {
          _result.preKeySerialize = null;
        } else {
          _result.preKeySerialize = _cursor.getBlob(_cursorIndexOfPreKeySerialize);
        }
      } else {
        // A missing id returns null instead of an empty model.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void save(final MyFamilyPreKeyStore.PreKeyModel preKeyModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Success is marked only after the insert returns, so a thrown insert is rolled back.
      __insertionAdapterOfPreKeyModel.insert(preKeyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void save(final List<MyFamilyPreKeyStore.PreKeyModel> preKeyModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction: if any row fails, endTransaction runs
      // without the success mark and none of the list is kept.
      __insertionAdapterOfPreKeyModel.insert(preKeyModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens; deleting an id that has no row changes nothing
    // and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement goes back to the shared holder even when the delete throws, so the next
      // remove can acquire it.
      __preparedStmtOfRemove.release(_stmt);
    }
  }
}
