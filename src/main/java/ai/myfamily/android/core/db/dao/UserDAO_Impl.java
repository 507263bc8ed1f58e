/*
 * Saves, updates, deletes and reads User rows in the SQLite table `user` through Room, converting
 * each User field to a column value and back again. Writes go through three adapters built once in
 * the constructor, each pairing one SQL statement with a bind method that fills its placeholders
 * from a User. Each of the three write methods runs its adapter inside its own transaction, which
 * commits only if the adapter call returns normally. Most reads acquire a pooled RoomSQLiteQuery,
 * bind the login where the SQL has a placeholder, copy each cursor row into a new User using the
 * converters in reverse, and then close the cursor and release the statement. LoadUserLiveData
 * keeps its bound statement for as long as its LiveData lives and re-reads the row when the `user`
 * table changes.
 */
package ai.myfamily.android.core.db.dao;

import ai.myfamily.android.core.db.converters.DateConverter;
import ai.myfamily.android.core.db.converters.ECPublicConverter;
import ai.myfamily.android.core.db.converters.EnumUserType;
import ai.myfamily.android.core.db.converters.LocationConverter;
import ai.myfamily.android.core.db.converters.PermissionsConverter;
import ai.myfamily.android.core.db.converters.SenderKeyConverter;
import ai.myfamily.android.core.model.User;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The adapter fields are declared with raw types, so the calls made on them are unchecked; the
 * suppression keeps those warnings out of the build without changing behaviour.
 */
@SuppressWarnings("unchecked")
public final class UserDAO_Impl implements UserDAO {
  /**
   * The one database every method here queries, opens transactions on and passes to the adapters.
   * All reads and writes therefore share its connection pool and its invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and its bind logic for save. The adapter keeps one
   * compiled statement and rebinds it on each call instead of preparing the SQL again every time.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Unlike the other converters, which are called statically, this one is an instance. The same
   * object is used by the insert and update binders and by every reader, so any state it kept
   * would be shared by all of them.
   */
  private final PermissionsConverter __permissionsConverter = new PermissionsConverter();

  /**
   * Holds the DELETE statement used by delete. Its bind method needs only the two columns in its
   * WHERE clause, not the whole row.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUser;

  /**
   * Holds the UPDATE statement used by update. Its bind method fills all 28 columns and then the
   * two WHERE keys, 30 values in total.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  /**
   * Builds the three write adapters around the given database. Each anonymous subclass only
   * supplies SQL text and a bind method; the adapter base classes acquire, execute and reuse the
   * compiled statements.
   */
  public UserDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter maps every persisted User field to one positional parameter. The bind
    // indices below must stay in the same order as the column list in createQuery.
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // There are 28 columns and 28 placeholders. OR REPLACE means a row that collides with a
        // uniqueness constraint on the table is deleted and the new row is written in its place,
        // so calling save on an existing user overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `user` (`address`,`countMessage`,`lastUpdated`,`isOnline`,`regId`,`signedPreKeyId`,`signedPreKey`,`signedPreKeySignature`,`preKeyId`,`preKeyPublicKey`,`skdm`,`pid`,`login`,`name`,`avatarUrl`,`type`,`isChild`,`system`,`premiumType`,`premiumUntilTime`,`battery`,`parent`,`isMainDevice`,`permissions`,`isShowLocation`,`updated`,`lastLocation`,`privateKey`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Each nullable string is bound as SQL NULL when absent. A null would fail if passed to
        // bindString, so the explicit branch is needed.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        // The count is a Java primitive, so it can't be null and is always bound as a number.
        stmt.bindLong(2, value.getCountMessage());
        final Long _tmp;
        // The date is read straight from the public field and turned into a Long by DateConverter.
        // When the converter returns null, the column gets SQL NULL instead.
        _tmp = DateConverter.toTimestamp(value.lastUpdated);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final int _tmp_1;
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers turn any nonzero value back into true.
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        // The registration id and the signed pre-key id are primitives and are bound directly as
        // integers.
        stmt.bindLong(5, value.getRegId());
        stmt.bindLong(6, value.getSignedPreKeyId());
        final byte[] _tmp_2;
        // The public key object is turned into bytes by ECPublicConverter and stored as a BLOB. A
        // null result, such as from an absent key, is stored as NULL.
        _tmp_2 = ECPublicConverter.toBytes(value.getSignedPreKey());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, _tmp_2);
        }
        // The signature is already a byte array, so it is stored without any converter and read
        // back unchanged as a BLOB.
        if (value.getSignedPreKeySignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getSignedPreKeySignature());
        }
        // Like the other primitive ids, preKeyId is always bound as a number, never NULL.
        stmt.bindLong(9, value.getPreKeyId());
        final byte[] _tmp_3;
        // The second public key goes through the same byte converter as signedPreKey and lands in
        // column 10.
        _tmp_3 = ECPublicConverter.toBytes(value.getPreKeyPublicKey());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, _tmp_3);
        }
        final String _tmp_4;
        // The skdm field is serialized to text by SenderKeyConverter, and a null result becomes
        // NULL. The readers call fromString on the same column to rebuild it.
        _tmp_4 = SenderKeyConverter.toString(value.skdm);
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        // pid is one of the two values the delete and update statements match on, so the value
        // written here is the one later used to find this row again.
        stmt.bindLong(12, value.getPid());
        // The login is the second matching key and is also what every lookup method filters on.
        if (value.login == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.login);
        }
        if (value.name == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.name);
        }
        if (value.avatarUrl == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.avatarUrl);
        }
        final String _tmp_5;
        // The user type is stored as the text that EnumUserType produces. Reading it back goes
        // through EnumUserType.toType on the same string.
        _tmp_5 = EnumUserType.toString(value.getType());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        // isChild follows the same 1 and 0 encoding as the other flags.
        final int _tmp_6;
        _tmp_6 = value.isChild() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        if (value.getSystem() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSystem());
        }
        if (value.getPremiumType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPremiumType());
        }
        // premiumUntilTime is a long and battery is an int. Both are bound as plain integers with
        // no conversion.
        stmt.bindLong(20, value.getPremiumUntilTime());
        stmt.bindLong(21, value.getBattery());
        // parent holds text that getDevices compares against a login, so a child device's row
        // points at another user's login here.
        if (value.getParent() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getParent());
        }
        final int _tmp_7;
        // isMainDevice is stored as 1 or 0.
        _tmp_7 = value.isMainDevice() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        final String _tmp_8;
        // The permissions list is flattened to one string by the shared converter instance. The
        // readers call toList on that same converter to restore it.
        _tmp_8 = __permissionsConverter.fromList(value.permissions);
        if (_tmp_8 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_8);
        }
        final int _tmp_9;
        // isShowLocation is encoded as 1 or 0 like the other flags.
        _tmp_9 = value.isShowLocation() ? 1 : 0;
        stmt.bindLong(25, _tmp_9);
        final Long _tmp_10;
        // updated goes through the same DateConverter as lastUpdated but is read with its getter
        // rather than the field.
        _tmp_10 = DateConverter.toTimestamp(value.getUpdated());
        if (_tmp_10 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_10);
        }
        final String _tmp_11;
        // The last location object is serialized to text by LocationConverter, and a null result
        // becomes NULL.
        _tmp_11 = LocationConverter.toString(value.lastLocation);
        if (_tmp_11 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_11);
        }
        // The private key string is stored as text exactly as held in the field, with no
        // converter, and is read back the same way.
        if (value.privateKey == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.privateKey);
        }
      }
    };
    // The delete adapter identifies the row only by pid and login. The other fields of the passed
    // User have no effect on which row is removed.
    this.__deletionAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // The comparison uses SQLite's default case-sensitive collation, unlike the NOCASE lookups
        // below, so the login must match exactly. Because `login = NULL` is never true in SQL, a
        // User with a null login deletes nothing.
        return "DELETE FROM `user` WHERE `pid` = ? AND `login` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // The bind order matches the WHERE clause: pid goes in parameter 1 and login in parameter
        // 2.
        stmt.bindLong(1, value.getPid());
        if (value.login == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.login);
        }
      }
    };
    // The update adapter rewrites every column of the row found by the User's own pid and login.
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo only this statement; the
        // surrounding transaction in update then ends without being marked successful. pid and
        // login appear both in SET and in WHERE with the same values, so they never change the
        // row's key.
        return "UPDATE OR ABORT `user` SET `address` = ?,`countMessage` = ?,`lastUpdated` = ?,`isOnline` = ?,`regId` = ?,`signedPreKeyId` = ?,`signedPreKey` = ?,`signedPreKeySignature` = ?,`preKeyId` = ?,`preKeyPublicKey` = ?,`skdm` = ?,`pid` = ?,`login` = ?,`name` = ?,`avatarUrl` = ?,`type` = ?,`isChild` = ?,`system` = ?,`premiumType` = ?,`premiumUntilTime` = ?,`battery` = ?,`parent` = ?,`isMainDevice` = ?,`permissions` = ?,`isShowLocation` = ?,`updated` = ?,`lastLocation` = ?,`privateKey` = ? WHERE `pid` = ? AND `login` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Parameters 1 to 28 are bound exactly as in the insert adapter, in the same column order,
        // so any change to one binder must be mirrored in the other.
        if (value.getAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAddress());
        }
        stmt.bindLong(2, value.getCountMessage());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.lastUpdated);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isOnline() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        stmt.bindLong(5, value.getRegId());
        stmt.bindLong(6, value.getSignedPreKeyId());
        final byte[] _tmp_2;
        _tmp_2 = ECPublicConverter.toBytes(value.getSignedPreKey());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindBlob(7, _tmp_2);
        }
        if (value.getSignedPreKeySignature() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindBlob(8, value.getSignedPreKeySignature());
        }
        stmt.bindLong(9, value.getPreKeyId());
        final byte[] _tmp_3;
        _tmp_3 = ECPublicConverter.toBytes(value.getPreKeyPublicKey());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindBlob(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = SenderKeyConverter.toString(value.skdm);
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        stmt.bindLong(12, value.getPid());
        if (value.login == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.login);
        }
        if (value.name == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.name);
        }
        if (value.avatarUrl == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.avatarUrl);
        }
        final String _tmp_5;
        _tmp_5 = EnumUserType.toString(value.getType());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.isChild() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        if (value.getSystem() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSystem());
        }
        if (value.getPremiumType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getPremiumType());
        }
        stmt.bindLong(20, value.getPremiumUntilTime());
        stmt.bindLong(21, value.getBattery());
        if (value.getParent() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getParent());
        }
        final int _tmp_7;
        _tmp_7 = value.isMainDevice() ? 1 : 0;
        stmt.bindLong(23, _tmp_7);
        final String _tmp_8;
        _tmp_8 = __permissionsConverter.fromList(value.permissions);
        if (_tmp_8 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_8);
        }
        final int _tmp_9;
        _tmp_9 = value.isShowLocation() ? 1 : 0;
        stmt.bindLong(25, _tmp_9);
        final Long _tmp_10;
        _tmp_10 = DateConverter.toTimestamp(value.getUpdated());
        if (_tmp_10 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = LocationConverter.toString(value.lastLocation);
        if (_tmp_11 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_11);
        }
        if (value.privateKey == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.privateKey);
        }
        // Parameters 29 and 30 repeat pid and login for the WHERE clause. For example, a User with
        // pid 7 and login "kid" sets every column and then updates only the row whose pid is 7 and
        // whose login is exactly "kid".
        stmt.bindLong(29, value.getPid());
        if (value.login == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.login);
        }
      }
    };
  }

  /**
   * Maps the current cursor row to a User while allowing any column to be missing. It is used only
   * by getUsersViaQuery, where the caller's query may select a subset of the columns or add
   * others.
   */
  private User __entityCursorConverter_aiMyfamilyAndroidCoreModelUser(
      Cursor cursor) {
    // getColumnIndex returns -1 for a column the cursor doesn't have, rather than throwing. Each
    // field below is set only when its index is not -1.
    final int _cursorIndexOfAddress = cursor.getColumnIndex("address");
    final int _cursorIndexOfCountMessage = cursor.getColumnIndex("countMessage");
    final int _cursorIndexOfLastUpdated = cursor.getColumnIndex("lastUpdated");
    final int _cursorIndexOfIsOnline = cursor.getColumnIndex("isOnline");
    final int _cursorIndexOfRegId = cursor.getColumnIndex("regId");
    final int _cursorIndexOfSignedPreKeyId = cursor.getColumnIndex("signedPreKeyId");
    final int _cursorIndexOfSignedPreKey = cursor.getColumnIndex("signedPreKey");
    final int _cursorIndexOfSignedPreKeySignature = cursor.getColumnIndex("signedPreKeySignature");
    final int _cursorIndexOfPreKeyId = cursor.getColumnIndex("preKeyId");
    final int _cursorIndexOfPreKeyPublicKey = cursor.getColumnIndex("preKeyPublicKey");
    final int _cursorIndexOfSkdm = cursor.getColumnIndex("skdm");
    final int _cursorIndexOfPid = cursor.getColumnIndex("pid");
    final int _cursorIndexOfLogin = cursor.getColumnIndex("login");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    final int _cursorIndexOfAvatarUrl = cursor.getColumnIndex("avatarUrl");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfIsChild = cursor.getColumnIndex("isChild");
    final int _cursorIndexOfSystem = cursor.getColumnIndex("system");
    final int _cursorIndexOfPremiumType = cursor.getColumnIndex("premiumType");
    final int _cursorIndexOfPremiumUntilTime = cursor.getColumnIndex("premiumUntilTime");
    final int _cursorIndexOfBattery = cursor.getColumnIndex("battery");
    final int _cursorIndexOfParent = cursor.getColumnIndex("parent");
    final int _cursorIndexOfIsMainDevice = cursor.getColumnIndex("isMainDevice");
    final int _cursorIndexOfPermissions = cursor.getColumnIndex("permissions");
    final int _cursorIndexOfIsShowLocation = cursor.getColumnIndex("isShowLocation");
    final int _cursorIndexOfUpdated = cursor.getColumnIndex("updated");
    final int _cursorIndexOfLastLocation = cursor.getColumnIndex("lastLocation");
    final int _cursorIndexOfPrivateKey = cursor.getColumnIndex("privateKey");
    // Starts from a default User, so every field whose column is absent keeps the value that the
    // no-argument constructor gives it.
    final User _entity = new User();
    if (_cursorIndexOfAddress != -1) {
      final String _tmp;
      if (cursor.isNull(_cursorIndexOfAddress)) {
        _tmp = null;
      } else {
        _tmp = cursor.getString(_cursorIndexOfAddress);
      }
      _entity.setAddress(_tmp);
    }
    if (_cursorIndexOfCountMessage != -1) {
      final int _tmp_1;
      // Integer columns are read without a null check, since the write side always binds a number
      // for them.
      _tmp_1 = cursor.getInt(_cursorIndexOfCountMessage);
      _entity.setCountMessage(_tmp_1);
    }
    if (_cursorIndexOfLastUpdated != -1) {
      final Long _tmp_3;
      if (cursor.isNull(_cursorIndexOfLastUpdated)) {
        _tmp_3 = null;
      } else {
        _tmp_3 = cursor.getLong(_cursorIndexOfLastUpdated);
      }
      // A NULL column is passed to the converter as a null Long, and the converter's result is
      // assigned unchanged, whatever it yields for null.
      _entity.lastUpdated = DateConverter.toDate(_tmp_3);
    }
    if (_cursorIndexOfIsOnline != -1) {
      final boolean _tmp_4;
      final int _tmp_5;
      _tmp_5 = cursor.getInt(_cursorIndexOfIsOnline);
      // Any nonzero stored value counts as true. For example, a stored 1 or 5 both give true, and
      // 0 gives false.
      _tmp_4 = _tmp_5 != 0;
      _entity.setOnline(_tmp_4);
    }
    if (_cursorIndexOfRegId != -1) {
      final int _tmp_6;
      _tmp_6 = cursor.getInt(_cursorIndexOfRegId);
      _entity.setRegId(_tmp_6);
    }
    if (_cursorIndexOfSignedPreKeyId != -1) {
      final int _tmp_7;
      _tmp_7 = cursor.getInt(_cursorIndexOfSignedPreKeyId);
      _entity.setSignedPreKeyId(_tmp_7);
    }
    if (_cursorIndexOfSignedPreKey != -1) {
      final byte[] _tmp_9;
      if (cursor.isNull(_cursorIndexOfSignedPreKey)) {
        _tmp_9 = null;
      } else {
        _tmp_9 = cursor.getBlob(_cursorIndexOfSignedPreKey);
      }
      // The BLOB is turned back into a key object by ECPublicConverter. A NULL column passes null
      // to the converter.
      _entity.setSignedPreKey(ECPublicConverter.fromBytes(_tmp_9));
    }
    if (_cursorIndexOfSignedPreKeySignature != -1) {
      final byte[] _tmp_10;
      if (cursor.isNull(_cursorIndexOfSignedPreKeySignature)) {
        _tmp_10 = null;
      } else {
        _tmp_10 = cursor.getBlob(_cursorIndexOfSignedPreKeySignature);
      }
      // The signature bytes are stored on the User as they came from the cursor, with no
      // conversion.
      _entity.setSignedPreKeySignature(_tmp_10);
    }
    if (_cursorIndexOfPreKeyId != -1) {
      final int _tmp_11;
      _tmp_11 = cursor.getInt(_cursorIndexOfPreKeyId);
      _entity.setPreKeyId(_tmp_11);
    }
    if (_cursorIndexOfPreKeyPublicKey != -1) {
      final byte[] _tmp_13;
      if (cursor.isNull(_cursorIndexOfPreKeyPublicKey)) {
        _tmp_13 = null;
      } else {
        _tmp_13 = cursor.getBlob(_cursorIndexOfPreKeyPublicKey);
      }
      _entity.setPreKeyPublicKey(ECPublicConverter.fromBytes(_tmp_13));
    }
    if (_cursorIndexOfSkdm != -1) {
      final String _tmp_15;
      if (cursor.isNull(_cursorIndexOfSkdm)) {
        _tmp_15 = null;
      } else {
        _tmp_15 = cursor.getString(_cursorIndexOfSkdm);
      }
      // skdm is restored from its text form, so it round-trips only if
      // SenderKeyConverter.fromString reverses toString.
      _entity.skdm = SenderKeyConverter.fromString(_tmp_15);
    }
    if (_cursorIndexOfPid != -1) {
      final long _tmp_16;
      _tmp_16 = cursor.getLong(_cursorIndexOfPid);
      // pid is read as a long, which matches the bindLong used when writing it.
      _entity.setPid(_tmp_16);
    }
    if (_cursorIndexOfLogin != -1) {
      final String _tmp_17;
      if (cursor.isNull(_cursorIndexOfLogin)) {
        _tmp_17 = null;
      } else {
        _tmp_17 = cursor.getString(_cursorIndexOfLogin);
      }
      _entity.login = _tmp_17;
    }
    if (_cursorIndexOfName != -1) {
      final String _tmp_18;
      if (cursor.isNull(_cursorIndexOfName)) {
        _tmp_18 = null;
      } else {
        _tmp_18 = cursor.getString(_cursorIndexOfName);
      }
      _entity.name = _tmp_18;
    }
    if (_cursorIndexOfAvatarUrl != -1) {
      final String _tmp_19;
      if (cursor.isNull(_cursorIndexOfAvatarUrl)) {
        _tmp_19 = null;
      } else {
        _tmp_19 = cursor.getString(_cursorIndexOfAvatarUrl);
      }
      _entity.avatarUrl = _tmp_19;
    }
    if (_cursorIndexOfType != -1) {
      final String _tmp_21;
      if (cursor.isNull(_cursorIndexOfType)) {
        _tmp_21 = null;
      } else {
        _tmp_21 = cursor.getString(_cursorIndexOfType);
      }
      // The stored text is mapped back to a user type by EnumUserType.toType. A NULL column passes
      // null.
      _entity.setType(EnumUserType.toType(_tmp_21));
    }
    if (_cursorIndexOfIsChild != -1) {
      final boolean _tmp_22;
      final int _tmp_23;
      _tmp_23 = cursor.getInt(_cursorIndexOfIsChild);
      _tmp_22 = _tmp_23 != 0;
      _entity.setChild(_tmp_22);
    }
    if (_cursorIndexOfSystem != -1) {
      final String _tmp_24;
      if (cursor.isNull(_cursorIndexOfSystem)) {
        _tmp_24 = null;
      } else {
        _tmp_24 = cursor.getString(_cursorIndexOfSystem);
      }
      _entity.setSystem(_tmp_24);
    }
    if (_cursorIndexOfPremiumType != -1) {
      final String _tmp_25;
      if (cursor.isNull(_cursorIndexOfPremiumType)) {
        _tmp_25 = null;
      } else {
        _tmp_25 = cursor.getString(_cursorIndexOfPremiumType);
      }
      _entity.setPremiumType(_tmp_25);
    }
    if (_cursorIndexOfPremiumUntilTime != -1) {
      final long _tmp_26;
      _tmp_26 = cursor.getLong(_cursorIndexOfPremiumUntilTime);
      _entity.setPremiumUntilTime(_tmp_26);
    }
    if (_cursorIndexOfBattery != -1) {
      final int _tmp_27;
      _tmp_27 = cursor.getInt(_cursorIndexOfBattery);
      _entity.setBattery(_tmp_27);
    }
    if (_cursorIndexOfParent != -1) {
      final String _tmp_28;
      if (cursor.isNull(_cursorIndexOfParent)) {
        _tmp_28 = null;
      } else {
        _tmp_28 = cursor.getString(_cursorIndexOfParent);
      }
      _entity.setParent(_tmp_28);
    }
    if (_cursorIndexOfIsMainDevice != -1) {
      final boolean _tmp_29;
      final int _tmp_30;
      _tmp_30 = cursor.getInt(_cursorIndexOfIsMainDevice);
      _tmp_29 = _tmp_30 != 0;
      _entity.setMainDevice(_tmp_29);
    }
    if (_cursorIndexOfPermissions != -1) {
      final String temp;
      if (cursor.isNull(_cursorIndexOfPermissions)) {
        temp = null;
      } else {
        temp = cursor.getString(_cursorIndexOfPermissions);
      }
      // The permissions text is split back into a list by the shared converter, the same instance
      // that built it on write.
      _entity.permissions = __permissionsConverter.toList(temp);
    }
    if (_cursorIndexOfIsShowLocation != -1) {
      final boolean _tmp_31;
      final int _tmp_32;
      _tmp_32 = cursor.getInt(_cursorIndexOfIsShowLocation);
      _tmp_31 = _tmp_32 != 0;
      _entity.setShowLocation(_tmp_31);
    }
    if (_cursorIndexOfUpdated != -1) {
      final Long _tmp_34;
      if (cursor.isNull(_cursorIndexOfUpdated)) {
        _tmp_34 = null;
      } else {
        _tmp_34 = cursor.getLong(_cursorIndexOfUpdated);
      }
      _entity.setUpdated(DateConverter.toDate(_tmp_34));
    }
    if (_cursorIndexOfLastLocation != -1) {
      final String _tmp_36;
      if (cursor.isNull(_cursorIndexOfLastLocation)) {
        _tmp_36 = null;
      } else {
        _tmp_36 = cursor.getString(_cursorIndexOfLastLocation);
      }
      // The location is rebuilt from its text by LocationConverter.fromString. A NULL column
      // passes null.
      _entity.lastLocation = LocationConverter.fromString(_tmp_36);
    }
    if (_cursorIndexOfPrivateKey != -1) {
      final String _tmp_37;
      if (cursor.isNull(_cursorIndexOfPrivateKey)) {
        _tmp_37 = null;
      } else {
        _tmp_37 = cursor.getString(_cursorIndexOfPrivateKey);
      }
      _entity.privateKey = _tmp_37;
    }
    // The returned User carries only the columns the query provided; the rest stay at their
    // defaults.
    return _entity;
  }

  /**
   * Lists converters the database must be given from outside before it can build this DAO. It is
   * empty because the permissions converter is created in its own field and the others are called
   * statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void save(final User user) {
    // Blocking DAO calls must not run inside a suspending transaction, and Room's check throws if
    // this one is.
    __db.assertNotSuspendingTransaction();
    // The insert runs in a transaction so that a failure partway through leaves no partial change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      // The transaction is marked successful only after the insert returns. If the insert throws,
      // this line is skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs on both the success and failure paths, so the transaction is always
      // closed.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds pid and login, runs the DELETE and returns the number of rows removed, which
      // this method ignores.
      __deletionAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row matches, the UPDATE changes nothing and the count it returns is ignored, so the
      // caller can't tell an update from a miss. A constraint violation throws, which skips the
      // success mark.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public User LoadUser(final String login) {
    // NOCASE folds only ASCII letters, so "Anna" matches "anna" but letters outside ASCII must
    // match exactly. LIMIT 1 stops after one row if several logins differ only by case.
    final String _sql = "SELECT * FROM user WHERE login = ? COLLATE NOCASE LIMIT 1";
    // The statement comes from a shared pool sized for one argument and must be released after
    // use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login is bound as NULL, and `login = NULL` matches nothing, so the method returns
    // null.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    __db.assertNotSuspendingTransaction();
    // The second argument is a null cancellation signal, so the query runs to completion.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Unlike the tolerant converter, these lookups throw if a column is missing. `SELECT *` on
      // the `user` table is expected to return all 28 columns.
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "countMessage");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfRegId = CursorUtil.getColumnIndexOrThrow(_cursor, "regId");
      final int _cursorIndexOfSignedPreKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeyId");
      final int _cursorIndexOfSignedPreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKey");
      final int _cursorIndexOfSignedPreKeySignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeySignature");
      final int _cursorIndexOfPreKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "preKeyId");
      final int _cursorIndexOfPreKeyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "preKeyPublicKey");
      final int _cursorIndexOfSkdm = CursorUtil.getColumnIndexOrThrow(_cursor, "skdm");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
      final int _cursorIndexOfPremiumType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumType");
      final int _cursorIndexOfPremiumUntilTime = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumUntilTime");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainDevice");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfIsShowLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLocation");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocation");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      final User _result;
      // moveToFirst is false for an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        _result = new User();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddress);
        }
        _result.setAddress(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCountMessage);
        _result.setCountMessage(_tmp_1);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _result.lastUpdated = DateConverter.toDate(_tmp_3);
        final boolean _tmp_4;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmp_4 = _tmp_5 != 0;
        _result.setOnline(_tmp_4);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfRegId);
        _result.setRegId(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSignedPreKeyId);
        _result.setSignedPreKeyId(_tmp_7);
        final byte[] _tmp_9;
        if (_cursor.isNull(_cursorIndexOfSignedPreKey)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getBlob(_cursorIndexOfSignedPreKey);
        }
        _result.setSignedPreKey(ECPublicConverter.fromBytes(_tmp_9));
        final byte[] _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSignedPreKeySignature)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getBlob(_cursorIndexOfSignedPreKeySignature);
        }
        _result.setSignedPreKeySignature(_tmp_10);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPreKeyId);
        _result.setPreKeyId(_tmp_11);
        final byte[] _tmp_13;
        if (_cursor.isNull(_cursorIndexOfPreKeyPublicKey)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getBlob(_cursorIndexOfPreKeyPublicKey);
        }
        _result.setPreKeyPublicKey(ECPublicConverter.fromBytes(_tmp_13));
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfSkdm)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfSkdm);
        }
        _result.skdm = SenderKeyConverter.fromString(_tmp_15);
        final long _tmp_16;
        _tmp_16 = _cursor.getLong(_cursorIndexOfPid);
        _result.setPid(_tmp_16);
        // The three public string fields are assigned directly instead of through a temporary,
        // with NULL mapped to null.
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
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(EnumUserType.toType(_tmp_18));
        final boolean _tmp_19;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfIsChild);
        _tmp_19 = _tmp_20 != 0;
        _result.setChild(_tmp_19);
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfSystem)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfSystem);
        }
        _result.setSystem(_tmp_21);
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfPremiumType)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfPremiumType);
        }
        _result.setPremiumType(_tmp_22);
        final long _tmp_23;
        _tmp_23 = _cursor.getLong(_cursorIndexOfPremiumUntilTime);
        _result.setPremiumUntilTime(_tmp_23);
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfBattery);
        _result.setBattery(_tmp_24);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfParent);
        }
        _result.setParent(_tmp_25);
        final boolean _tmp_26;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfIsMainDevice);
        _tmp_26 = _tmp_27 != 0;
        _result.setMainDevice(_tmp_26);
        final String temp;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          temp = null;
        } else {
          temp = _cursor.getString(_cursorIndexOfPermissions);
        }
        // Permissions are restored by the same shared converter that the insert and update binders
        // used.
        _result.permissions = __permissionsConverter.toList(temp);
        final boolean _tmp_28;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfIsShowLocation);
        _tmp_28 = _tmp_29 != 0;
        _result.setShowLocation(_tmp_28);
        final Long _tmp_31;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getLong(_cursorIndexOfUpdated);
        }
        _result.setUpdated(DateConverter.toDate(_tmp_31));
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfLastLocation)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfLastLocation);
        }
        _result.lastLocation = LocationConverter.fromString(_tmp_33);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _result.privateKey = null;
        } else {
          _result.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
      } else {
        // A null result means only that no row matched; the lookup never throws for an unknown
        // login.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool, and both happen whether
      // the mapping succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> LoadUsers() {
    final String _sql = "SELECT * FROM user";
    // The statement has no arguments, so the pool entry is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "countMessage");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfRegId = CursorUtil.getColumnIndexOrThrow(_cursor, "regId");
      final int _cursorIndexOfSignedPreKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeyId");
      final int _cursorIndexOfSignedPreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKey");
      final int _cursorIndexOfSignedPreKeySignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeySignature");
      final int _cursorIndexOfPreKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "preKeyId");
      final int _cursorIndexOfPreKeyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "preKeyPublicKey");
      final int _cursorIndexOfSkdm = CursorUtil.getColumnIndexOrThrow(_cursor, "skdm");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
      final int _cursorIndexOfPremiumType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumType");
      final int _cursorIndexOfPremiumUntilTime = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumUntilTime");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainDevice");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfIsShowLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLocation");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocation");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      // getCount gives the number of rows, used here only as the initial list capacity.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      // A fresh cursor starts before the first row, so moveToNext visits every row once and is
      // false straight away for an empty table.
      while(_cursor.moveToNext()) {
        final User _item;
        // Each row gets its own new User, so the returned objects share no state with one another.
        _item = new User();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCountMessage);
        _item.setCountMessage(_tmp_1);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _item.lastUpdated = DateConverter.toDate(_tmp_3);
        final boolean _tmp_4;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmp_4 = _tmp_5 != 0;
        _item.setOnline(_tmp_4);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfRegId);
        _item.setRegId(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSignedPreKeyId);
        _item.setSignedPreKeyId(_tmp_7);
        final byte[] _tmp_9;
        if (_cursor.isNull(_cursorIndexOfSignedPreKey)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getBlob(_cursorIndexOfSignedPreKey);
        }
        _item.setSignedPreKey(ECPublicConverter.fromBytes(_tmp_9));
        final byte[] _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSignedPreKeySignature)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getBlob(_cursorIndexOfSignedPreKeySignature);
        }
        _item.setSignedPreKeySignature(_tmp_10);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPreKeyId);
        _item.setPreKeyId(_tmp_11);
        final byte[] _tmp_13;
        if (_cursor.isNull(_cursorIndexOfPreKeyPublicKey)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getBlob(_cursorIndexOfPreKeyPublicKey);
        }
        _item.setPreKeyPublicKey(ECPublicConverter.fromBytes(_tmp_13));
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfSkdm)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfSkdm);
        }
        _item.skdm = SenderKeyConverter.fromString(_tmp_15);
        final long _tmp_16;
        _tmp_16 = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmp_16);
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _item.login = null;
        } else {
          _item.login = _cursor.getString(_cursorIndexOfLogin);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _item.avatarUrl = null;
        } else {
          _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(EnumUserType.toType(_tmp_18));
        final boolean _tmp_19;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfIsChild);
        _tmp_19 = _tmp_20 != 0;
        _item.setChild(_tmp_19);
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfSystem)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfSystem);
        }
        _item.setSystem(_tmp_21);
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfPremiumType)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfPremiumType);
        }
        _item.setPremiumType(_tmp_22);
        final long _tmp_23;
        _tmp_23 = _cursor.getLong(_cursorIndexOfPremiumUntilTime);
        _item.setPremiumUntilTime(_tmp_23);
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfBattery);
        _item.setBattery(_tmp_24);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfParent);
        }
        _item.setParent(_tmp_25);
        final boolean _tmp_26;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfIsMainDevice);
        _tmp_26 = _tmp_27 != 0;
        _item.setMainDevice(_tmp_26);
        final String temp;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          temp = null;
        } else {
          temp = _cursor.getString(_cursorIndexOfPermissions);
        }
        _item.permissions = __permissionsConverter.toList(temp);
        final boolean _tmp_28;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfIsShowLocation);
        _tmp_28 = _tmp_29 != 0;
        _item.setShowLocation(_tmp_28);
        final Long _tmp_31;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getLong(_cursorIndexOfUpdated);
        }
        _item.setUpdated(DateConverter.toDate(_tmp_31));
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfLastLocation)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfLastLocation);
        }
        _item.lastLocation = LocationConverter.fromString(_tmp_33);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _item.privateKey = null;
        } else {
          _item.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        // Users are added in cursor order, one per row.
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getUsedFileUrls() {
    final String _sql = "SELECT avatarUrl FROM user";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only one column is selected, so it is read by index 0 without a name lookup.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      // Duplicates are kept. Two users with the same avatar URL give that URL twice.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getUserAvatarUrl(final String login) {
    // There is no LIMIT, but only the first row is read. If several logins differ only by case,
    // which row comes first is not fixed by the query.
    final String _sql = "SELECT avatarUrl FROM user WHERE login = ? COLLATE NOCASE";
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
      final String _result;
      // Returns null both when no row matches and when the matching row has a NULL avatarUrl, so
      // callers can't tell the two apart from the result.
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

  @Override
  public String getUserPrivateKey(final String login) {
    final String _sql = "SELECT privateKey FROM user WHERE login = ? COLLATE NOCASE";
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
      final String _result;
      // As with getUserAvatarUrl, only the first matching row is read, and a null result may mean
      // either no user or a NULL column.
      if(_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      // The string is returned exactly as stored, with no converter between the column and the
      // caller.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getUserName(final String login) {
    final String _sql = "SELECT name FROM user WHERE login = ? COLLATE NOCASE";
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
      final String _result;
      // No match and a NULL name both give null here.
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

  @Override
  public List<User> getDevices(final String login) {
    // ORDER BY name uses SQLite's ascending order, in which NULL names come before any text. Names
    // that differ only by case sort by the default binary collation.
    final String _sql = "SELECT * FROM user WHERE parent = ? COLLATE NOCASE OR login = ? COLLATE NOCASE ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same login value fills both placeholders: parameter 1 for the parent test and parameter
    // 2 for the login test.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // Resetting the index to 2 before the second bind keeps each value in its own placeholder.
    _argIndex = 2;
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfCountMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "countMessage");
      final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
      final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
      final int _cursorIndexOfRegId = CursorUtil.getColumnIndexOrThrow(_cursor, "regId");
      final int _cursorIndexOfSignedPreKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeyId");
      final int _cursorIndexOfSignedPreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKey");
      final int _cursorIndexOfSignedPreKeySignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeySignature");
      final int _cursorIndexOfPreKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "preKeyId");
      final int _cursorIndexOfPreKeyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "preKeyPublicKey");
      final int _cursorIndexOfSkdm = CursorUtil.getColumnIndexOrThrow(_cursor, "skdm");
      final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
      final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
      final int _cursorIndexOfPremiumType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumType");
      final int _cursorIndexOfPremiumUntilTime = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumUntilTime");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainDevice");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfIsShowLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLocation");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocation");
      final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
      // A login matching neither column gives an empty list rather than null.
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        _item = new User();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAddress);
        }
        _item.setAddress(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfCountMessage);
        _item.setCountMessage(_tmp_1);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdated);
        }
        _item.lastUpdated = DateConverter.toDate(_tmp_3);
        final boolean _tmp_4;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsOnline);
        _tmp_4 = _tmp_5 != 0;
        _item.setOnline(_tmp_4);
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfRegId);
        _item.setRegId(_tmp_6);
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfSignedPreKeyId);
        _item.setSignedPreKeyId(_tmp_7);
        final byte[] _tmp_9;
        if (_cursor.isNull(_cursorIndexOfSignedPreKey)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getBlob(_cursorIndexOfSignedPreKey);
        }
        _item.setSignedPreKey(ECPublicConverter.fromBytes(_tmp_9));
        final byte[] _tmp_10;
        if (_cursor.isNull(_cursorIndexOfSignedPreKeySignature)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getBlob(_cursorIndexOfSignedPreKeySignature);
        }
        _item.setSignedPreKeySignature(_tmp_10);
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPreKeyId);
        _item.setPreKeyId(_tmp_11);
        final byte[] _tmp_13;
        if (_cursor.isNull(_cursorIndexOfPreKeyPublicKey)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getBlob(_cursorIndexOfPreKeyPublicKey);
        }
        _item.setPreKeyPublicKey(ECPublicConverter.fromBytes(_tmp_13));
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfSkdm)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfSkdm);
        }
        _item.skdm = SenderKeyConverter.fromString(_tmp_15);
        final long _tmp_16;
        _tmp_16 = _cursor.getLong(_cursorIndexOfPid);
        _item.setPid(_tmp_16);
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _item.login = null;
        } else {
          _item.login = _cursor.getString(_cursorIndexOfLogin);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
          _item.avatarUrl = null;
        } else {
          _item.avatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl);
        }
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(EnumUserType.toType(_tmp_18));
        final boolean _tmp_19;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfIsChild);
        _tmp_19 = _tmp_20 != 0;
        _item.setChild(_tmp_19);
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfSystem)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfSystem);
        }
        _item.setSystem(_tmp_21);
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfPremiumType)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfPremiumType);
        }
        _item.setPremiumType(_tmp_22);
        final long _tmp_23;
        _tmp_23 = _cursor.getLong(_cursorIndexOfPremiumUntilTime);
        _item.setPremiumUntilTime(_tmp_23);
        final int _tmp_24;
        _tmp_24 = _cursor.getInt(_cursorIndexOfBattery);
        _item.setBattery(_tmp_24);
        final String _tmp_25;
        if (_cursor.isNull(_cursorIndexOfParent)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getString(_cursorIndexOfParent);
        }
        // parent is read back here so callers can tell the main row from its child rows in the
        // same list.
        _item.setParent(_tmp_25);
        final boolean _tmp_26;
        final int _tmp_27;
        _tmp_27 = _cursor.getInt(_cursorIndexOfIsMainDevice);
        _tmp_26 = _tmp_27 != 0;
        _item.setMainDevice(_tmp_26);
        final String temp;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          temp = null;
        } else {
          temp = _cursor.getString(_cursorIndexOfPermissions);
        }
        _item.permissions = __permissionsConverter.toList(temp);
        final boolean _tmp_28;
        final int _tmp_29;
        _tmp_29 = _cursor.getInt(_cursorIndexOfIsShowLocation);
        _tmp_28 = _tmp_29 != 0;
        _item.setShowLocation(_tmp_28);
        final Long _tmp_31;
        if (_cursor.isNull(_cursorIndexOfUpdated)) {
          _tmp_31 = null;
        } else {
          _tmp_31 = _cursor.getLong(_cursorIndexOfUpdated);
        }
        _item.setUpdated(DateConverter.toDate(_tmp_31));
        final String _tmp_33;
        if (_cursor.isNull(_cursorIndexOfLastLocation)) {
          _tmp_33 = null;
        } else {
          _tmp_33 = _cursor.getString(_cursorIndexOfLastLocation);
        }
        _item.lastLocation = LocationConverter.fromString(_tmp_33);
        if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
          _item.privateKey = null;
        } else {
          _item.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
        }
        _result.add(_item);
      }
      // The list holds at most one row per matching record, since each row is tested once against
      // both conditions.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<User> getUsersViaQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller owns this query object, so it is only run here and never released.
    final Cursor _cursor = __db.query(query, null);
    try {
      final List<User> _result = new ArrayList<User>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final User _item;
        // The tolerant converter is used instead of getColumnIndexOrThrow, so a projection
        // without, for example, privateKey still yields Users with that field left at its default.
        _item = __entityCursorConverter_aiMyfamilyAndroidCoreModelUser(_cursor);
        _result.add(_item);
      }
      // No rows gives an empty list.
      return _result;
    } finally {
      // Only the cursor is closed here; no pooled statement was acquired, so there is nothing to
      // release.
      _cursor.close();
    }
  }

  @Override
  public LiveData LoadUserLiveData(final String login) {
    final String _sql = "SELECT * FROM user WHERE login = ? COLLATE NOCASE LIMIT 1";
    // The statement is acquired once and captured by the callable, so every refresh reuses the
    // same bound login.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login is bound as NULL, so the LiveData always holds null.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    // Room's invalidation tracker watches the `user` table and re-evaluates the callable while the
    // LiveData has active observers; saves, updates and deletes on the table all trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user"}, new Callable<User>() {
      @Override
      public User call() throws Exception {
        // Each evaluation opens a new cursor on the shared statement. Nothing here checks for a
        // suspending transaction, unlike the blocking reads.
        final Cursor _cursor = __db.query(_statement, null);
        try {
          // The columns are looked up by name on every refresh, so a missing column throws inside
          // the callable.
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfCountMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "countMessage");
          final int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
          final int _cursorIndexOfIsOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "isOnline");
          final int _cursorIndexOfRegId = CursorUtil.getColumnIndexOrThrow(_cursor, "regId");
          final int _cursorIndexOfSignedPreKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeyId");
          final int _cursorIndexOfSignedPreKey = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKey");
          final int _cursorIndexOfSignedPreKeySignature = CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeySignature");
          final int _cursorIndexOfPreKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "preKeyId");
          final int _cursorIndexOfPreKeyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "preKeyPublicKey");
          final int _cursorIndexOfSkdm = CursorUtil.getColumnIndexOrThrow(_cursor, "skdm");
          final int _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild");
          final int _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system");
          final int _cursorIndexOfPremiumType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumType");
          final int _cursorIndexOfPremiumUntilTime = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumUntilTime");
          final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfIsMainDevice = CursorUtil.getColumnIndexOrThrow(_cursor, "isMainDevice");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfIsShowLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLocation");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfLastLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocation");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final User _result;
          // An empty result makes the LiveData emit null, for example after the user's row is
          // deleted.
          if(_cursor.moveToFirst()) {
            _result = new User();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfAddress);
            }
            _result.setAddress(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCountMessage);
            _result.setCountMessage(_tmp_1);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastUpdated)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastUpdated);
            }
            // Dates are restored through DateConverter, as in the blocking reads.
            _result.lastUpdated = DateConverter.toDate(_tmp_3);
            final boolean _tmp_4;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsOnline);
            _tmp_4 = _tmp_5 != 0;
            _result.setOnline(_tmp_4);
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfRegId);
            _result.setRegId(_tmp_6);
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfSignedPreKeyId);
            _result.setSignedPreKeyId(_tmp_7);
            final byte[] _tmp_9;
            if (_cursor.isNull(_cursorIndexOfSignedPreKey)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getBlob(_cursorIndexOfSignedPreKey);
            }
            _result.setSignedPreKey(ECPublicConverter.fromBytes(_tmp_9));
            final byte[] _tmp_10;
            if (_cursor.isNull(_cursorIndexOfSignedPreKeySignature)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getBlob(_cursorIndexOfSignedPreKeySignature);
            }
            _result.setSignedPreKeySignature(_tmp_10);
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfPreKeyId);
            _result.setPreKeyId(_tmp_11);
            final byte[] _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPreKeyPublicKey)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getBlob(_cursorIndexOfPreKeyPublicKey);
            }
            _result.setPreKeyPublicKey(ECPublicConverter.fromBytes(_tmp_13));
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfSkdm)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfSkdm);
            }
            _result.skdm = SenderKeyConverter.fromString(_tmp_15);
            final long _tmp_16;
            _tmp_16 = _cursor.getLong(_cursorIndexOfPid);
            _result.setPid(_tmp_16);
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
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(EnumUserType.toType(_tmp_18));
            final boolean _tmp_19;
            final int _tmp_20;
            _tmp_20 = _cursor.getInt(_cursorIndexOfIsChild);
            _tmp_19 = _tmp_20 != 0;
            _result.setChild(_tmp_19);
            final String _tmp_21;
            if (_cursor.isNull(_cursorIndexOfSystem)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getString(_cursorIndexOfSystem);
            }
            _result.setSystem(_tmp_21);
            final String _tmp_22;
            if (_cursor.isNull(_cursorIndexOfPremiumType)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getString(_cursorIndexOfPremiumType);
            }
            _result.setPremiumType(_tmp_22);
            final long _tmp_23;
            _tmp_23 = _cursor.getLong(_cursorIndexOfPremiumUntilTime);
            _result.setPremiumUntilTime(_tmp_23);
            final int _tmp_24;
            _tmp_24 = _cursor.getInt(_cursorIndexOfBattery);
            _result.setBattery(_tmp_24);
            final String _tmp_25;
            if (_cursor.isNull(_cursorIndexOfParent)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getString(_cursorIndexOfParent);
            }
            _result.setParent(_tmp_25);
            final boolean _tmp_26;
            final int _tmp_27;
            _tmp_27 = _cursor.getInt(_cursorIndexOfIsMainDevice);
            _tmp_26 = _tmp_27 != 0;
            _result.setMainDevice(_tmp_26);
            final String temp;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              temp = null;
            } else {
              temp = _cursor.getString(_cursorIndexOfPermissions);
            }
            // The shared permissions converter is also used on this path, which may run on a
            // different thread from the other DAO calls.
            _result.permissions = __permissionsConverter.toList(temp);
            final boolean _tmp_28;
            final int _tmp_29;
            _tmp_29 = _cursor.getInt(_cursorIndexOfIsShowLocation);
            _tmp_28 = _tmp_29 != 0;
            _result.setShowLocation(_tmp_28);
            final Long _tmp_31;
            if (_cursor.isNull(_cursorIndexOfUpdated)) {
              _tmp_31 = null;
            } else {
              _tmp_31 = _cursor.getLong(_cursorIndexOfUpdated);
            }
            _result.setUpdated(DateConverter.toDate(_tmp_31));
            final String _tmp_33;
            if (_cursor.isNull(_cursorIndexOfLastLocation)) {
              _tmp_33 = null;
            } else {
              _tmp_33 = _cursor.getString(_cursorIndexOfLastLocation);
            }
            _result.lastLocation = LocationConverter.fromString(_tmp_33);
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _result.privateKey = null;
            } else {
              _result.privateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
          } else {
            _result = null;
          }
          // The returned User is a new object on each refresh, so observers receive a fresh
          // instance every time.
          return _result;
        } finally {
          // Only the cursor is closed; the statement must stay bound for the next refresh.
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is only released once this callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
