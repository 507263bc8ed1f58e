/*
 * Persists SocketMessageDBModel objects in the table `socketMessages`, where the isOutgoingMessage
 * flag splits rows into outgoing (1) and received (0) messages. saveMessage goes through an INSERT
 * OR REPLACE adapter that returns the row id. Single objects and lists are deleted through an
 * adapter keyed on payloadId, and bulk deletes use three shared prepared statements. Every write
 * runs in its own transaction, committed only after its statement succeeds, and every shared
 * statement is released in a finally block. Reads bind their arguments into pooled queries and
 * rebuild each row through the model's setters, converting stored 0/1 integers back to booleans,
 * then close the cursor and release the query.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.model.SocketMessageDBModel;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SocketMessageDAO_Impl implements SocketMessageDAO {
  private final RoomDatabase __db;

  /**
   * Writes all seven columns of a message. saveMessage uses it.
   */
  private final EntityInsertionAdapter<SocketMessageDBModel> __insertionAdapterOfSocketMessageDBModel;

  /**
   * Deletes by the model's payloadId only. deleteMessage and deleteMessages use it.
   */
  private final EntityDeletionOrUpdateAdapter<SocketMessageDBModel> __deletionAdapterOfSocketMessageDBModel;

  /**
   * Shared DELETE by payloadId, compared case-insensitively.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesById;

  /**
   * Shared DELETE of outgoing rows matching a type and a group id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSendMessagesByPayloadType;

  /**
   * Shared DELETE that clears every received row in a single statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReceivedMessages;

  public SocketMessageDAO_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSocketMessageDBModel = new EntityInsertionAdapter<SocketMessageDBModel>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders are bound in this column order by bind below, 1 through 7. A row
        // that conflicts with a unique or primary key replaces the old row.
        return "INSERT OR REPLACE INTO `socketMessages` (`payloadId`,`msg`,`type`,`groupId`,`messageId`,`isSent`,`isOutgoingMessage`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocketMessageDBModel value) {
        // Each nullable String field is bound as SQL NULL when it is null, not passed to
        // bindString.
        if (value.getPayloadId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPayloadId());
        }
        if (value.getMsg() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMsg());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGroupId());
        }
        if (value.getMessageId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMessageId());
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers turn
        // these back with `!= 0`.
        _tmp = value.isSent() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isOutgoingMessage() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
      }
    };
    this.__deletionAdapterOfSocketMessageDBModel = new EntityDeletionOrUpdateAdapter<SocketMessageDBModel>(__db) {
      @Override
      public String createQuery() {
        // Only the payloadId is bound, so the other fields of the passed model do not affect which
        // row is deleted. This query has no COLLATE clause, unlike the hand-written deletes.
        return "DELETE FROM `socketMessages` WHERE `payloadId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SocketMessageDBModel value) {
        if (value.getPayloadId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPayloadId());
        }
      }
    };
    this.__preparedStmtOfDeleteMessagesById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOCASE lets "ABC12" delete a stored "abc12", whereas deleteMessage adds no such
        // collation.
        final String _query = "DELETE FROM socketMessages WHERE payloadId = ? COLLATE NOCASE";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSendMessagesByPayloadType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the type and 2 is the group id. Only outgoing rows are affected. A null
        // argument makes `= NULL` false, so nothing is deleted.
        final String _query = "DELETE FROM socketMessages WHERE isOutgoingMessage = 1 AND type = ? COLLATE NOCASE AND groupId = ? COLLATE NOCASE";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReceivedMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Received rows are removed and outgoing rows stay.
        final String _query = "DELETE FROM socketMessages WHERE isOutgoingMessage = 0";
        return _query;
      }
    };
  }

  /**
   * No converters are needed because the booleans are converted inline to and from 1/0.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public long saveMessage(final SocketMessageDBModel message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the rowid of the new row. Because the return sits inside the try,
      // the finally block still commits before the caller receives it.
      final long _result = __insertionAdapterOfSocketMessageDBModel.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessage(final SocketMessageDBModel message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the payloadId and runs one DELETE. A payloadId with no row deletes nothing.
      __deletionAdapterOfSocketMessageDBModel.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMessages(final List<SocketMessageDBModel> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the DELETE once per element, all in this one transaction. If any
      // delete throws, the earlier ones are rolled back too. An empty list executes nothing.
      __deletionAdapterOfSocketMessageDBModel.handleMultiple(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SocketMessageDBModel> LoadAllSendMessages() {
    // Selects every outgoing message. There is no ORDER BY, so the order is not fixed.
    final String _sql = "SELECT * FROM socketMessages WHERE isOutgoingMessage = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // resolve column positions by name
      final int _cursorIndexOfPayloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadId");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final int _cursorIndexOfIsOutgoingMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutgoingMessage");
      // The list is sized from the row count. No outgoing messages gives an empty list, not null.
      final List<SocketMessageDBModel> _result = new ArrayList<SocketMessageDBModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SocketMessageDBModel _item;
        _item = new SocketMessageDBModel();
        final String _tmpPayloadId;
        // Each nullable text column maps SQL NULL to a null field instead of calling getString on
        // it.
        if (_cursor.isNull(_cursorIndexOfPayloadId)) {
          _tmpPayloadId = null;
        } else {
          _tmpPayloadId = _cursor.getString(_cursorIndexOfPayloadId);
        }
        _item.setPayloadId(_tmpPayloadId);
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        _item.setMsg(_tmpMsg);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _item.setGroupId(_tmpGroupId);
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        _item.setMessageId(_tmpMessageId);
        final boolean _tmpIsSent;
        final int _tmp;
        // Any non-zero stored value reads as true. For example, 1 gives true and 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsSent);
        _tmpIsSent = _tmp != 0;
        _item.setSent(_tmpIsSent);
        final boolean _tmpIsOutgoingMessage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOutgoingMessage);
        _tmpIsOutgoingMessage = _tmp_1 != 0;
        _item.setOutgoingMessage(_tmpIsOutgoingMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SocketMessageDBModel loadSendMessageById(final String payloadId) {
    // There is no LIMIT. If NOCASE makes several outgoing rows match, only the first row the
    // cursor returns is used.
    final String _sql = "SELECT * FROM socketMessages WHERE isOutgoingMessage = 1 AND payloadId = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (payloadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, payloadId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfPayloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadId");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final int _cursorIndexOfIsOutgoingMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutgoingMessage");
      final SocketMessageDBModel _result;
      // When no outgoing row matches, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new SocketMessageDBModel();
        final String _tmpPayloadId;
        if (_cursor.isNull(_cursorIndexOfPayloadId)) {
          _tmpPayloadId = null;
        } else {
          _tmpPayloadId = _cursor.getString(_cursorIndexOfPayloadId);
        }
        _result.setPayloadId(_tmpPayloadId);
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        _result.setMsg(_tmpMsg);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result.setGroupId(_tmpGroupId);
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        _result.setMessageId(_tmpMessageId);
        final boolean _tmpIsSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSent);
        _tmpIsSent = _tmp != 0;
        _result.setSent(_tmpIsSent);
        final boolean _tmpIsOutgoingMessage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOutgoingMessage);
        _tmpIsOutgoingMessage = _tmp_1 != 0;
        _result.setOutgoingMessage(_tmpIsOutgoingMessage);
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
  public int loadSendMessagesCount() {
    // count(*) always produces one row, so the else branch below only guards an empty cursor by
    // returning 0.
    final String _sql = "SELECT count(*) FROM socketMessages WHERE isOutgoingMessage = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public SocketMessageDBModel LoadReceiveMessageByPayloadId(final String payloadId) {
    // This mirrors loadSendMessageById, but it looks only at received rows (isOutgoingMessage =
    // 0).
    final String _sql = "SELECT * FROM socketMessages WHERE isOutgoingMessage = 0 AND payloadId = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (payloadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, payloadId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfPayloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "payloadId");
      final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfIsSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isSent");
      final int _cursorIndexOfIsOutgoingMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "isOutgoingMessage");
      final SocketMessageDBModel _result;
      // When no received row has this payloadId, the method returns null.
      if (_cursor.moveToFirst()) {
        _result = new SocketMessageDBModel();
        final String _tmpPayloadId;
        if (_cursor.isNull(_cursorIndexOfPayloadId)) {
          _tmpPayloadId = null;
        } else {
          _tmpPayloadId = _cursor.getString(_cursorIndexOfPayloadId);
        }
        _result.setPayloadId(_tmpPayloadId);
        final String _tmpMsg;
        if (_cursor.isNull(_cursorIndexOfMsg)) {
          _tmpMsg = null;
        } else {
          _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
        }
        _result.setMsg(_tmpMsg);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpGroupId;
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        _result.setGroupId(_tmpGroupId);
        final String _tmpMessageId;
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _tmpMessageId = null;
        } else {
          _tmpMessageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        _result.setMessageId(_tmpMessageId);
        final boolean _tmpIsSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsSent);
        _tmpIsSent = _tmp != 0;
        _result.setSent(_tmpIsSent);
        final boolean _tmpIsOutgoingMessage;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsOutgoingMessage);
        _tmpIsOutgoingMessage = _tmp_1 != 0;
        _result.setOutgoingMessage(_tmpIsOutgoingMessage);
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
  public void deleteMessagesById(final String payloadId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired here, and it is released in the finally block after the
    // transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesById.acquire();
    int _argIndex = 1;
    // A null payloadId is bound as NULL. `payloadId = NULL` never matches, so nothing is deleted.
    if (payloadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, payloadId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessagesById.release(_stmt);
    }
  }

  @Override
  public void deleteAllReceivedMessages() {
    __db.assertNotSuspendingTransaction();
    // The statement has no placeholders, so it executes as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReceivedMessages.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllReceivedMessages.release(_stmt);
    }
  }

  @Override
  public void deleteSendMessagesByPayloadType(final String type, final String groupId) {
    __db.assertNotSuspendingTransaction();
    // Both arguments must be bound before executeUpdateDelete runs, or the unbound placeholders
    // act as NULL.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSendMessagesByPayloadType.acquire();
    int _argIndex = 1;
    if (type == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, type);
    }
    // The second placeholder takes the group id. Each of type and groupId is compared with NOCASE.
    _argIndex = 2;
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
      __preparedStmtOfDeleteSendMessagesByPayloadType.release(_stmt);
    }
  }
}
