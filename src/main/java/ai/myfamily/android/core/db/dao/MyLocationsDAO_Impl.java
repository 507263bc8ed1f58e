/*
 * Stores and reads Location points in the locations table of a Room database, mapping each
 * Location field to one column and back. The constructor builds the write statements once: an
 * INSERT OR REPLACE adapter, a delete-by-idStr adapter, and two shared bulk DELETE statements.
 * Each write runs in its own transaction, which commits only if the statement returns without
 * throwing. Each read binds its arguments to a pooled RoomSQLiteQuery and runs it outside any
 * transaction. It then copies every cursor row into a new Location, converting the date column
 * through DateConverter and the activityType column through the private string-to-enum mapper.
 * Every read closes its cursor and releases its query in a finally block, so an exception while
 * mapping a row still frees both.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.db.converters.DateConverter;
import ai.myfamily.android.core.model.Location;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import model.ActivityType;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The adapter fields below are declared with raw types, so calling insert and handle on them with
 * a Location raises the unchecked warnings suppressed here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyLocationsDAO_Impl implements MyLocationsDAO {
  // Every adapter and shared statement below is created against this same database, so the
  // statements they run take part in the transactions opened on it in the write methods.
  private final RoomDatabase __db;

  // Shared by saveLocationPoint and saveMyLocationPoints; its bind writes the eleven Location
  // fields in the column order the INSERT lists.
  private final EntityInsertionAdapter __insertionAdapterOfLocation;

  // Used only by deleteLocationPoint; it matches rows on idStr alone, so every row whose idStr
  // equals the point's is removed, whatever its other columns hold.
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLocation;

  // Reusable DELETE with one date argument per call; deleteOldPoints must release what it acquires
  // so the cached statement becomes free again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldPoints;

  // Reusable DELETE with no arguments, used by clearLocationHistory with the same
  // acquire-then-release pairing.
  private final SharedSQLiteStatement __preparedStmtOfClearLocationHistory;

  // Only builds the statement holders; no SQL is compiled or run here, because each createQuery is
  // asked for when a statement is first acquired.
  public MyLocationsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each anonymous adapter supplies its SQL through createQuery and its argument binding through
    // bind; the compiled statement is reused, and bind is called again for every entity passed to
    // insert.
    this.__insertionAdapterOfLocation = new EntityInsertionAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE handles a clash with an existing row on a primary-key or unique constraint by
        // deleting the old row and inserting this one, instead of failing. The eleven placeholders
        // are filled by bind below in exactly this column order.
        return "INSERT OR REPLACE INTO `locations` (`id`,`idStr`,`rideID`,`userId`,`lat`,`lng`,`accuracy`,`date`,`address`,`provider`,`activityType`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        // id, rideID, lat, lng and accuracy are bound without a null check, so they are never
        // written as NULL.
        stmt.bindLong(1, value.id);
        // Each nullable string is bound as SQL NULL rather than passed on, because bindString
        // rejects a null value.
        if (value.idStr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.idStr);
        }
        stmt.bindLong(3, value.rideID);
        if (value.userId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userId);
        }
        stmt.bindDouble(5, value.lat);
        stmt.bindDouble(6, value.lng);
        stmt.bindLong(7, value.accuracy);
        // The Date is turned into a Long by DateConverter. When that returns null the column is
        // stored as NULL, and such a row then fails every date comparison in the queries below.
        final Long _tmp = DateConverter.toTimestamp(value.date);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        if (value.address == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.address);
        }
        if (value.provider == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.provider);
        }
        if (value.activityType == null) {
          stmt.bindNull(11);
        } else {
          // Stored as the constant's name, for example WALKING, which is the exact text the read
          // path maps back to an enum.
          stmt.bindString(11, __LocationActivityType_enumToString(value.activityType));
        }
      }
    };
    this.__deletionAdapterOfLocation = new EntityDeletionOrUpdateAdapter<Location>(__db) {
      @Override
      public String createQuery() {
        // Keys the delete on idStr, not id. A Location whose idStr is null binds NULL, and since =
        // NULL is never true in SQL, nothing is removed.
        return "DELETE FROM `locations` WHERE `idStr` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Location value) {
        if (value.idStr == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.idStr);
        }
      }
    };
    this.__preparedStmtOfDeleteOldPoints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cut-off is inclusive. With stored dates 100, 200 and 300 and a bound value of 200,
        // the rows at 100 and 200 are deleted and 300 stays. Rows with a NULL date never match and
        // survive.
        final String _query = "DELETE FROM locations WHERE date <= ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearLocationHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so the points of every user are removed, not only those of one user.
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
  }

  // Writes the enum as its constant name for the activityType column. A constant not listed here
  // reaches the default branch and throws IllegalArgumentException, which fails the insert and
  // rolls back its transaction.
  private String __LocationActivityType_enumToString(ActivityType _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case IN_VEHICLE: return "IN_VEHICLE";
      case ON_BICYCLE: return "ON_BICYCLE";
      case WALKING: return "WALKING";
      case RUNNING: return "RUNNING";
      case UNKNOWN_SERVICE: return "UNKNOWN_SERVICE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }}
  }

  // Inverse of the mapper above, used by every read. Matching is exact and case-sensitive, so a
  // stored value such as walking, or any name not listed, throws IllegalArgumentException. That
  // aborts the whole query rather than skipping the row, though the finally blocks still close the
  // cursor.
  private ActivityType __LocationActivityType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {switch (_value) {
      case "UNKNOWN": return ActivityType.UNKNOWN;
      case "IN_VEHICLE": return ActivityType.IN_VEHICLE;
      case "ON_BICYCLE": return ActivityType.ON_BICYCLE;
      case "WALKING": return ActivityType.WALKING;
      case "RUNNING": return ActivityType.RUNNING;
      case "UNKNOWN_SERVICE": return ActivityType.UNKNOWN_SERVICE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }}
  }

  // Inserts one point in its own transaction. If the insert throws, setTransactionSuccessful is
  // skipped, so endTransaction rolls the change back and the exception reaches the caller.
  @Override
  public void saveLocationPoint(Location point) {
    // Room's guard that throws if this blocking call is made from a coroutine context inherited
    // from a suspending transaction. It runs before the transaction opens, so nothing is left
    // half-begun.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocation.insert(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // All points go into one transaction, so either every point is saved or none is. An empty list
  // commits a transaction that changes nothing.
  @Override
  public void saveMyLocationPoints(List<Location> points) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert on a list reuses the one compiled statement for each element in iteration order. If
      // a later element fails, the earlier ones are rolled back with it.
      __insertionAdapterOfLocation.insert(points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocationPoint(Location point) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds idStr and runs the DELETE. Its returned count of removed rows is ignored, so
      // deleting a point that is not stored passes silently.
      __deletionAdapterOfLocation.handle(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldPoints(long time) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared DELETE. If another caller holds it at that moment, acquire hands out a
    // fresh statement instead, so concurrent calls do not overwrite each other's bound value.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldPoints.acquire();
    int _argIndex = 1;
    // The long is compared directly with the stored date column, so it must be in the same unit
    // that DateConverter.toTimestamp writes there.
    _stmt.bindLong(_argIndex, time);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the shared statement is returned even
      // when the delete throws. Without this it would stay marked in use, and every later call
      // would compile a new one.
      __preparedStmtOfDeleteOldPoints.release(_stmt);
    }
  }

  @Override
  public void clearLocationHistory() {
    __db.assertNotSuspendingTransaction();
    // Follows the same order as deleteOldPoints: acquire, open the transaction, execute, end,
    // release. There is simply nothing to bind.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLocationHistory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearLocationHistory.release(_stmt);
    }
  }

  // Returns all of one user's points, oldest first, as a new list that is empty rather than null
  // when nothing matches.
  @Override
  public List<Location> loadMyLocationList(String userId) {
    // COLLATE NOCASE makes the userId comparison ignore ASCII letter case, so a stored ABC matches
    // an argument of abc. Under ASC, rows with a NULL date sort before all the others.
    final String _sql = "SELECT * FROM locations WHERE userId = ? COLLATE NOCASE ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as NULL. Because userId = NULL is never true, the query then matches
    // no rows and the list comes back empty.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs outside any transaction; the null second argument means the query has no cancellation
    // signal.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Columns are found by name because SELECT * returns them in table order.
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column, before
      // any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "idStr");
      final int _cursorIndexOfRideID = CursorUtil.getColumnIndexOrThrow(_cursor, "rideID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      // Sized to the row count up front, so adding each mapped row never has to grow the list.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _item.idStr = null;
        } else {
          _item.idStr = _cursor.getString(_cursorIndexOfIdStr);
        }
        _item.rideID = _cursor.getLong(_cursorIndexOfRideID);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lng = _cursor.getDouble(_cursorIndexOfLng);
        _item.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        // The raw Long, or null for a NULL column, goes to DateConverter, the reverse of the
        // conversion the insert adapter applies.
        _tmpDate = DateConverter.toDate(_tmp);
        _item.date = _tmpDate;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _item.provider = null;
        } else {
          _item.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        final ActivityType _tmpActivityType;
        // activityType is read without an isNull check. Android's SQLite cursor returns null from
        // getString for NULL, and the mapper passes that through as a null enum.
        _tmpActivityType = __LocationActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
        _item.activityType = _tmpActivityType;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both calls run whatever happens in the loop: the cursor frees its row data, and release
      // returns the query object to Room's shared pool for later calls.
      _cursor.close();
      _statement.release();
    }
  }

  // Maps rows the same way as loadMyLocationList, but keeps only the points inside a date range.
  @Override
  public List<Location> loadMyLocationListInDates(Date dateFrom, Date dateTo,
      String userId) {
    // Both bounds are inclusive. With from 100 and to 200, points stamped 100, 150 and 200 are
    // returned in that order and 201 is not. If from is later than to, no row can pass both tests
    // and the list is empty.
    final String _sql = "SELECT * FROM locations WHERE userId = ? COLLATE NOCASE AND date >= ? AND date <= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // If the converter yields null for a bound, NULL is bound, and a comparison with NULL is never
    // true, so the result is empty.
    final Long _tmp = DateConverter.toTimestamp(dateFrom);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1 = DateConverter.toTimestamp(dateTo);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "idStr");
      final int _cursorIndexOfRideID = CursorUtil.getColumnIndexOrThrow(_cursor, "rideID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      // An empty cursor gives an empty list, never null.
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _item.idStr = null;
        } else {
          _item.idStr = _cursor.getString(_cursorIndexOfIdStr);
        }
        _item.rideID = _cursor.getLong(_cursorIndexOfRideID);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lng = _cursor.getDouble(_cursorIndexOfLng);
        _item.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final Date _tmpDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp_2);
        _item.date = _tmpDate;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _item.provider = null;
        } else {
          _item.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        final ActivityType _tmpActivityType;
        _tmpActivityType = __LocationActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
        _item.activityType = _tmpActivityType;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user's newest points first, at most five. With eight stored points, the five
  // latest come back with the most recent at index 0.
  @Override
  public List<Location> loadMyLastFiveTrackPoints(String userId) {
    // Under DESC, rows with a NULL date sort after all dated rows, so they appear only when the
    // user has fewer than five dated points.
    final String _sql = "SELECT * FROM locations WHERE userId = ? COLLATE NOCASE ORDER BY date DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "idStr");
      final int _cursorIndexOfRideID = CursorUtil.getColumnIndexOrThrow(_cursor, "rideID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _item.idStr = null;
        } else {
          _item.idStr = _cursor.getString(_cursorIndexOfIdStr);
        }
        _item.rideID = _cursor.getLong(_cursorIndexOfRideID);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lng = _cursor.getDouble(_cursorIndexOfLng);
        _item.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp);
        _item.date = _tmpDate;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _item.provider = null;
        } else {
          _item.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        final ActivityType _tmpActivityType;
        _tmpActivityType = __LocationActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
        _item.activityType = _tmpActivityType;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the user's single newest point, or null when the user has no rows or userId is null.
  @Override
  public Location loadMyLastTrackPoint(String userId) {
    final String _sql = "SELECT * FROM locations WHERE userId = ? COLLATE NOCASE ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "idStr");
      final int _cursorIndexOfRideID = CursorUtil.getColumnIndexOrThrow(_cursor, "rideID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final Location _result;
      // moveToFirst is false on an empty cursor, which is the only path to a null result; LIMIT 1
      // means at most one row is ever mapped.
      if(_cursor.moveToFirst()) {
        _result = new Location();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _result.idStr = null;
        } else {
          _result.idStr = _cursor.getString(_cursorIndexOfIdStr);
        }
        _result.rideID = _cursor.getLong(_cursorIndexOfRideID);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        _result.lng = _cursor.getDouble(_cursorIndexOfLng);
        _result.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp);
        _result.date = _tmpDate;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _result.provider = null;
        } else {
          _result.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        final ActivityType _tmpActivityType;
        _tmpActivityType = __LocationActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
        _result.activityType = _tmpActivityType;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the newest point whose activity type is not UNKNOWN, or null when none qualifies.
  @Override
  public Location loadMyLastTrackPointForStartService(String userId) {
    // NOT activityType = 'UNKNOWN' drops rows whose type is exactly UNKNOWN. It also drops rows
    // whose activityType is NULL, because the comparison yields NULL and NOT NULL is not true.
    // UNKNOWN_SERVICE rows are kept, since that is a different string.
    final String _sql = "SELECT * FROM locations WHERE userId = ? COLLATE NOCASE AND NOT activityType = 'UNKNOWN' ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "idStr");
      final int _cursorIndexOfRideID = CursorUtil.getColumnIndexOrThrow(_cursor, "rideID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final Location _result;
      if(_cursor.moveToFirst()) {
        _result = new Location();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _result.idStr = null;
        } else {
          _result.idStr = _cursor.getString(_cursorIndexOfIdStr);
        }
        _result.rideID = _cursor.getLong(_cursorIndexOfRideID);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        _result.lng = _cursor.getDouble(_cursorIndexOfLng);
        _result.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp);
        _result.date = _tmpDate;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _result.provider = null;
        } else {
          _result.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        final ActivityType _tmpActivityType;
        _tmpActivityType = __LocationActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
        _result.activityType = _tmpActivityType;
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
  public Location loadMyLastTrackPointWithAddress(String userId) {
    // NOT address = '' drops rows with an empty address. By the same NULL rule it also drops rows
    // whose address is NULL, while any other text counts as an address.
    final String _sql = "SELECT * FROM locations WHERE userId = ? COLLATE NOCASE AND NOT address = '' ORDER BY date DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "idStr");
      final int _cursorIndexOfRideID = CursorUtil.getColumnIndexOrThrow(_cursor, "rideID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final Location _result;
      if(_cursor.moveToFirst()) {
        _result = new Location();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _result.idStr = null;
        } else {
          _result.idStr = _cursor.getString(_cursorIndexOfIdStr);
        }
        _result.rideID = _cursor.getLong(_cursorIndexOfRideID);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        _result.lng = _cursor.getDouble(_cursorIndexOfLng);
        _result.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp);
        _result.date = _tmpDate;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _result.provider = null;
        } else {
          _result.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        final ActivityType _tmpActivityType;
        _tmpActivityType = __LocationActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
        _result.activityType = _tmpActivityType;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one point by idStr and returns null when none matches or idStr is null.
  @Override
  public Location loadTrackPoint(String idStr) {
    // There is no ORDER BY, so if several rows share an idStr, this query does not fix which one
    // moveToFirst lands on.
    final String _sql = "SELECT * FROM locations WHERE idStr = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idStr == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idStr);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "idStr");
      final int _cursorIndexOfRideID = CursorUtil.getColumnIndexOrThrow(_cursor, "rideID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final Location _result;
      if(_cursor.moveToFirst()) {
        _result = new Location();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _result.idStr = null;
        } else {
          _result.idStr = _cursor.getString(_cursorIndexOfIdStr);
        }
        _result.rideID = _cursor.getLong(_cursorIndexOfRideID);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.lat = _cursor.getDouble(_cursorIndexOfLat);
        _result.lng = _cursor.getDouble(_cursorIndexOfLng);
        _result.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp);
        _result.date = _tmpDate;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.address = null;
        } else {
          _result.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _result.provider = null;
        } else {
          _result.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        final ActivityType _tmpActivityType;
        _tmpActivityType = __LocationActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
        _result.activityType = _tmpActivityType;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Applies the same user and inclusive date filters as loadMyLocationListInDates, plus a ride
  // test.
  @Override
  public List<Location> loadMyRidesList(Date dateFrom, Date dateTo, String userId) {
    // rideID != 0 keeps only points that carry a ride id, so a row at date 150 with rideID 0 is
    // dropped even inside a 100 to 200 range.
    final String _sql = "SELECT * FROM locations WHERE userId = ? COLLATE NOCASE AND rideID != 0 AND date >= ? AND date <= ? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    final Long _tmp = DateConverter.toTimestamp(dateFrom);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1 = DateConverter.toTimestamp(dateTo);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "idStr");
      final int _cursorIndexOfRideID = CursorUtil.getColumnIndexOrThrow(_cursor, "rideID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _item.idStr = null;
        } else {
          _item.idStr = _cursor.getString(_cursorIndexOfIdStr);
        }
        _item.rideID = _cursor.getLong(_cursorIndexOfRideID);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lng = _cursor.getDouble(_cursorIndexOfLng);
        _item.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final Date _tmpDate;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp_2);
        _item.date = _tmpDate;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _item.provider = null;
        } else {
          _item.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        final ActivityType _tmpActivityType;
        _tmpActivityType = __LocationActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
        _item.activityType = _tmpActivityType;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Location> loadMyRide(long rideID) {
    // Filters on rideID alone, with no userId or date test, so every stored point with that ride
    // id comes back oldest first, whichever user it belongs to.
    final String _sql = "SELECT * FROM locations WHERE rideID =? ORDER BY date ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // rideID is a primitive long and is always bound as a value; passing 0 returns every point
    // stored with rideID 0.
    _statement.bindLong(_argIndex, rideID);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdStr = CursorUtil.getColumnIndexOrThrow(_cursor, "idStr");
      final int _cursorIndexOfRideID = CursorUtil.getColumnIndexOrThrow(_cursor, "rideID");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
      final List<Location> _result = new ArrayList<Location>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Location _item;
        _item = new Location();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfIdStr)) {
          _item.idStr = null;
        } else {
          _item.idStr = _cursor.getString(_cursorIndexOfIdStr);
        }
        _item.rideID = _cursor.getLong(_cursorIndexOfRideID);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.lat = _cursor.getDouble(_cursorIndexOfLat);
        _item.lng = _cursor.getDouble(_cursorIndexOfLng);
        _item.accuracy = _cursor.getInt(_cursorIndexOfAccuracy);
        final Date _tmpDate;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDate);
        }
        _tmpDate = DateConverter.toDate(_tmp);
        _item.date = _tmpDate;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.address = null;
        } else {
          _item.address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _item.provider = null;
        } else {
          _item.provider = _cursor.getString(_cursorIndexOfProvider);
        }
        final ActivityType _tmpActivityType;
        _tmpActivityType = __LocationActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
        _item.activityType = _tmpActivityType;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Tells Room that this class needs no converter instances supplied through the database builder,
  // because DateConverter is called through its static methods.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
