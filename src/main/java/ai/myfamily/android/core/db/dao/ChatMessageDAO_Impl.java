/*
 * Stores and reads ChatMessage rows in the chatMessages SQLite table through the Room library,
 * implementing ChatMessageDAO on top of a single RoomDatabase. Writes go through three entity
 * adapters and two shared DELETE statements that the constructor builds once. Each write method
 * wraps its work in a begin, mark-successful, end transaction, so an exception rolls the work
 * back. Reads bind their arguments into a pooled RoomSQLiteQuery or run a caller-built
 * SupportSQLiteQuery, then copy each cursor row field by field into a new ChatMessage, converting
 * dates, enums, member lists and 0/1 booleans with static converter calls. Two methods return
 * LiveData that runs its query again whenever the chatMessages table changes.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.db.converters.DateConverter;
import ai.myfamily.android.core.db.converters.EnumMessageStatus;
import ai.myfamily.android.core.db.converters.EnumMessageType;
import ai.myfamily.android.core.db.converters.MembersConverter;
import ai.myfamily.android.core.model.ChatMessage;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatMessageDAO_Impl implements ChatMessageDAO {
  // The one database that every statement, query and transaction in this class runs on. The
  // adapters and shared statements are built against this same instance, so their transactions and
  // the LiveData invalidation tracking all refer to it.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE. It is shared by saveMessages and saveMessage, so any
  // change to its column list or binding order affects both the batch and the single insert.
  private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

  // Deletes one row per entity, matched only by the entity's id. Every other field of the passed
  // ChatMessage is ignored, so a stale or partly filled object still deletes the row that holds
  // its id.
  private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

  // Rewrites every column of the row whose id equals the entity's id. It is used only by
  // updateMessage, and it must keep the same placeholder order as the insertion adapter.
  private final EntityDeletionOrUpdateAdapter<ChatMessage> __updateAdapterOfChatMessage;

  // Reusable DELETE-by-group statement. deleteMessagesByGroupId acquires it and releases it in a
  // finally block, which lets later calls reuse the compiled statement instead of compiling a new
  // one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesByGroupId;

  // Reusable DELETE-by-age statement, acquired and released by deleteOldMessages in the same
  // pattern as the group delete.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldMessages;

  // Only wraps SQL text in adapter and statement objects and touches no table yet. Room compiles
  // each statement when it is first acquired, so building this DAO is cheap.
  public ChatMessageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a new ChatMessage whose id is still 0
        // is not written with the literal key 0. Any other id is written as given. OR REPLACE then
        // removes any existing row that clashes on a unique constraint, such as the same id, and
        // inserts this one in its place, so saving an object again overwrites the row instead of
        // failing.
        return "INSERT OR REPLACE INTO `chatMessages` (`id`,`messageId`,`groupId`,`text`,`createdAt`,`userId`,`fileId`,`mimeType`,`fileName`,`parentMessageId`,`iconId`,`taskColorId`,`taskText`,`placeId`,`placeName`,`latitude`,`longitude`,`accuracy`,`metricSpeed`,`privateKey`,`isSelf`,`messageType`,`isVisible`,`messageStatus`,`deliveredMembers`,`readMembers`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // Placeholders 1 to 26 follow the column order in the INSERT text exactly. Adding,
        // removing or moving a column needs the same change here, in the SQL text and in the
        // update adapter. Each reference field is checked for null first, because bindString
        // cannot take a null, so a missing value is stored as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.messageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.messageId);
        }
        if (value.groupId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupId);
        }
        if (value.text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.text);
        }
        // createdAt is stored as an integer through DateConverter.toTimestamp. A null result binds
        // NULL. Rows stored that way never match deleteOldMessages' createdAt <= ? test, because
        // comparing NULL is never true, and they come last in the createdAt DESC queries below,
        // because SQLite orders NULL below every value.
        final Long _tmp = DateConverter.toTimestamp(value.createdAt);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.userId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userId);
        }
        if (value.fileId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fileId);
        }
        if (value.mimeType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mimeType);
        }
        if (value.fileName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.fileName);
        }
        if (value.parentMessageId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.parentMessageId);
        }
        // iconId and taskColorId are primitive fields, so they are bound directly with no null
        // branch and always hold a number in the row.
        stmt.bindLong(11, value.iconId);
        stmt.bindLong(12, value.taskColorId);
        if (value.taskText == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.taskText);
        }
        if (value.placeId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.placeId);
        }
        if (value.placeName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.placeName);
        }
        // The coordinates and accuracy are written with bindDouble. On the read side accuracy
        // comes back through getFloat, so a value read back carries float precision rather than
        // the double that was bound.
        stmt.bindDouble(16, value.latitude);
        stmt.bindDouble(17, value.longitude);
        stmt.bindDouble(18, value.accuracy);
        // metricSpeed is bound as an integer and read back with getInt.
        stmt.bindLong(19, value.metricSpeed);
        if (value.privateKey == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.privateKey);
        }
        // Booleans are stored as 1 or 0. Reads treat any nonzero value as true, so a stored 1
        // reads as true, 0 reads as false, and a stored 2 would also read as true.
        final int _tmp_1 = value.isSelf ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        // messageType is stored as the integer EnumMessageType.toByte returns, with no null
        // branch. Reads take the column with getShort and narrow it with a (byte) cast before
        // EnumMessageType.toType, so only values that fit in a byte survive the round trip
        // unchanged.
        stmt.bindLong(22, EnumMessageType.toByte(value.messageType));
        final int _tmp_2 = value.isVisible ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        // messageStatus is stored as text produced by EnumMessageStatus.toString, and a null
        // result binds NULL. Reads pass the text, or null, to EnumMessageStatus.toType.
        final String _tmp_3 = EnumMessageStatus.toString(value.messageStatus);
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        // Both member lists are packed into one string each by MembersConverter.toString, and
        // reads unpack them with MembersConverter.fromString. A null result binds NULL, and on the
        // way back that NULL is handed to fromString as a null argument.
        final String _tmp_4 = MembersConverter.toString(value.deliveredMembers);
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        final String _tmp_5 = MembersConverter.toString(value.readMembers);
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // Matches exactly one column, so the delete works from the entity's id alone.
        return "DELETE FROM `chatMessages` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Backs updateMessage, writing all 26 columns of a ChatMessage back over the row that has the
    // same id.
    this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      public String createQuery() {
        // The SET list uses placeholders 1 to 26 and the WHERE clause uses 27. OR ABORT makes a
        // constraint violation throw and undo this statement. Because updateMessage has not yet
        // marked its transaction successful at that point, the whole transaction is also rolled
        // back.
        return "UPDATE OR ABORT `chatMessages` SET `id` = ?,`messageId` = ?,`groupId` = ?,`text` = ?,`createdAt` = ?,`userId` = ?,`fileId` = ?,`mimeType` = ?,`fileName` = ?,`parentMessageId` = ?,`iconId` = ?,`taskColorId` = ?,`taskText` = ?,`placeId` = ?,`placeName` = ?,`latitude` = ?,`longitude` = ?,`accuracy` = ?,`metricSpeed` = ?,`privateKey` = ?,`isSelf` = ?,`messageType` = ?,`isVisible` = ?,`messageStatus` = ?,`deliveredMembers` = ?,`readMembers` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // The binding order is the same as in the insertion adapter, so column N of the SET list
        // gets placeholder N.
        stmt.bindLong(1, value.id);
        if (value.messageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.messageId);
        }
        if (value.groupId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.groupId);
        }
        if (value.text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.text);
        }
        final Long _tmp = DateConverter.toTimestamp(value.createdAt);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.userId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.userId);
        }
        if (value.fileId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.fileId);
        }
        if (value.mimeType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.mimeType);
        }
        if (value.fileName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.fileName);
        }
        if (value.parentMessageId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.parentMessageId);
        }
        stmt.bindLong(11, value.iconId);
        stmt.bindLong(12, value.taskColorId);
        if (value.taskText == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.taskText);
        }
        if (value.placeId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.placeId);
        }
        if (value.placeName == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.placeName);
        }
        stmt.bindDouble(16, value.latitude);
        stmt.bindDouble(17, value.longitude);
        stmt.bindDouble(18, value.accuracy);
        stmt.bindLong(19, value.metricSpeed);
        if (value.privateKey == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.privateKey);
        }
        final int _tmp_1 = value.isSelf ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        stmt.bindLong(22, EnumMessageType.toByte(value.messageType));
        final int _tmp_2 = value.isVisible ? 1 : 0;
        stmt.bindLong(23, _tmp_2);
        final String _tmp_3 = EnumMessageStatus.toString(value.messageStatus);
        if (_tmp_3 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_3);
        }
        final String _tmp_4 = MembersConverter.toString(value.deliveredMembers);
        if (_tmp_4 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_4);
        }
        final String _tmp_5 = MembersConverter.toString(value.readMembers);
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        // Placeholder 27 is the WHERE id and takes the same value as placeholder 1. The id is
        // therefore rewritten to itself, and an update can never move a row to another id. For
        // example, an entity with id 7 runs SET id = 7, … WHERE id = 7.
        stmt.bindLong(27, value.id);
      }
    };
    this.__preparedStmtOfDeleteMessagesByGroupId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // COLLATE NOCASE makes the match ignore case for ASCII letters, so a groupId of "TeamA"
        // also deletes rows stored as "teama". SQLite's NOCASE does not fold letters outside
        // ASCII.
        final String _query = "DELETE FROM chatMessages WHERE groupId = ? COLLATE NOCASE";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldMessages = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound is inclusive. Rows whose createdAt equals the argument are deleted too.
        final String _query = "DELETE FROM chatMessages WHERE createdAt <= ?";
        return _query;
      }
    };
  }

  // Inserts every message of the list in one transaction, so an exception partway through leaves
  // none of them saved. An empty list opens and commits a transaction that writes nothing.
  @Override
  public void saveMessages(final List<ChatMessage> list) {
    // Room check that runs before any work. It stops this blocking call from running while a
    // suspending transaction owns the database on another thread.
    __db.assertNotSuspendingTransaction();
    // The transaction must start before the insert so that all rows commit together. It also
    // spares SQLite one implicit transaction per row.
    __db.beginTransaction();
    try {
      __insertionAdapterOfChatMessage.insert(list);
      // Reached only if the insert did not throw. endTransaction in the finally block commits when
      // this mark is set and rolls back otherwise, so marking success before the insert would let
      // a failed batch commit partially.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each message by id inside one transaction. Ids that have no row are skipped without
  // error. If the same id appears twice, the row is deleted by the first entry and the second
  // finds nothing.
  @Override
  public void deleteMessages(final List<ChatMessage> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the shared DELETE once per element and returns the number of rows
      // removed. That count is dropped here.
      __deletionAdapterOfChatMessage.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every message of one group, matching the group id without regard to ASCII case. A null
  // groupId binds NULL, and groupId = NULL is never true, so nothing is deleted.
  @Override
  public void deleteMessagesByGroupId(final String groupId) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken from the shared holder before binding. If another thread already
    // holds it, acquire hands out a separately compiled statement, so concurrent calls do not
    // overwrite each other's argument.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesByGroupId.acquire();
    if (groupId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, groupId);
    }
    // The argument is bound before the transaction opens. Only the execution runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The release comes after endTransaction in the same finally block, so the statement goes
      // back to the holder even when the delete throws.
      __preparedStmtOfDeleteMessagesByGroupId.release(_stmt);
    }
  }

  // Deletes all rows with createdAt at or before the given value. For example, before = 1000
  // removes rows at 999 and 1000 and keeps 1001. The argument must use the same unit that
  // DateConverter.toTimestamp writes, and rows with a NULL createdAt are never removed.
  @Override
  public void deleteOldMessages(final long before) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldMessages.acquire();
    int _argIndex = 1;
    // The only placeholder, so the index stays 1.
    _stmt.bindLong(_argIndex, before);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldMessages.release(_stmt);
    }
  }

  // Inserts or replaces one message and returns the row id that SQLite reports for the insert.
  // Nothing here copies that id back into chatMessage, so a caller that needs the key of a new row
  // must take it from the return value.
  @Override
  public long saveMessage(final ChatMessage chatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The id is read before the transaction is marked successful. The return inside try still
      // runs the finally block, so the commit happens before the value reaches the caller.
      final long _result = __insertionAdapterOfChatMessage.insertAndReturnId(chatMessage);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the row that has this message's id with all of the message's fields.
  @Override
  public void updateMessage(final ChatMessage chatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows changed, and that count is dropped here. If no row has the
      // id, nothing is written and no error is raised.
      __updateAdapterOfChatMessage.handle(chatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the single row that has this message's id. Being a no-op when the row is already gone,
  // it is harmless to repeat.
  @Override
  public void deleteMessage(final ChatMessage chatMessage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Reuses the same id-only DELETE as deleteMessages, wrapped in its own transaction.
      __deletionAdapterOfChatMessage.handle(chatMessage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns up to 1000 messages of one group, newest first by createdAt, matching the group id
  // without regard to ASCII case. A null groupId matches nothing and yields an empty list.
  @Override
  public List<ChatMessage> loadAllMessages(final String groupId) {
    // Rows with equal createdAt come back in no defined order. Beyond 1000 rows the oldest are
    // left out, and rows with a NULL createdAt sort after all dated rows.
    final String _sql = "SELECT * FROM chatMessages WHERE groupId = ? COLLATE NOCASE ORDER BY createdAt DESC LIMIT 1000";
    // Takes a pooled query object with one argument slot. The finally block below returns it to
    // the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread with no cancellation signal, which is why the
    // suspending-transaction check runs first.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are looked up by name once, before the row loop. A missing column throws
      // here instead of yielding silently empty fields, which makes this stricter than the lenient
      // converter used by the raw-query methods.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMessageId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfTaskColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorId");
      final int _cursorIndexOfTaskText = CursorUtil.getColumnIndexOrThrow(_cursor, "taskText");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfMetricSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "metricSpeed");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "messageStatus");
      final int _cursorIndexOfDeliveredMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredMembers");
      final int _cursorIndexOfReadMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "readMembers");
      // The cursor's row count sizes the list. With no matching rows the loop never runs and an
      // empty list, not null, is returned.
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = new ChatMessage();
        // Each row becomes a new ChatMessage. The id is read without a null check because the row
        // key is always present.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _item.messageId = null;
        } else {
          _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _item.text = null;
        } else {
          _item.text = _cursor.getString(_cursorIndexOfText);
        }
        // createdAt is read as a nullable Long, so that a NULL column reaches DateConverter.toDate
        // as null instead of 0.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _item.createdAt = DateConverter.toDate(_tmp);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _item.fileId = null;
        } else {
          _item.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _item.mimeType = null;
        } else {
          _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
          _item.parentMessageId = null;
        } else {
          _item.parentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
        }
        // Primitive columns are read without isNull checks, unlike the reference columns around
        // them.
        _item.iconId = _cursor.getInt(_cursorIndexOfIconId);
        _item.taskColorId = _cursor.getInt(_cursorIndexOfTaskColorId);
        if (_cursor.isNull(_cursorIndexOfTaskText)) {
          _item.taskText = null;
        } else {
          _item.taskText = _cursor.getString(_cursorIndexOfTaskText);
        }
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _item.placeId = null;
        } else {
          _item.placeId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
          _item.placeName = null;
        } else {
          _item.placeName = _cursor.getString(_cursorIndexOfPlaceName);
        }
        _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        // accuracy is read with getFloat even though the adapters write it with bindDouble.
        _item.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.metricSpeed = _cursor.getInt(_cursorIndexOfMetricSpeed);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _item.privateKey = null;
        } else {
          _item.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelf);
        _item.isSelf = _tmp_1 != 0;
        // The column is read as a short and narrowed to byte before EnumMessageType.toType. This
        // mirrors the byte-sized value written through EnumMessageType.toByte.
        _item.messageType = EnumMessageType.toType((byte) _cursor.getShort(_cursorIndexOfMessageType));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
        _item.isVisible = _tmp_2 != 0;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageStatus);
        }
        // A NULL status column is passed to EnumMessageStatus.toType as null. The result for that
        // case depends on the converter.
        _item.messageStatus = EnumMessageStatus.toType(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeliveredMembers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeliveredMembers);
        }
        // The packed member string, or null, goes back through MembersConverter.fromString, the
        // inverse of the write side.
        _item.deliveredMembers = MembersConverter.fromString(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadMembers)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfReadMembers);
        }
        _item.readMembers = MembersConverter.fromString(_tmp_5);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released whether mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a query built by the caller and maps every row it returns. Which rows count as invisible
  // is decided only by that query's text and arguments. Rows go through the lenient converter, so
  // a query that selects only some columns still works and leaves the rest at their defaults.
  @Override
  public List<ChatMessage> loadAllInvisibleMessages(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // No statement is released afterwards, because the caller owns the SupportSQLiteQuery object.
    final Cursor _cursor = __db.query(query, null);
    try {
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = __entityCursorConverter_aiMyfamilyAndroidCoreModelChatMessage(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Same body as loadAllInvisibleMessages. The result depends entirely on the caller's query,
  // including any filter, order or limit.
  @Override
  public List<ChatMessage> loadAllMessages(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(query, null);
    try {
      final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChatMessage _item;
        _item = __entityCursorConverter_aiMyfamilyAndroidCoreModelChatMessage(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // LiveData version of the group query, capped at 100 rows instead of 1000, newest first by
  // createdAt, matching the group id without regard to ASCII case.
  @Override
  public LiveData<List<ChatMessage>> loadAllMessagesLiveData(final String groupId) {
    final String _sql = "SELECT * FROM chatMessages WHERE groupId = ? COLLATE NOCASE ORDER BY createdAt DESC LIMIT 100";
    // The argument is bound once, at creation. Every later run of the LiveData reuses this
    // binding, so the group cannot change for the life of the returned LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    // Room watches the chatMessages table and runs the callable again after every committed change
    // to it while the LiveData is active. Writes through any method above therefore refresh
    // observers without an explicit reload.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chatMessages"}, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        // Room runs this callable on its query executor, not on the thread that called
        // loadAllMessagesLiveData. That is why no suspending-transaction check appears here.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMessageId");
          final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
          final int _cursorIndexOfTaskColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorId");
          final int _cursorIndexOfTaskText = CursorUtil.getColumnIndexOrThrow(_cursor, "taskText");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
          final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
          final int _cursorIndexOfMetricSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "metricSpeed");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "messageStatus");
          final int _cursorIndexOfDeliveredMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredMembers");
          final int _cursorIndexOfReadMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "readMembers");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            _item = new ChatMessage();
            _item.id = _cursor.getLong(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _item.messageId = null;
            } else {
              _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _item.groupId = null;
            } else {
              _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            if (_cursor.isNull(_cursorIndexOfText)) {
              _item.text = null;
            } else {
              _item.text = _cursor.getString(_cursorIndexOfText);
            }
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _item.createdAt = DateConverter.toDate(_tmp);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfFileId)) {
              _item.fileId = null;
            } else {
              _item.fileId = _cursor.getString(_cursorIndexOfFileId);
            }
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _item.mimeType = null;
            } else {
              _item.mimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _item.fileName = null;
            } else {
              _item.fileName = _cursor.getString(_cursorIndexOfFileName);
            }
            if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
              _item.parentMessageId = null;
            } else {
              _item.parentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
            }
            _item.iconId = _cursor.getInt(_cursorIndexOfIconId);
            _item.taskColorId = _cursor.getInt(_cursorIndexOfTaskColorId);
            if (_cursor.isNull(_cursorIndexOfTaskText)) {
              _item.taskText = null;
            } else {
              _item.taskText = _cursor.getString(_cursorIndexOfTaskText);
            }
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _item.placeId = null;
            } else {
              _item.placeId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            if (_cursor.isNull(_cursorIndexOfPlaceName)) {
              _item.placeName = null;
            } else {
              _item.placeName = _cursor.getString(_cursorIndexOfPlaceName);
            }
            _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
            _item.metricSpeed = _cursor.getInt(_cursorIndexOfMetricSpeed);
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _item.privateKey = null;
            } else {
              _item.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelf);
            _item.isSelf = _tmp_1 != 0;
            _item.messageType = EnumMessageType.toType((byte) _cursor.getShort(_cursorIndexOfMessageType));
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
            _item.isVisible = _tmp_2 != 0;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfMessageStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfMessageStatus);
            }
            _item.messageStatus = EnumMessageStatus.toType(_tmp_3);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDeliveredMembers)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfDeliveredMembers);
            }
            _item.deliveredMembers = MembersConverter.fromString(_tmp_4);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfReadMembers)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfReadMembers);
            }
            _item.readMembers = MembersConverter.fromString(_tmp_5);
            _result.add(_item);
          }
          // The cursor is closed after each run, but the query object stays bound, ready for the
          // next run.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable itself is collected. Releasing it at the end
      // of call would return it to the pool while later refreshes still depend on its binding.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData over a caller-built query. The object is kept and run again on each refresh, and only
  // changes to chatMessages trigger a refresh, so edits to other tables that the query reads go
  // unnoticed.
  @Override
  public LiveData<List<ChatMessage>> loadAllMessagesLiveData(final SupportSQLiteQuery internalQuery) {
    // Unlike the group version, nothing is released on collection, because the caller owns
    // internalQuery.
    return __db.getInvalidationTracker().createLiveData(new String[]{"chatMessages"}, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = __db.query(internalQuery, null);
        try {
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            _item = __entityCursorConverter_aiMyfamilyAndroidCoreModelChatMessage(_cursor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Runs a caller-built query and returns the first column of its first row as an int, or 0 when
  // there is no row. For example, a SELECT COUNT(*) query that reports 7 returns 7.
  @Override
  public int getInvisibleMessagesCount(SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(query, null);
    try {
      final int _result;
      // Only the first row is read. Any further rows the query returns are ignored.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  // Returns the fileId of every stored message, in no defined order. Duplicates are kept, and rows
  // without a file contribute null entries, so the list size always equals the table's row count.
  @Override
  public List<String> getUsedFileUrls() {
    final String _sql = "SELECT fileId FROM chatMessages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is used directly because the query selects a single column.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps one cursor row to a ChatMessage for the raw-query methods, looking columns up with
  // getColumnIndex, which returns -1 for a missing column instead of throwing. For example, a
  // query selecting only id and text fills those two fields and leaves every other field as the
  // no-argument constructor set it.
  private ChatMessage __entityCursorConverter_aiMyfamilyAndroidCoreModelChatMessage(
      Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfMessageId = cursor.getColumnIndex("messageId");
    final int _cursorIndexOfGroupId = cursor.getColumnIndex("groupId");
    final int _cursorIndexOfText = cursor.getColumnIndex("text");
    final int _cursorIndexOfCreatedAt = cursor.getColumnIndex("createdAt");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfFileId = cursor.getColumnIndex("fileId");
    final int _cursorIndexOfMimeType = cursor.getColumnIndex("mimeType");
    final int _cursorIndexOfFileName = cursor.getColumnIndex("fileName");
    final int _cursorIndexOfParentMessageId = cursor.getColumnIndex("parentMessageId");
    final int _cursorIndexOfIconId = cursor.getColumnIndex("iconId");
    final int _cursorIndexOfTaskColorId = cursor.getColumnIndex("taskColorId");
    final int _cursorIndexOfTaskText = cursor.getColumnIndex("taskText");
    final int _cursorIndexOfPlaceId = cursor.getColumnIndex("placeId");
    final int _cursorIndexOfPlaceName = cursor.getColumnIndex("placeName");
    final int _cursorIndexOfLatitude = cursor.getColumnIndex("latitude");
    final int _cursorIndexOfLongitude = cursor.getColumnIndex("longitude");
    final int _cursorIndexOfAccuracy = cursor.getColumnIndex("accuracy");
    final int _cursorIndexOfMetricSpeed = cursor.getColumnIndex("metricSpeed");
    final int _cursorIndexOfPrivateKey = cursor.getColumnIndex("privateKey");
    final int _cursorIndexOfIsSelf = cursor.getColumnIndex("isSelf");
    final int _cursorIndexOfMessageType = cursor.getColumnIndex("messageType");
    final int _cursorIndexOfIsVisible = cursor.getColumnIndex("isVisible");
    final int _cursorIndexOfMessageStatus = cursor.getColumnIndex("messageStatus");
    final int _cursorIndexOfDeliveredMembers = cursor.getColumnIndex("deliveredMembers");
    final int _cursorIndexOfReadMembers = cursor.getColumnIndex("readMembers");

    // The entity starts from its default state, so each skipped column keeps that default rather
    // than being set to null or zero here.
    final ChatMessage _entity = new ChatMessage();
    // Each field is guarded by its own -1 check. Reading at index -1 would fail, and the guard is
    // what makes partial projections work.
    if (_cursorIndexOfId != -1) {
      _entity.id = cursor.getLong(_cursorIndexOfId);
    }

    if (_cursorIndexOfMessageId != -1) {
      if (cursor.isNull(_cursorIndexOfMessageId)) {
        _entity.messageId = null;
      } else {
        _entity.messageId = cursor.getString(_cursorIndexOfMessageId);
      }
    }

    if (_cursorIndexOfGroupId != -1) {
      if (cursor.isNull(_cursorIndexOfGroupId)) {
        _entity.groupId = null;
      } else {
        _entity.groupId = cursor.getString(_cursorIndexOfGroupId);
      }
    }

    if (_cursorIndexOfText != -1) {
      if (cursor.isNull(_cursorIndexOfText)) {
        _entity.text = null;
      } else {
        _entity.text = cursor.getString(_cursorIndexOfText);
      }
    }

    if (_cursorIndexOfCreatedAt != -1) {
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfCreatedAt)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
      }

      _entity.createdAt = DateConverter.toDate(_tmp);
    }

    if (_cursorIndexOfUserId != -1) {
      if (cursor.isNull(_cursorIndexOfUserId)) {
        _entity.userId = null;
      } else {
        _entity.userId = cursor.getString(_cursorIndexOfUserId);
      }
    }

    if (_cursorIndexOfFileId != -1) {
      if (cursor.isNull(_cursorIndexOfFileId)) {
        _entity.fileId = null;
      } else {
        _entity.fileId = cursor.getString(_cursorIndexOfFileId);
      }
    }

    if (_cursorIndexOfMimeType != -1) {
      if (cursor.isNull(_cursorIndexOfMimeType)) {
        _entity.mimeType = null;
      } else {
        _entity.mimeType = cursor.getString(_cursorIndexOfMimeType);
      }
    }

    if (_cursorIndexOfFileName != -1) {
      if (cursor.isNull(_cursorIndexOfFileName)) {
        _entity.fileName = null;
      } else {
        _entity.fileName = cursor.getString(_cursorIndexOfFileName);
      }
    }

    if (_cursorIndexOfParentMessageId != -1) {
      if (cursor.isNull(_cursorIndexOfParentMessageId)) {
        _entity.parentMessageId = null;
      } else {
        _entity.parentMessageId = cursor.getString(_cursorIndexOfParentMessageId);
      }
    }

    if (_cursorIndexOfIconId != -1) {
      _entity.iconId = cursor.getInt(_cursorIndexOfIconId);
    }

    if (_cursorIndexOfTaskColorId != -1) {
      _entity.taskColorId = cursor.getInt(_cursorIndexOfTaskColorId);
    }

    if (_cursorIndexOfTaskText != -1) {
      if (cursor.isNull(_cursorIndexOfTaskText)) {
        _entity.taskText = null;
      } else {
        _entity.taskText = cursor.getString(_cursorIndexOfTaskText);
      }
    }

    if (_cursorIndexOfPlaceId != -1) {
      if (cursor.isNull(_cursorIndexOfPlaceId)) {
        _entity.placeId = null;
      } else {
        _entity.placeId = cursor.getString(_cursorIndexOfPlaceId);
      }
    }

    if (_cursorIndexOfPlaceName != -1) {
      if (cursor.isNull(_cursorIndexOfPlaceName)) {
        _entity.placeName = null;
      } else {
        _entity.placeName = cursor.getString(_cursorIndexOfPlaceName);
      }
    }

    if (_cursorIndexOfLatitude != -1) {
      _entity.latitude = cursor.getDouble(_cursorIndexOfLatitude);
    }

    if (_cursorIndexOfLongitude != -1) {
      _entity.longitude = cursor.getDouble(_cursorIndexOfLongitude);
    }

    if (_cursorIndexOfAccuracy != -1) {
      _entity.accuracy = cursor.getFloat(_cursorIndexOfAccuracy);
    }

    if (_cursorIndexOfMetricSpeed != -1) {
      _entity.metricSpeed = cursor.getInt(_cursorIndexOfMetricSpeed);
    }

    if (_cursorIndexOfPrivateKey != -1) {
      if (cursor.isNull(_cursorIndexOfPrivateKey)) {
        _entity.privateKey = null;
      } else {
        _entity.privateKey = cursor.getString(_cursorIndexOfPrivateKey);
      }
    }

    if (_cursorIndexOfIsSelf != -1) {
      _entity.isSelf = cursor.getInt(_cursorIndexOfIsSelf) != 0;
    }

    if (_cursorIndexOfMessageType != -1) {
      // The same short-to-byte narrowing as in the fixed queries, applied only when the
      // messageType column is present.
      _entity.messageType = EnumMessageType.toType((byte) cursor.getShort(_cursorIndexOfMessageType));
    }

    if (_cursorIndexOfIsVisible != -1) {
      _entity.isVisible = cursor.getInt(_cursorIndexOfIsVisible) != 0;
    }

    if (_cursorIndexOfMessageStatus != -1) {
      final String _tmp_1;
      if (cursor.isNull(_cursorIndexOfMessageStatus)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getString(_cursorIndexOfMessageStatus);
      }

      _entity.messageStatus = EnumMessageStatus.toType(_tmp_1);
    }

    if (_cursorIndexOfDeliveredMembers != -1) {
      final String _tmp_2;
      if (cursor.isNull(_cursorIndexOfDeliveredMembers)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getString(_cursorIndexOfDeliveredMembers);
      }

      _entity.deliveredMembers = MembersConverter.fromString(_tmp_2);
    }

    if (_cursorIndexOfReadMembers != -1) {
      final String _tmp_3;
      if (cursor.isNull(_cursorIndexOfReadMembers)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getString(_cursorIndexOfReadMembers);
      }

      _entity.readMembers = MembersConverter.fromString(_tmp_3);
    }

    // The cursor is left on the same row. Advancing it and closing it are left to the calling
    // loop.
    return _entity;
  }

  // Returns the newest message of one group by createdAt, or null when the group has no rows or
  // groupId is null. If several rows share the newest timestamp, which one is returned is not
  // defined.
  @Override
  public ChatMessage loadLastMessageByGroupId(final String groupId) {
    // Same filter and order as loadAllMessages(String), with LIMIT 1 so that at most one row is
    // read.
    final String _sql = "SELECT * FROM chatMessages WHERE groupId = ? COLLATE NOCASE ORDER BY createdAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (groupId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, groupId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMessageId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfTaskColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorId");
      final int _cursorIndexOfTaskText = CursorUtil.getColumnIndexOrThrow(_cursor, "taskText");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfMetricSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "metricSpeed");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "messageStatus");
      final int _cursorIndexOfDeliveredMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredMembers");
      final int _cursorIndexOfReadMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "readMembers");
      final ChatMessage _result;
      // moveToFirst is false on an empty result, and the method then returns null instead of an
      // empty object.
      if (_cursor.moveToFirst()) {
        _result = new ChatMessage();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.messageId = null;
        } else {
          _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _result.text = null;
        } else {
          _result.text = _cursor.getString(_cursorIndexOfText);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result.createdAt = DateConverter.toDate(_tmp);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _result.fileId = null;
        } else {
          _result.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _result.mimeType = null;
        } else {
          _result.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _result.fileName = null;
        } else {
          _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
          _result.parentMessageId = null;
        } else {
          _result.parentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
        }
        _result.iconId = _cursor.getInt(_cursorIndexOfIconId);
        _result.taskColorId = _cursor.getInt(_cursorIndexOfTaskColorId);
        if (_cursor.isNull(_cursorIndexOfTaskText)) {
          _result.taskText = null;
        } else {
          _result.taskText = _cursor.getString(_cursorIndexOfTaskText);
        }
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _result.placeId = null;
        } else {
          _result.placeId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
          _result.placeName = null;
        } else {
          _result.placeName = _cursor.getString(_cursorIndexOfPlaceName);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _result.metricSpeed = _cursor.getInt(_cursorIndexOfMetricSpeed);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _result.privateKey = null;
        } else {
          _result.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelf);
        _result.isSelf = _tmp_1 != 0;
        _result.messageType = EnumMessageType.toType((byte) _cursor.getShort(_cursorIndexOfMessageType));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
        _result.isVisible = _tmp_2 != 0;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageStatus);
        }
        _result.messageStatus = EnumMessageStatus.toType(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeliveredMembers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeliveredMembers);
        }
        _result.deliveredMembers = MembersConverter.fromString(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadMembers)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfReadMembers);
        }
        _result.readMembers = MembersConverter.fromString(_tmp_5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up a message by messageId, ignoring ASCII case. The query has no LIMIT, so if several
  // rows share the id only the first returned is mapped, in no defined order. Null is returned
  // when nothing matches or messageId is null.
  @Override
  public ChatMessage loadMessageById(final String messageId) {
    final String _sql = "SELECT * FROM chatMessages WHERE messageId = ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (messageId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMessageId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfTaskColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorId");
      final int _cursorIndexOfTaskText = CursorUtil.getColumnIndexOrThrow(_cursor, "taskText");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfMetricSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "metricSpeed");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "messageStatus");
      final int _cursorIndexOfDeliveredMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredMembers");
      final int _cursorIndexOfReadMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "readMembers");
      final ChatMessage _result;
      // Only the first row is read. Any other rows with the same messageId are dropped when the
      // cursor closes.
      if (_cursor.moveToFirst()) {
        _result = new ChatMessage();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.messageId = null;
        } else {
          _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _result.text = null;
        } else {
          _result.text = _cursor.getString(_cursorIndexOfText);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result.createdAt = DateConverter.toDate(_tmp);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _result.fileId = null;
        } else {
          _result.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _result.mimeType = null;
        } else {
          _result.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _result.fileName = null;
        } else {
          _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
          _result.parentMessageId = null;
        } else {
          _result.parentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
        }
        _result.iconId = _cursor.getInt(_cursorIndexOfIconId);
        _result.taskColorId = _cursor.getInt(_cursorIndexOfTaskColorId);
        if (_cursor.isNull(_cursorIndexOfTaskText)) {
          _result.taskText = null;
        } else {
          _result.taskText = _cursor.getString(_cursorIndexOfTaskText);
        }
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _result.placeId = null;
        } else {
          _result.placeId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
          _result.placeName = null;
        } else {
          _result.placeName = _cursor.getString(_cursorIndexOfPlaceName);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _result.metricSpeed = _cursor.getInt(_cursorIndexOfMetricSpeed);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _result.privateKey = null;
        } else {
          _result.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelf);
        _result.isSelf = _tmp_1 != 0;
        _result.messageType = EnumMessageType.toType((byte) _cursor.getShort(_cursorIndexOfMessageType));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
        _result.isVisible = _tmp_2 != 0;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageStatus);
        }
        _result.messageStatus = EnumMessageStatus.toType(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeliveredMembers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeliveredMembers);
        }
        _result.deliveredMembers = MembersConverter.fromString(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadMembers)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfReadMembers);
        }
        _result.readMembers = MembersConverter.fromString(_tmp_5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the row with the highest id across all groups, or null on an empty table. It orders by
  // id, not createdAt, so a message with id 9 is returned even if the message with id 8 has a
  // later createdAt.
  @Override
  public ChatMessage loadLastMessage() {
    // No argument slots, so the pooled query is acquired with a count of 0.
    final String _sql = "SELECT * FROM chatMessages ORDER BY id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "messageId");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "fileId");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfParentMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentMessageId");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfTaskColorId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskColorId");
      final int _cursorIndexOfTaskText = CursorUtil.getColumnIndexOrThrow(_cursor, "taskText");
      final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "placeId");
      final int _cursorIndexOfPlaceName = CursorUtil.getColumnIndexOrThrow(_cursor, "placeName");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfMetricSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "metricSpeed");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
      final int _cursorIndexOfMessageStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "messageStatus");
      final int _cursorIndexOfDeliveredMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveredMembers");
      final int _cursorIndexOfReadMembers = CursorUtil.getColumnIndexOrThrow(_cursor, "readMembers");
      final ChatMessage _result;
      if (_cursor.moveToFirst()) {
        _result = new ChatMessage();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.messageId = null;
        } else {
          _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfGroupId)) {
          _result.groupId = null;
        } else {
          _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfText)) {
          _result.text = null;
        } else {
          _result.text = _cursor.getString(_cursorIndexOfText);
        }
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _result.createdAt = DateConverter.toDate(_tmp);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _result.fileId = null;
        } else {
          _result.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfMimeType)) {
          _result.mimeType = null;
        } else {
          _result.mimeType = _cursor.getString(_cursorIndexOfMimeType);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _result.fileName = null;
        } else {
          _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfParentMessageId)) {
          _result.parentMessageId = null;
        } else {
          _result.parentMessageId = _cursor.getString(_cursorIndexOfParentMessageId);
        }
        _result.iconId = _cursor.getInt(_cursorIndexOfIconId);
        _result.taskColorId = _cursor.getInt(_cursorIndexOfTaskColorId);
        if (_cursor.isNull(_cursorIndexOfTaskText)) {
          _result.taskText = null;
        } else {
          _result.taskText = _cursor.getString(_cursorIndexOfTaskText);
        }
        if (_cursor.isNull(_cursorIndexOfPlaceId)) {
          _result.placeId = null;
        } else {
          _result.placeId = _cursor.getString(_cursorIndexOfPlaceId);
        }
        if (_cursor.isNull(_cursorIndexOfPlaceName)) {
          _result.placeName = null;
        } else {
          _result.placeName = _cursor.getString(_cursorIndexOfPlaceName);
        }
        _result.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.accuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _result.metricSpeed = _cursor.getInt(_cursorIndexOfMetricSpeed);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _result.privateKey = null;
        } else {
          _result.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelf);
        _result.isSelf = _tmp_1 != 0;
        _result.messageType = EnumMessageType.toType((byte) _cursor.getShort(_cursorIndexOfMessageType));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsVisible);
        _result.isVisible = _tmp_2 != 0;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfMessageStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfMessageStatus);
        }
        _result.messageStatus = EnumMessageStatus.toType(_tmp_3);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfDeliveredMembers)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfDeliveredMembers);
        }
        _result.deliveredMembers = MembersConverter.fromString(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfReadMembers)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfReadMembers);
        }
        _result.readMembers = MembersConverter.fromString(_tmp_5);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every conversion in this class is a static call on
  // DateConverter, EnumMessageType, EnumMessageStatus or MembersConverter. No converter instances
  // have to be supplied to the database for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
