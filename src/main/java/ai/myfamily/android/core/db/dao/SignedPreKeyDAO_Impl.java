/*
 * Keeps SignedPreKeyModel rows in the table `signedprekey`, each holding a numeric id and a
 * serialized blob, through a Room database. save writes through an INSERT OR REPLACE insertion
 * adapter, and remove reuses one shared DELETE statement. Each runs inside a transaction that is
 * committed only when its statement completes. getAll and getSignedPreKeyById run pooled queries,
 * copy each cursor row into a new model object, and close the cursor and release the query in
 * finally blocks. A lookup with no matching row returns null, and an empty table gives an empty
 * list.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.crypto.MyFamilySignedPreKeyStore;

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

public final class SignedPreKeyDAO_Impl implements SignedPreKeyDAO {
  private final RoomDatabase __db;

  /**
   * Writes whole SignedPreKeyModel rows for save.
   */
  private final EntityInsertionAdapter<MyFamilySignedPreKeyStore.SignedPreKeyModel> __insertionAdapterOfSignedPreKeyModel;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  public SignedPreKeyDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignedPreKeyModel = new EntityInsertionAdapter<MyFamilySignedPreKeyStore.SignedPreKeyModel>(__db) {
      @Override
      public String createQuery() {
        // Saving with an id that conflicts with an existing key replaces that row instead of
        // raising a constraint error.
        return "INSERT OR REPLACE INTO `signedprekey` (`id`,`signedPreKeySerialize`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          MyFamilySignedPreKeyStore.SignedPreKeyModel value) {
        // The model's id is bound as a long. The serialized blob may be null and is then stored as
        // SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.signedPreKeySerialize == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindBlob(2, value.signedPreKeySerialize);
        }
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting an id that has no row changes nothing and raises no error.
        final String _query = "DELETE FROM signedprekey WHERE id = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final MyFamilySignedPreKeyStore.SignedPreKeyModel preKey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, the transaction is never marked successful, and endTransaction rolls
      // it back.
      __insertionAdapterOfSignedPreKeyModel.insert(preKey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void remove(final int preKeyId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement must be released in the finally block so that later removes can reuse
    // it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemove.acquire();
    int _argIndex = 1;
    // The int parameter is widened to long for binding.
    _stmt.bindLong(_argIndex, preKeyId);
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
  public List<MyFamilySignedPreKeyStore.SignedPreKeyModel> getAll() {
    // There is no WHERE clause and no ORDER BY, so every row comes back in an order that is not
    // fixed.
    final String _sql = "SELECT * FROM signedprekey";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // resolve column positions by name
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSignedPreKeySerialize = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeySerialize");
      // An empty table gives an empty list, never null.
      final List<MyFamilySignedPreKeyStore.SignedPreKeyModel> _result = new ArrayList<MyFamilySignedPreKeyStore.SignedPreKeyModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MyFamilySignedPreKeyStore.SignedPreKeyModel _item;
        _item = new MyFamilySignedPreKeyStore.SignedPreKeyModel();
        // The id is read with getLong, whereas remove and getSignedPreKeyById take an int and
        // widen it.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSignedPreKeySerialize)) {
          _item.signedPreKeySerialize = null;
        } else {
          _item.signedPreKeySerialize = _cursor.getBlob(_cursorIndexOfSignedPreKeySerialize);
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
  public MyFamilySignedPreKeyStore.SignedPreKeyModel getSignedPreKeyById(final int signedPreKeyId) {
    // The id is matched exactly, and LIMIT 1 stops after the first row.
    final String _sql = "SELECT * FROM signedprekey WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, signedPreKeyId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSignedPreKeySerialize = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeySerialize");
      final MyFamilySignedPreKeyStore.SignedPreKeyModel _result;
      // moveToFirst is false when no row has this id, so the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new MyFamilySignedPreKeyStore.SignedPreKeyModel();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfSignedPreKeySerialize)) {
          _result.signedPreKeySerialize = null;
        } else {
          _result.signedPreKeySerialize = _cursor.getBlob(_cursorIndexOfSignedPreKeySerialize);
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
}
