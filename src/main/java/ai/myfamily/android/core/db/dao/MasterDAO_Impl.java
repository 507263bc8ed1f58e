/*
 * Stores and reads two tables through a Room database: `master`, which holds one wide
 * profile-and-settings row, and `masterSensitive`, which holds login and secret fields. A Master
 * is written whole with INSERT OR REPLACE through an insertion adapter that binds 47 parameters.
 * On the way in, enums, booleans, lists, dates and nested objects are turned into column values by
 * converter classes, and loadMaster reverses each step when it reads back the row with id 1.
 * MasterSensitive is written either whole through a second adapter or one column at a time through
 * nine shared UPDATE statements fixed to id 1. It is read back whole or column by column through
 * single-column SELECTs on the same id. Each write runs in its own transaction, and each shared
 * statement must be acquired, bound, executed and released in that order.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.db.converters.DateConverter;
import ai.myfamily.android.core.db.converters.EnumSection;
import ai.myfamily.android.core.db.converters.EnumUnit;
import ai.myfamily.android.core.db.converters.EnumUserType;
import ai.myfamily.android.core.db.converters.LocationConverter;
import ai.myfamily.android.core.db.converters.MessageTypesConverter;
import ai.myfamily.android.core.db.converters.PermissionsConverter;
import ai.myfamily.android.core.db.converters.PurchaseInfoConverter;
import ai.myfamily.android.core.db.converters.SettingsConverter;
import ai.myfamily.android.core.model.Master;
import ai.myfamily.android.core.model.MasterSensitive;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

import java.util.Collections;
import java.util.List;

import model.ChatSortType;

/**
 * The suppression covers the raw EntityInsertionAdapter field types and the casts they imply;
 * behaviour is unchanged by it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MasterDAO_Impl implements MasterDAO {
  // Database handle that every adapter, shared statement and query runs against; transactions are
  // begun and ended on it, so all writes here share its connection rules.
  private final RoomDatabase __db;

  // Writes a whole Master row; its SQL and bind order are defined in the constructor and must stay
  // in step with loadMaster's column reads.
  private final EntityInsertionAdapter __insertionAdapterOfMaster;

  // Writes a whole MasterSensitive row; the per-column UPDATE statements below change single
  // fields of that same row afterwards.
  private final EntityInsertionAdapter __insertionAdapterOfMasterSensitive;

  // Each of the nine shared statements holds one UPDATE with a single placeholder and is reused
  // across calls; a caller must release what it acquires or later calls cannot reuse it.
  private final SharedSQLiteStatement __preparedStmtOfSetMasterLogin;

  private final SharedSQLiteStatement __preparedStmtOfSetMasterPassword;

  private final SharedSQLiteStatement __preparedStmtOfSetMasterJwt;

  private final SharedSQLiteStatement __preparedStmtOfSetMasterPushToken;

  private final SharedSQLiteStatement __preparedStmtOfSetMasterPin;

  private final SharedSQLiteStatement __preparedStmtOfSetMasterChildPassword;

  private final SharedSQLiteStatement __preparedStmtOfSetMasterPinEmail;

  private final SharedSQLiteStatement __preparedStmtOfSetMasterChildEmail;

  private final SharedSQLiteStatement __preparedStmtOfSetMasterEmergencyPin;

  // Unlike the other converters, which are called statically, permissions go through this
  // instance, shared by bind and loadMaster so a list is encoded and decoded the same way.
  private final PermissionsConverter __permissionsConverter = new PermissionsConverter();

  // Only builds the adapter and statement objects around their SQL text; no SQL is run until a
  // save, set or get method is called.
  public MasterDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaster = new EntityInsertionAdapter<Master>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder numbers used in bind, so adding or moving a
        // column means renumbering every later bindX call. nullif(?, 0) turns an id of 0 into NULL
        // so the table's key is chosen by the database, while any other id, for example 1,
        // replaces the existing row with that id because of OR REPLACE.
        return "INSERT OR REPLACE INTO `master` (`id`,`isHasPin`,`lastGroupId`,`lastSection`,`isShowGS`,`notShowMessageTypes`,`purchaseInfo`,`counterLauncher`,`currentVersion`,`currentZoom`,`settings`,`unit`,`isDriveMode`,`isRecordLocations`,`isHardRecordLocations`,`driveModeSensitivity`,`driveModeHighSpeed`,`driveModeVeryHighSpeed`,`driveServiceFrequencySec`,`locationServiceFrequencySec`,`saveHistoryDays`,`isShowPanic`,`currencyCode`,`groupSortType`,`errorPinCount`,`lastPinTime`,`pushCircle`,`personalSeq`,`lastAppVersion`,`signedPreKeyIndex`,`pid`,`login`,`name`,`avatarUrl`,`type`,`isChild`,`system`,`premiumType`,`premiumUntilTime`,`battery`,`parent`,`isMainDevice`,`permissions`,`isShowLocation`,`updated`,`lastLocation`,`privateKey`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Master value) {
        stmt.bindLong(1, value.id);
        final int _tmp;
        // Booleans are stored as the integers 1 and 0; loadMaster turns any nonzero value back
        // into true.
        _tmp = value.isHasPin ? 1 : 0;
        stmt.bindLong(2, _tmp);
        if (value.lastGroupId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lastGroupId);
        }
        final String _tmp_1;
        // The converter output decides between NULL and text, so a null section, or any section
        // the converter maps to null, ends up as a NULL column.
        _tmp_1 = EnumSection.toString(value.lastSection);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        final Integer _tmp_2;
        // isShowGS is a nullable Boolean, so it keeps three states: null binds NULL, true binds 1
        // and false binds 0, and loadMaster restores all three.
        if (value.isShowGS == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.isShowGS ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_2);
        }
        final String _tmp_3;
        // The list of hidden message types is collapsed into one text value by its converter, and
        // MessageTypesConverter.fromString rebuilds it on load.
        _tmp_3 = MessageTypesConverter.toString(value.notShowMessageTypes);
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = PurchaseInfoConverter.toString(value.purchaseInfo);
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        // Counters and numeric settings from here to placeholder 21 are primitives and are bound
        // directly, with no null handling.
        stmt.bindLong(8, value.counterLauncher);
        stmt.bindLong(9, value.currentVersion);
        stmt.bindLong(10, value.currentZoom);
        final String _tmp_5;
        _tmp_5 = SettingsConverter.toString(value.settings);
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = EnumUnit.toString(value.unit);
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.isDriveMode ? 1 : 0;
        stmt.bindLong(13, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isRecordLocations ? 1 : 0;
        stmt.bindLong(14, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isHardRecordLocations ? 1 : 0;
        stmt.bindLong(15, _tmp_9);
        stmt.bindLong(16, value.driveModeSensitivity);
        stmt.bindLong(17, value.driveModeHighSpeed);
        stmt.bindLong(18, value.driveModeVeryHighSpeed);
        stmt.bindLong(19, value.driveServiceFrequencySec);
        stmt.bindLong(20, value.locationServiceFrequencySec);
        stmt.bindLong(21, value.saveHistoryDays);
        final int _tmp_10;
        _tmp_10 = value.isShowPanic ? 1 : 0;
        stmt.bindLong(22, _tmp_10);
        if (value.currencyCode == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.currencyCode);
        }
        if (value.groupSortType == null) {
          stmt.bindNull(24);
        } else {
          // The sort type is stored by its constant name through the helper at the end of the
          // class, so TYPE_ZA is written as the text "TYPE_ZA".
          stmt.bindString(24, __GroupSortType_enumToString(value.groupSortType));
        }
        stmt.bindLong(25, value.errorPinCount);
        stmt.bindLong(26, value.lastPinTime);
        if (value.pushCircle == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.pushCircle);
        }
        // personalSeq is a nullable Long, so a missing sequence is stored as NULL rather than 0
        // and loadMaster keeps the two apart.
        if(value.personalSeq == null){
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, value.personalSeq);
        }
        stmt.bindLong(29, value.lastAppVersion);
        stmt.bindLong(30, value.signedPreKeyIndex);


        // From placeholder 31 on, several values are read through accessor methods rather than
        // fields; the placeholder numbers still follow the column list in createQuery.
        stmt.bindLong(31, value.getPid());
        if (value.login == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.login);
        }
        if (value.name == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.name);
        }
        if (value.avatarUrl == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.avatarUrl);
        }
        final String _tmp_11;
        // The user type goes through EnumUserType in both directions, so the stored text depends
        // only on that converter.
        _tmp_11 = EnumUserType.toString(value.getType());
        if (_tmp_11 == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, _tmp_11);
        }
        final int _tmp_12;
        _tmp_12 = value.isChild() ? 1 : 0;
        stmt.bindLong(36, _tmp_12);
        if (value.getSystem() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getSystem());
        }
        if (value.getPremiumType() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getPremiumType());
        }
        stmt.bindLong(39, value.getPremiumUntilTime());
        stmt.bindLong(40, value.getBattery());
        if (value.getParent() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getParent());
        }
        final int _tmp_13;
        _tmp_13 = value.isMainDevice() ? 1 : 0;
        stmt.bindLong(42, _tmp_13);
        final String _tmp_14;
        // Permissions are encoded by the shared converter instance; a null result leaves the
        // column NULL.
        _tmp_14 = __permissionsConverter.fromList(value.permissions);
        if (_tmp_14 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_14);
        }

        final int _tmp_15;
        _tmp_15 = value.isShowLocation() ? 1 : 0;
        stmt.bindLong(44, _tmp_15);
        final Long _tmp_16;
        // The updated date becomes a Long timestamp; a null date stays null and is bound as NULL.
        _tmp_16 = DateConverter.toTimestamp(value.getUpdated());
        if (_tmp_16 == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindLong(45, _tmp_16);
        }
        final String _tmp_17;
        // The last location is flattened to a single text column by LocationConverter and rebuilt
        // with fromString on load.
        _tmp_17 = LocationConverter.toString(value.lastLocation);
        if (_tmp_17 == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, _tmp_17);
        }
        // privateKey is the last placeholder, 47, and is stored as the given text or NULL.
        if (value.privateKey == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.privateKey);
        }

      }
    };
    // Writes the whole sensitive row; its ten placeholders follow the column list in createQuery
    // in the same way as the Master adapter.
    this.__insertionAdapterOfMasterSensitive = new EntityInsertionAdapter<MasterSensitive>(__db) {
      @Override
      public String createQuery() {
        // The same nullif(?, 0) rule applies: an id of 0 lets the database pick the key, and id 1
        // replaces the row that every getter and setter below works on.
        return "INSERT OR REPLACE INTO `masterSensitive` (`id`,`login`,`password`,`jwtToken`,`pushToken`,`pin`,`emergencyPin`,`emailRestorePin`,`passwordChild`,`emailRestoreChild`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MasterSensitive value) {
        // Every text field after the id may be null and is then bound as NULL, so saving an object
        // with a null field clears that column.
        stmt.bindLong(1, value.id);
        if (value.getLogin() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogin());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        if (value.getJwtToken() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJwtToken());
        }
        if (value.getPushToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPushToken());
        }
        if (value.getPin() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPin());
        }
        // emergencyPin is read from the field directly while the other values go through getters;
        // either way the value lands in placeholder 7.
        if (value.emergencyPin == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.emergencyPin);
        }
        if (value.getEmailRestorePin() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmailRestorePin());
        }
        if (value.getPasswordChild() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPasswordChild());
        }
        if (value.getEmailRestoreChild() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEmailRestoreChild());
        }
      }
    };
    // Every UPDATE is fixed to WHERE id = 1. If no row with id 1 exists yet, the statement changes
    // nothing, so a MasterSensitive with id 1 has to be saved before these setters have any
    // effect.
    this.__preparedStmtOfSetMasterLogin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only masterSensitive.login; the login column of the master table is written only
        // through save(Master).
        final String _query = "UPDATE masterSensitive SET login = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetMasterPassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE masterSensitive SET password = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetMasterJwt = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE masterSensitive SET jwtToken = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetMasterPushToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE masterSensitive SET pushToken = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetMasterPin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE masterSensitive SET pin = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetMasterChildPassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE masterSensitive SET passwordChild = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetMasterPinEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE masterSensitive SET emailRestorePin = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetMasterChildEmail = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE masterSensitive SET emailRestoreChild = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetMasterEmergencyPin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE masterSensitive SET emergencyPin = ? WHERE id = 1";
        return _query;
      }
    };
  }


  // Inserts or replaces one Master row inside a transaction. setTransactionSuccessful is reached
  // only if insert returns normally, so endTransaction in finally commits on success and rolls
  // back if insert throws. assertNotSuspendingTransaction makes Room reject a call made from
  // inside a coroutine-style suspending transaction.
  @Override
  public void save(final Master master) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMaster.insert(master);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Follows the same transaction pattern as save(Master), but for the sensitive table, so a failed
  // insert leaves the previous row untouched.
  @Override
  public void save(final MasterSensitive sensitive) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMasterSensitive.insert(sensitive);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared statement, binds the value, runs it in a transaction, then ends the
  // transaction and releases the statement in finally. Releasing after endTransaction means the
  // statement is handed back even when the update throws.
  @Override
  public void setMasterLogin(final String login) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMasterLogin.acquire();
    // The UPDATE has a single placeholder, so the argument index is always 1.
    int _argIndex = 1;
    // Passing null clears the stored login by binding SQL NULL instead of a string.
    if (login == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, login);
    }
    __db.beginTransaction();
    try {
      // The returned row count is ignored; it is 0 when no row with id 1 exists, and the caller is
      // not told.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMasterLogin.release(_stmt);
    }
  }

  // Writes masterSensitive.pin for row 1 with the same acquire, bind, execute and release sequence
  // as setMasterLogin; null clears the column.
  @Override
  public void setMasterPin(final String pin) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMasterPin.acquire();
    int _argIndex = 1;
    if (pin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pin);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMasterPin.release(_stmt);
    }
  }

  // Writes emergencyPin for row 1; like the other setters, it has no effect until a sensitive row
  // with id 1 exists.
  @Override
  public void setMasterEmergencyPin(final String pin) {

    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMasterEmergencyPin.acquire();
    int _argIndex = 1;
    if (pin == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pin);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMasterEmergencyPin.release(_stmt);
    }
  }

  // Stores the child password in the passwordChild column of row 1; a null argument stores NULL.
  @Override
  public void setMasterChildPassword(final String password) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMasterChildPassword.acquire();
    int _argIndex = 1;
    if (password == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, password);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMasterChildPassword.release(_stmt);
    }
  }

  // Writes the emailRestorePin column; this method name and the column name differ, so a change in
  // one needs a check on the other.
  @Override
  public void setMasterPinEmail(final String email) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMasterPinEmail.acquire();
    int _argIndex = 1;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMasterPinEmail.release(_stmt);
    }
  }

  // Writes the emailRestoreChild column of row 1 through its own shared statement.
  @Override
  public void setMasterChildEmail(final String email) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMasterChildEmail.acquire();
    int _argIndex = 1;
    if (email == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, email);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMasterChildEmail.release(_stmt);
    }
  }

  // Replaces the stored jwtToken for row 1; passing null removes it, and getMasterJwt then returns
  // null.
  @Override
  public void setMasterJwt(final String jwtToken) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMasterJwt.acquire();
    int _argIndex = 1;
    if (jwtToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jwtToken);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMasterJwt.release(_stmt);
    }
  }

  // Stores the push token in row 1 of masterSensitive; the master table has no column for it.
  @Override
  public void setMasterPushToken(final String pushToken) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMasterPushToken.acquire();
    int _argIndex = 1;
    if (pushToken == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, pushToken);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMasterPushToken.release(_stmt);
    }
  }

  // Writes the password column of row 1; the child password is kept separately through
  // setMasterChildPassword.
  @Override
  public void setMasterPassword(final String password) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetMasterPassword.acquire();
    int _argIndex = 1;
    if (password == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, password);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetMasterPassword.release(_stmt);
    }
  }


  // Reads one column of row 1 without loading the whole entity. The query has no bind arguments,
  // hence the 0 passed to acquire. A missing row and a NULL column both return null, so callers
  // cannot tell the two apart.
  @Override
  public String getMasterLogin() {
    final String _sql = "SELECT login FROM masterSensitive WHERE id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      // moveToFirst returns false when no row with id 1 exists, which is the empty case handled
      // below.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released, and both happen on every path,
      // including when getString throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same single-column read as getMasterLogin, but on the password column; it returns
  // null when the row or the value is missing.
  @Override
  public String getMasterPassword() {
    final String _sql = "SELECT password FROM masterSensitive WHERE id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  // Returns the stored jwtToken of row 1, or null when there is no row or no token.
  @Override
  public String getMasterJwt() {
    final String _sql = "SELECT jwtToken FROM masterSensitive WHERE id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  // Reads the pushToken column of row 1; it returns null before any sensitive row has been saved.
  @Override
  public String getMasterPushToken() {
    final String _sql = "SELECT pushToken FROM masterSensitive WHERE id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  // The extra braces only scope the local variables; the read works exactly like getMasterLogin,
  // on the pin column.
  @Override
  public String getMasterPin() {
    {
      final String _sql = "SELECT pin FROM masterSensitive WHERE id = 1 LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = __db.query(_statement, null);
      try {
        final String _result;
        if(_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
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

  // Reads emergencyPin of row 1 in the same way; the result is null both when it was never set and
  // when it was cleared with null.
  @Override
  public String getMasterEmergencyPin() {
    {
      final String _sql = "SELECT emergencyPin FROM masterSensitive WHERE id = 1 LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = __db.query(_statement, null);
      try {
        final String _result;
        if(_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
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

  // Returns the passwordChild column of row 1, or null.
  @Override
  public String getMasterChildPassword() {
    {
      final String _sql = "SELECT passwordChild FROM masterSensitive WHERE id = 1 LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = __db.query(_statement, null);
      try {
        final String _result;
        if(_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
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

  // Reads the emailRestorePin column, the counterpart of setMasterPinEmail.
  @Override
  public String getMasterPinEmail() {
    {
      final String _sql = "SELECT emailRestorePin FROM masterSensitive WHERE id = 1 LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = __db.query(_statement, null);
      try {
        final String _result;
        if(_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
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

  // Reads the emailRestoreChild column, the counterpart of setMasterChildEmail.
  @Override
  public String getMasterChildEmail() {
    {
      final String _sql = "SELECT emailRestoreChild FROM masterSensitive WHERE id = 1 LIMIT 1";
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
      __db.assertNotSuspendingTransaction();
      final Cursor _cursor = __db.query(_statement, null);
      try {
        final String _result;
        if(_cursor.moveToFirst()) {
          if (_cursor.isNull(0)) {
            _result = null;
          } else {
            _result = _cursor.getString(0);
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

  // Loads the master row with id 1 and rebuilds a Master from its columns, or returns null when
  // that row does not exist. Column positions are looked up by name first, so the column order of
  // SELECT * does not matter. A column missing from the table makes getColumnIndexOrThrow throw
  // before any row is read.
  @Override
  public Master loadMaster() {
    final String _sql = "SELECT * FROM master WHERE id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIsHasPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isHasPin");
      final int _cursorIndexOfLastGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastGroupId");
      final int _cursorIndexOfLastSection = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSection");
      final int _cursorIndexOfIsShowGS = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowGS");
      final int _cursorIndexOfNotShowMessageTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "notShowMessageTypes");
      final int _cursorIndexOfPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseInfo");
      final int _cursorIndexOfCounterLauncher = CursorUtil.getColumnIndexOrThrow(_cursor, "counterLauncher");
      final int _cursorIndexOfCurrentVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "currentVersion");
      final int _cursorIndexOfCurrentZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "currentZoom");
      final int _cursorIndexOfSettings = CursorUtil.getColumnIndexOrThrow(_cursor, "settings");
      final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _cursorIndexOfIsDriveMode = CursorUtil.getColumnIndexOrThrow(_cursor, "isDriveMode");
      final int _cursorIndexOfIsRecordLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecordLocations");
      final int _cursorIndexOfIsHardRecordLocations = CursorUtil.getColumnIndexOrThrow(_cursor, "isHardRecordLocations");
      final int _cursorIndexOfDriveModeSensitivity = CursorUtil.getColumnIndexOrThrow(_cursor, "driveModeSensitivity");
      final int _cursorIndexOfDriveModeHighSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "driveModeHighSpeed");
      final int _cursorIndexOfDriveModeVeryHighSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "driveModeVeryHighSpeed");
      final int _cursorIndexOfDriveServiceFrequencySec = CursorUtil.getColumnIndexOrThrow(_cursor, "driveServiceFrequencySec");
      final int _cursorIndexOfLocationServiceFrequencySec = CursorUtil.getColumnIndexOrThrow(_cursor, "locationServiceFrequencySec");
      final int _cursorIndexOfSaveHistoryDays = CursorUtil.getColumnIndexOrThrow(_cursor, "saveHistoryDays");
      final int _cursorIndexOfIsShowPanic = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowPanic");
      final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode");
      final int _cursorIndexOfGroupSortType = CursorUtil.getColumnIndexOrThrow(_cursor, "groupSortType");
      final int _cursorIndexOfErrorPinCount = CursorUtil.getColumnIndexOrThrow(_cursor, "errorPinCount");
      final int _cursorIndexOfLastPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPinTime");
      final int _cursorIndexOfPushCircle = CursorUtil.getColumnIndexOrThrow(_cursor, "pushCircle");
      final int _cursorIndexOfPersonalSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "personalSeq");
      final int _cursorIndexOfLastAppVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppVersion");
      final int _cursorIndexOfSignedPreKeyIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeyIndex");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
      final int _cursorIndexOfPremiumType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumType");
      final int _cursorIndexOfPremiumUntilTime = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumUntilTime");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainDevice");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfShowLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLocation");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocation");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");

      final Master _result;
      // Only the first row is read; LIMIT 1 and the id filter mean there is at most one anyway.
      if(_cursor.moveToFirst()) {
        _result = new Master();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsHasPin);
        // Any nonzero integer reads back as true, so a stored 2 would also become true.
        _result.isHasPin = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfLastGroupId)) {
          _result.lastGroupId = null;
        } else {
          _result.lastGroupId = _cursor.getString(_cursorIndexOfLastGroupId);
        }
        // A NULL section column is passed to the converter as null, which decides what value
        // lastSection gets.
        _result.lastSection = EnumSection.toType(_cursor.isNull(_cursorIndexOfLastSection) ? null : _cursor.getString(_cursorIndexOfLastSection));
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsShowGS)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsShowGS);
        }
        // The nullable Integer keeps isShowGS three-valued: NULL gives null, 0 gives false and any
        // other number gives true.
        _result.isShowGS = _tmp_1 == null ? null : _tmp_1 != 0;
        _result.notShowMessageTypes = MessageTypesConverter.fromString(_cursor.isNull(_cursorIndexOfNotShowMessageTypes) ? null : _cursor.getString(_cursorIndexOfNotShowMessageTypes));
        _result.purchaseInfo = PurchaseInfoConverter.fromString(_cursor.isNull(_cursorIndexOfPurchaseInfo) ? null : _cursor.getString(_cursorIndexOfPurchaseInfo));
        // Primitive columns are read directly; a NULL in one of them would be read as 0 by the
        // cursor rather than as null.
        _result.counterLauncher = _cursor.getInt(_cursorIndexOfCounterLauncher);
        _result.currentVersion = _cursor.getInt(_cursorIndexOfCurrentVersion);
        _result.currentZoom = _cursor.getInt(_cursorIndexOfCurrentZoom);
        _result.settings = SettingsConverter.fromString(_cursor.isNull(_cursorIndexOfSettings) ? null : _cursor.getString(_cursorIndexOfSettings));
        _result.unit = EnumUnit.toType(_cursor.isNull(_cursorIndexOfUnit) ? null : _cursor.getString(_cursorIndexOfUnit));
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDriveMode);
        _result.isDriveMode = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsRecordLocations);
        _result.isRecordLocations = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsHardRecordLocations);
        _result.isHardRecordLocations = _tmp_4 != 0;
        _result.driveModeSensitivity = _cursor.getInt(_cursorIndexOfDriveModeSensitivity);
        _result.driveModeHighSpeed = _cursor.getInt(_cursorIndexOfDriveModeHighSpeed);
        _result.driveModeVeryHighSpeed = _cursor.getInt(_cursorIndexOfDriveModeVeryHighSpeed);
        _result.driveServiceFrequencySec = _cursor.getInt(_cursorIndexOfDriveServiceFrequencySec);
        _result.locationServiceFrequencySec = _cursor.getInt(_cursorIndexOfLocationServiceFrequencySec);
        // saveHistoryDays is read as a long, while the neighbouring numeric settings are read as
        // int.
        _result.saveHistoryDays = _cursor.getLong(_cursorIndexOfSaveHistoryDays);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsShowPanic);
        _result.isShowPanic = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
          _result.currencyCode = null;
        } else {
          _result.currencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
        }
        // The stored text goes through the helper below; text that names no ChatSortType constant
        // throws IllegalArgumentException and aborts the whole load.
        _result.groupSortType = __GroupSortType_stringToEnum(_cursor.getString(_cursorIndexOfGroupSortType));
        _result.errorPinCount = _cursor.getInt(_cursorIndexOfErrorPinCount);
        _result.lastPinTime = _cursor.getLong(_cursorIndexOfLastPinTime);
        if (_cursor.isNull(_cursorIndexOfPushCircle)) {
          _result.pushCircle = null;
        } else {
          _result.pushCircle = _cursor.getString(_cursorIndexOfPushCircle);
        }
        // personalSeq keeps NULL as null, mirroring the null check in bind, so an unset sequence
        // does not come back as 0.
        if (_cursor.isNull(_cursorIndexOfPersonalSeq)) {
          _result.personalSeq = null;
        } else {
          _result.personalSeq = _cursor.getLong(_cursorIndexOfPersonalSeq);
        }
        _result.lastAppVersion = _cursor.getInt(_cursorIndexOfLastAppVersion);
        _result.signedPreKeyIndex = _cursor.getInt(_cursorIndexOfSignedPreKeyIndex);

        // From here on, several values are set through setters rather than fields, matching the
        // accessor calls used in bind for the same columns.
        _result.setPid(_cursor.getLong(_cursorIndexOfPid));

        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.login = null;
        } else {
          _result.login = _cursor.getString(_cursorIndexOfLogin);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _result.avatarUrl = null;
        } else {
          _result.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        // The user type text goes back through EnumUserType, the same converter used on write.
        _result.setType(EnumUserType.toType(_cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType)));
        _result.setChild(_cursor.getInt(_cursorIndexOfChild) != 0);
        if (_cursor.isNull(_cursorIndexOfSystem)) {
          _result.setSystem(null);
        } else {
          _result.setSystem(_cursor.getString(_cursorIndexOfSystem));
        }
        if (_cursor.isNull(_cursorIndexOfPremiumType)) {
          _result.setPremiumType(null);
        } else {
          _result.setPremiumType(_cursor.getString(_cursorIndexOfPremiumType));
        }
        _result.setPremiumUntilTime(_cursor.getLong(_cursorIndexOfPremiumUntilTime));
        _result.setBattery(_cursor.getInt(_cursorIndexOfBattery));
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _result.setParent(null);
        } else {
          _result.setParent(_cursor.getString(_cursorIndexOfParent));
        }
        _result.setMainDevice(_cursor.getInt(_cursorIndexOfMainDevice) != 0);
        final String _tmp_6;
        _tmp_6 = _cursor.isNull(_cursorIndexOfPermissions) ? null : _cursor.getString(_cursorIndexOfPermissions);
        // The permissions text is decoded by the shared converter instance; a NULL column is
        // handed over as null.
        _result.permissions = __permissionsConverter.toList(_tmp_6);
        _result.setShowLocation(_cursor.getInt(_cursorIndexOfShowLocation) != 0);
        final Long _tmp_7;
        _tmp_7 = _cursor.isNull(_cursorIndexOfUpdated) ? null : _cursor.getLong(_cursorIndexOfUpdated);
        // The timestamp is turned back into a date by DateConverter, and a NULL column is passed
        // as null.
        _result.setUpdated(DateConverter.toDate(_tmp_7));
        // The last location text is rebuilt by LocationConverter, which also receives null for a
        // NULL column.
        _result.lastLocation = LocationConverter.fromString(_cursor.isNull(_cursorIndexOfLastLocation) ? null : _cursor.getString(_cursorIndexOfLastLocation));


        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _result.privateKey = null;
        } else {
          _result.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }

      } else {
        // No row with id 1 means no Master at all, so callers must handle null before the first
        // save.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads the whole sensitive row with id 1, or null when it has not been saved yet, using the
  // same look-up-by-name pattern as loadMaster. Each text column maps NULL to null through the
  // matching setter or field.
  @Override
  public MasterSensitive loadMasterSensitive() {

    final String _sql = "SELECT * FROM masterSensitive WHERE id = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfPushToken = CursorUtil.getColumnIndexOrThrow(_cursor, "pushToken");
      final int _cursorIndexOfPin = CursorUtil.getColumnIndexOrThrow(_cursor, "pin");
      final int _cursorIndexOfEmergencyPin = CursorUtil.getColumnIndexOrThrow(_cursor, "emergencyPin");
      final int _cursorIndexOfEmailRestorePin = CursorUtil.getColumnIndexOrThrow(_cursor, "emailRestorePin");
      final int _cursorIndexOfPassChild = CursorUtil.getColumnIndexOrThrow(_cursor, "passwordChild");
      final int _cursorIndexOfEmailRestoreChild = CursorUtil.getColumnIndexOrThrow(_cursor, "emailRestoreChild");

      final MasterSensitive _result;
      // At most one row can match, since the query filters on id 1 with LIMIT 1.
      if(_cursor.moveToFirst()) {
        _result = new MasterSensitive();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.setLogin(null);
        } else {
          _result.setLogin(_cursor.getString(_cursorIndexOfLogin));
        }
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _result.setPassword(null);
        } else {
          _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
        }
        if (_cursor.isNull(_cursorIndexOfJwtToken)) {
          _result.setJwtToken(null);
        } else {
          _result.setJwtToken(_cursor.getString(_cursorIndexOfJwtToken));
        }
        if (_cursor.isNull(_cursorIndexOfPushToken)) {
          _result.setPushToken(null);
        } else {
          _result.setPushToken(_cursor.getString(_cursorIndexOfPushToken));
        }
        if (_cursor.isNull(_cursorIndexOfPin)) {
          _result.setPin(null);
        } else {
          _result.setPin(_cursor.getString(_cursorIndexOfPin));
        }
        // emergencyPin is assigned to the field directly, matching the direct field read in the
        // insertion adapter.
        if (_cursor.isNull(_cursorIndexOfEmergencyPin)) {
          _result.emergencyPin = null;
        } else {
          _result.emergencyPin = _cursor.getString(_cursorIndexOfEmergencyPin);
        }
        if (_cursor.isNull(_cursorIndexOfEmailRestorePin)) {
          _result.setEmailRestorePin(null);
        } else {
          _result.setEmailRestorePin(_cursor.getString(_cursorIndexOfEmailRestorePin));
        }
        if (_cursor.isNull(_cursorIndexOfPassChild)) {
          _result.setPasswordChild(null);
        } else {
          _result.setPasswordChild(_cursor.getString(_cursorIndexOfPassChild));
        }
        if (_cursor.isNull(_cursorIndexOfEmailRestoreChild)) {
          _result.setEmailRestoreChild(null);
        } else {
          _result.setEmailRestoreChild(_cursor.getString(_cursorIndexOfEmailRestoreChild));
        }
      } else {
        // A missing row gives null here too, while the single-column getters give null for each
        // field in the same case.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Maps each ChatSortType to its exact constant name, so TYPE_LATEST_MESSAGE becomes
  // "TYPE_LATEST_MESSAGE". A null value passes through as null, and any constant not listed here
  // throws IllegalArgumentException, which aborts save(Master).
  private String __GroupSortType_enumToString(ChatSortType _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case TYPE_AZ: return "TYPE_AZ";
        case TYPE_ZA: return "TYPE_ZA";
        case TYPE_LATEST_MESSAGE: return "TYPE_LATEST_MESSAGE";
        default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // Reverses the mapping above with exact, case-sensitive matches, so "TYPE_AZ" gives
  // ChatSortType.TYPE_AZ while "type_az" throws IllegalArgumentException. A null value gives null.
  private ChatSortType __GroupSortType_stringToEnum(String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "TYPE_AZ": return ChatSortType.TYPE_AZ;
        case "TYPE_ZA": return ChatSortType.TYPE_ZA;
        case "TYPE_LATEST_MESSAGE": return ChatSortType.TYPE_LATEST_MESSAGE;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Returns an empty list, so the database builder does not have to supply any converter instances
  // for this DAO; the converters it uses are called statically or created in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
