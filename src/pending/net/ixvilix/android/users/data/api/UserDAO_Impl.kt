/*
 * Stores and reads UserDBO rows in the `user` table through Room. The init block builds each
 * insert, delete and update statement once. Reads rebuild UserDBO values from cursors along two
 * paths: a forgiving converter for caller-supplied queries and a strict one for the fixed
 * single-row lookup. Writes run through CoroutinesRoom.execute with inTransaction set to true and
 * an explicit begin/end pair. Reads run without a transaction, except observeUsers, which returns
 * a Flow that Room re-queries whenever the user table changes. Permissions, location, dates and
 * skdm pass through converters both ways, so the insert's binding order and the read paths' column
 * names must match the table.
 */
package net.ixvilix.android.users.data.api

import ai.myfamily.android.core.db.AppDatabase_Impl
import ai.myfamily.android.core.db.converters.DateConverter
import ai.myfamily.android.core.db.converters.LocationConverter
import ai.myfamily.android.core.db.converters.PermissionsConverter
import ai.myfamily.android.core.db.converters.SenderKeyConverter
import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.Date
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import net.ixvilix.android.core.db.Location
import net.ixvilix.android.users.data.dbo.UserDBO
import net.ixvilix.android.users.data.dto.UserPermission

/** Generated Room DAO implementation for [UserDAO]. */
public class UserDAO_Impl(
    __db: AppDatabase_Impl,
) : UserDAO {
    /**
     * Database that every adapter and statement is bound to. The init block copies the same-named
     * constructor parameter into it.
     */
    private val __db: AppDatabase_Impl

    /**
     * Holds the compiled INSERT OR REPLACE for a whole UserDBO. Each field is bound to its
     * placeholder on every insert.
     */
    private val __insertAdapterOfUserDBO: EntityInsertionAdapter<UserDBO>

    /**
     * Deletes rows by the login and deviceId pair, not by pid. One call removes every row that
     * shares that pair.
     */
    private val __deleteAdapterOfUserDBO: EntityDeletionOrUpdateAdapter<UserDBO>

    /**
     * Shared update for lastUpdated. Room reuses the compiled statement while no other caller
     * holds it and compiles a fresh one otherwise. Callers must therefore release it after each
     * use.
     */
    private val __preparedStmtOfUpdateLastUpdated: SharedSQLiteStatement

    /**
     * Like the lastUpdated statement, this one and the next three hard-code deviceId = 1 in their
     * SQL. They touch only that row for a login and leave rows with other deviceIds unchanged.
     */
    private val __preparedStmtOfUpdateOnline: SharedSQLiteStatement

    private val __preparedStmtOfUpdateName: SharedSQLiteStatement

    private val __preparedStmtOfUpdateAvatarUrl: SharedSQLiteStatement

    private val __preparedStmtOfUpdateVersion: SharedSQLiteStatement

    /**
     * Single converter instance used both ways. The insert binding calls fromList, and both read
     * paths call toList.
     */
    private val permissionsConverter = PermissionsConverter()

    /**
     * Creating these objects compiles no SQL. Each adapter or shared statement builds its
     * statement on first acquire, so constructing the DAO does no database work.
     */
    init {
        this.__db = __db
        this.__insertAdapterOfUserDBO = object : EntityInsertionAdapter<UserDBO>(__db) {
            // OR REPLACE means that when a new row collides with an existing row on a primary or
            // unique key, SQLite deletes the old row and writes the new one instead of failing.
            // The 17 placeholders follow the column list order, which bind must mirror.
            protected override fun createQuery(): String = "INSERT OR REPLACE INTO `user` (`pid`,`login`,`deviceId`,`name`,`avatarUrl`,`isChild`,`system`,`battery`,`permissions`,`isShowLocation`,`lastLocation`,`privateKey`,`lastUpdated`,`isOnline`,`skdm`,`version`,`versionCompatibility`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

            // Positions are 1-based and follow the column list in createQuery. Nullable strings
            // bind SQL NULL when absent. Booleans are stored as integers: isChild true binds 1 and
            // false binds 0.
            protected override fun bind(statement: SupportSQLiteStatement, entity: UserDBO) {
                statement.bindLong(1, entity.pid)
                val tmpLogin: String? = entity.login
                if (tmpLogin == null) statement.bindNull(2) else statement.bindString(2, tmpLogin)
                // deviceId is an Int but is widened to Long, because the statement offers only a
                // Long binder for integers.
                statement.bindLong(3, entity.deviceId.toLong())
                val tmpName: String? = entity.name
                if (tmpName == null) statement.bindNull(4) else statement.bindString(4, tmpName)
                val tmpAvatarUrl: String? = entity.avatarUrl
                if (tmpAvatarUrl == null) statement.bindNull(5) else statement.bindString(5, tmpAvatarUrl)
                val _tmpIsChild: Int = if (entity.isChild) 1 else 0
                statement.bindLong(6, _tmpIsChild.toLong())
                val tmpSystem: String? = entity.system
                if (tmpSystem == null) statement.bindNull(7) else statement.bindString(7, tmpSystem)
                statement.bindLong(8, entity.battery.toLong())
                // Permissions are stored as text produced by the converter. A null from fromList
                // stores SQL NULL rather than an empty string.
                val _tmpPermissions: String? = permissionsConverter.fromList(entity.permissions)
                if (_tmpPermissions == null) statement.bindNull(9) else statement.bindString(9, _tmpPermissions)
                val _tmpIsShowLocation: Int = if (entity.isShowLocation) 1 else 0
                statement.bindLong(10, _tmpIsShowLocation.toLong())
                // Location is stored as text from LocationConverter. A null result is bound as SQL
                // NULL.
                val _tmpLastLocation: String? = LocationConverter.toString(entity.lastLocation)
                if (_tmpLastLocation == null) statement.bindNull(11) else statement.bindString(11, _tmpLastLocation)
                val tmpPrivateKey: String? = entity.privateKey
                if (tmpPrivateKey == null) statement.bindNull(12) else statement.bindString(12, tmpPrivateKey)
                // There is no null branch here: toTimestamp yields a Long that bindLong accepts
                // directly, so this column always receives an integer.
                statement.bindLong(13, DateConverter.toTimestamp(entity.lastUpdated))
                val _tmpIsOnline: Int = if (entity.isOnline) 1 else 0
                statement.bindLong(14, _tmpIsOnline.toLong())
                // skdm goes through SenderKeyConverter to text, with the same NULL handling as the
                // other converted fields.
                val _tmpSkdm: String? = SenderKeyConverter.toString(entity.skdm)
                if (_tmpSkdm == null) statement.bindNull(15) else statement.bindString(15, _tmpSkdm)
                // version and versionCompatibility are Ints widened to Long, as with deviceId.
                statement.bindLong(16, entity.version.toLong())
                statement.bindLong(17, entity.versionCompatibility.toLong())
            }
        }
        this.__deleteAdapterOfUserDBO = object : EntityDeletionOrUpdateAdapter<UserDBO>(__db) {
            // Two placeholders, filled by bind with login first and deviceId second.
            protected override fun createQuery(): String = "DELETE FROM `user` WHERE `login` = ? AND `deviceId` = ?"

            // A null login binds NULL. In SQL, `login = NULL` is never true, so an entity without
            // a login matches and deletes no row.
            protected override fun bind(statement: SupportSQLiteStatement, entity: UserDBO) {
                val tmpLogin: String? = entity.login
                if (tmpLogin == null) statement.bindNull(1) else statement.bindString(1, tmpLogin)
                statement.bindLong(2, entity.deviceId.toLong())
            }
        }
        this.__preparedStmtOfUpdateLastUpdated = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // Only the timestamp and the login are bound. deviceId is fixed at 1 in the SQL
                // text, so these statements take two arguments, not three.
                val _query: String = "UPDATE user SET lastUpdated = ? WHERE login = ? AND deviceId = 1"
                return _query
            }
        }
        this.__preparedStmtOfUpdateOnline = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // First argument is the 0/1 online flag, second is the login.
                val _query: String = "UPDATE user SET isOnline = ? WHERE login = ? AND deviceId = 1"
                return _query
            }
        }
        this.__preparedStmtOfUpdateName = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // Sets the name of the deviceId-1 row for the bound login.
                val _query: String = "UPDATE user SET name = ? WHERE login = ? AND deviceId = 1"
                return _query
            }
        }
        this.__preparedStmtOfUpdateAvatarUrl = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // Sets the avatarUrl of the deviceId-1 row for the bound login.
                val _query: String = "UPDATE user SET avatarUrl = ? WHERE login = ? AND deviceId = 1"
                return _query
            }
        }
        this.__preparedStmtOfUpdateVersion = object : SharedSQLiteStatement(__db) {
            public override fun createQuery(): String {
                // Sets the version of the deviceId-1 row for the bound login.
                val _query: String = "UPDATE user SET version = ? WHERE login = ? AND deviceId = 1"
                return _query
            }
        }
    }

    /** Reads a [UserDBO] from a cursor whose columns may be missing; missing columns give defaults. */
    private fun entityCursorConverterUserDBO(_cursor: Cursor): UserDBO {
        // getColumnIndex returns -1 for a column the cursor lacks instead of throwing. This lets
        // observeUsers and findUserRaw run SELECTs that project only some columns.
        val _columnIndexOfPid: Int = getColumnIndex(_cursor, "pid")
        val _columnIndexOfLogin: Int = getColumnIndex(_cursor, "login")
        val _columnIndexOfDeviceId: Int = getColumnIndex(_cursor, "deviceId")
        val _columnIndexOfName: Int = getColumnIndex(_cursor, "name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndex(_cursor, "avatarUrl")
        val _columnIndexOfIsChild: Int = getColumnIndex(_cursor, "isChild")
        val _columnIndexOfSystem: Int = getColumnIndex(_cursor, "system")
        val _columnIndexOfBattery: Int = getColumnIndex(_cursor, "battery")
        val _columnIndexOfPermissions: Int = getColumnIndex(_cursor, "permissions")
        val _columnIndexOfIsShowLocation: Int = getColumnIndex(_cursor, "isShowLocation")
        val _columnIndexOfLastLocation: Int = getColumnIndex(_cursor, "lastLocation")
        val _columnIndexOfPrivateKey: Int = getColumnIndex(_cursor, "privateKey")
        val _columnIndexOfLastUpdated: Int = getColumnIndex(_cursor, "lastUpdated")
        val _columnIndexOfIsOnline: Int = getColumnIndex(_cursor, "isOnline")
        val _columnIndexOfSkdm: Int = getColumnIndex(_cursor, "skdm")
        val _columnIndexOfVersion: Int = getColumnIndex(_cursor, "version")
        val _columnIndexOfVersionCompatibility: Int = getColumnIndex(_cursor, "versionCompatibility")
        // Absent columns fall back to defaults: 0 for numbers, false for flags, null for strings.
        // For example, "SELECT login, name FROM user" gives rows with pid 0, deviceId 0, battery
        // 0, isChild false, version 0 and a null avatarUrl.
        val _tmpPid: Long = if (_columnIndexOfPid == -1) 0L else _cursor.getLong(_columnIndexOfPid)
        // A column that is present but NULL also yields null. The index check runs first, so
        // isNull is never called with -1.
        val _tmpLogin: String? = if (_columnIndexOfLogin == -1 || _cursor.isNull(_columnIndexOfLogin)) null else _cursor.getString(_columnIndexOfLogin)
        val _tmpDeviceId: Int = if (_columnIndexOfDeviceId == -1) 0 else _cursor.getInt(_columnIndexOfDeviceId)
        val _tmpName: String? = if (_columnIndexOfName == -1 || _cursor.isNull(_columnIndexOfName)) null else _cursor.getString(_columnIndexOfName)
        val _tmpAvatarUrl: String? = if (_columnIndexOfAvatarUrl == -1 || _cursor.isNull(_columnIndexOfAvatarUrl)) null else _cursor.getString(_columnIndexOfAvatarUrl)
        // Stored booleans are read back as nonzero integers. Any value other than 0, such as 1 or
        // 2, becomes true.
        val _tmpIsChild: Boolean = if (_columnIndexOfIsChild == -1) false else _cursor.getInt(_columnIndexOfIsChild) != 0
        val _tmpSystem: String? = if (_columnIndexOfSystem == -1 || _cursor.isNull(_columnIndexOfSystem)) null else _cursor.getString(_columnIndexOfSystem)
        val _tmpBattery: Int = if (_columnIndexOfBattery == -1) 0 else _cursor.getInt(_columnIndexOfBattery)
        // An absent permissions column passes null straight to UserDBO without calling the
        // converter. A present but NULL column goes through toList(null), and the result is
        // whatever the converter returns for null.
        val _tmpPermissions = if (_columnIndexOfPermissions == -1) {
            null
        } else {
            permissionsConverter.toList(if (_cursor.isNull(_columnIndexOfPermissions)) null else _cursor.getString(_columnIndexOfPermissions))
        }
        val _tmpIsShowLocation: Boolean = if (_columnIndexOfIsShowLocation == -1) false else _cursor.getInt(_columnIndexOfIsShowLocation) != 0
        // Same two-level handling as permissions: an absent column gives null directly, while a
        // NULL value is handed to LocationConverter.fromString.
        val _tmpLastLocation: Location? = if (_columnIndexOfLastLocation == -1) {
            null
        } else {
            LocationConverter.fromString(if (_cursor.isNull(_columnIndexOfLastLocation)) null else _cursor.getString(_columnIndexOfLastLocation))
        }
        val _tmpPrivateKey: String? = if (_columnIndexOfPrivateKey == -1 || _cursor.isNull(_columnIndexOfPrivateKey)) null else _cursor.getString(_columnIndexOfPrivateKey)
        // There is no isNull check for a present lastUpdated column. The cursor's long value goes
        // to DateConverter.toDate whatever it holds.
        val _tmpLastUpdated: Date? = if (_columnIndexOfLastUpdated == -1) null else DateConverter.toDate(_cursor.getLong(_columnIndexOfLastUpdated))
        val _tmpIsOnline: Boolean = if (_columnIndexOfIsOnline == -1) false else _cursor.getInt(_columnIndexOfIsOnline) != 0
        val _tmpSkdm = if (_columnIndexOfSkdm == -1) {
            null
        } else {
            SenderKeyConverter.fromString(if (_cursor.isNull(_columnIndexOfSkdm)) null else _cursor.getString(_columnIndexOfSkdm))
        }
        val _tmpVersion: Int = if (_columnIndexOfVersion == -1) 0 else _cursor.getInt(_columnIndexOfVersion)
        val _tmpVersionCompatibility: Int = if (_columnIndexOfVersionCompatibility == -1) 0 else _cursor.getInt(_columnIndexOfVersionCompatibility)
        // UserDBO is built positionally. The argument order here and in updateDeviceId must follow
        // the constructor's parameter order.
        return UserDBO(_tmpPid,_tmpLogin,_tmpDeviceId,_tmpName,_tmpAvatarUrl,_tmpIsChild,_tmpSystem,_tmpBattery,_tmpPermissions,_tmpIsShowLocation,_tmpLastLocation,_tmpPrivateKey,_tmpLastUpdated,_tmpIsOnline,_tmpSkdm,_tmpVersion,_tmpVersionCompatibility)
    }

    /**
     * Passing true routes the call through Room's transaction dispatcher. The explicit begin,
     * setTransactionSuccessful and end pair then rolls the insert back if it throws, because
     * endTransaction without a success mark discards the changes.
     */
    public override suspend fun insertUser(user: UserDBO) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                __db.beginTransaction()
                try {
                    __insertAdapterOfUserDBO.insert(user)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })
    }

    /**
     * Binds the arguments before opening the transaction. The shared statement is released in
     * finally, so a failed update still frees it for the next caller.
     */
    public override suspend fun updateLastActive(login: String, date: Date) {
        return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
            public override fun call() {
                val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateLastUpdated.acquire()
                var _argIndex: Int = 1
                // The date becomes a long timestamp at position 1 and the login string goes to
                // position 2, matching the order of the two placeholders.
                _stmt.bindLong(_argIndex, DateConverter.toTimestamp(date))
                _argIndex = 2
                if (login == null) {
                    _stmt.bindNull(_argIndex)
                } else {
                    _stmt.bindString(_argIndex, login)
                }
                __db.beginTransaction()
                try {
                    // The affected-row count is discarded. A login with no deviceId-1 row updates
                    // nothing and raises no error.
                    _stmt.executeUpdateDelete()
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                    __preparedStmtOfUpdateLastUpdated.release(_stmt)
                }
            }
        })
    }

    /**
     * The Flow runs the caller's query once when collected. Room re-runs it whenever a write
     * invalidates the `user` table. Only that table is observed, so changes to other tables a
     * custom query might join do not cause a new emission.
     */
    public override fun observeUsers(query: SimpleSQLiteQuery): Flow<List<UserDBO>> = CoroutinesRoom.createFlow(
        __db,
        false,
        arrayOf("user"),
        object : Callable<List<UserDBO>> {
            public override fun call(): List<UserDBO> {
                // The caller's query may project any subset of columns. Rows therefore go through
                // the tolerant converter, which fills missing columns with defaults.
                val _cursor: Cursor = androidx.room.util.query(__db, query, false)
                try {
                    // The list is presized to the cursor's row count, so an empty result gives an
                    // empty list, never null.
                    val _result: MutableList<UserDBO> = ArrayList<UserDBO>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: UserDBO = entityCursorConverterUserDBO(_cursor)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The cursor is closed in finally, so an exception thrown by a converter
                    // mid-iteration does not leak it.
                    _cursor.close()
                }
            }
        },
    )

    /**
     * One-shot counterpart of observeUsers. It runs the same caller-supplied query and the same
     * tolerant mapping once, outside a transaction.
     */
    public override suspend fun findUserRaw(query: SimpleSQLiteQuery): List<UserDBO> {
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<UserDBO>> {
            public override fun call(): List<UserDBO> {
                val _cursor: Cursor = androidx.room.util.query(__db, query, false)
                try {
                    val _result: MutableList<UserDBO> = ArrayList<UserDBO>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: UserDBO = entityCursorConverterUserDBO(_cursor)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        })
    }

    public override suspend fun updateDeviceId(login: String, deviceId: Int): UserDBO? {
        // Reads at most one row for the given login and deviceId. When no row matches, the method
        // returns null.
        val _sql: String = "SELECT * FROM user WHERE login = ? AND deviceId = ? COLLATE NOCASE LIMIT 1"
        // Takes a pooled query object sized for two bind arguments. The finally block at the end
        // of call returns it to the pool after the cursor is closed.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 2)
        var _argIndex: Int = 1
        if (login == null) {
            _statement.bindNull(_argIndex)
        } else {
            _statement.bindString(_argIndex, login)
        }
        _argIndex = 2
        // deviceId is bound as a Long at position 2, after the login at position 1.
        _statement.bindLong(_argIndex, deviceId.toLong())
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<UserDBO?> {
            public override fun call(): UserDBO? {
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    // Unlike entityCursorConverterUserDBO, each lookup throws if SELECT * lacks
                    // the column, so a table missing any of these 17 columns fails here instead of
                    // yielding defaults.
                    val _columnIndexOfPid: Int = getColumnIndexOrThrow(_cursor, "pid")
                    val _columnIndexOfLogin: Int = getColumnIndexOrThrow(_cursor, "login")
                    val _columnIndexOfDeviceId: Int = getColumnIndexOrThrow(_cursor, "deviceId")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_cursor, "name")
                    val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_cursor, "avatarUrl")
                    val _columnIndexOfIsChild: Int = getColumnIndexOrThrow(_cursor, "isChild")
                    val _columnIndexOfSystem: Int = getColumnIndexOrThrow(_cursor, "system")
                    val _columnIndexOfBattery: Int = getColumnIndexOrThrow(_cursor, "battery")
                    val _columnIndexOfPermissions: Int = getColumnIndexOrThrow(_cursor, "permissions")
                    val _columnIndexOfIsShowLocation: Int = getColumnIndexOrThrow(_cursor, "isShowLocation")
                    val _columnIndexOfLastLocation: Int = getColumnIndexOrThrow(_cursor, "lastLocation")
                    val _columnIndexOfPrivateKey: Int = getColumnIndexOrThrow(_cursor, "privateKey")
                    val _columnIndexOfLastUpdated: Int = getColumnIndexOrThrow(_cursor, "lastUpdated")
                    val _columnIndexOfIsOnline: Int = getColumnIndexOrThrow(_cursor, "isOnline")
                    val _columnIndexOfSkdm: Int = getColumnIndexOrThrow(_cursor, "skdm")
                    val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_cursor, "version")
                    val _columnIndexOfVersionCompatibility: Int = getColumnIndexOrThrow(_cursor, "versionCompatibility")
                    val _result: UserDBO?
                    if (_cursor.moveToFirst()) {
                        val _tmpPid: Long
                        _tmpPid = _cursor.getLong(_columnIndexOfPid)
                        val _tmpLogin: String?
                        if (_cursor.isNull(_columnIndexOfLogin)) {
                            _tmpLogin = null
                        } else {
                            _tmpLogin = _cursor.getString(_columnIndexOfLogin)
                        }
                        val _tmpDeviceId: Int
                        _tmpDeviceId = _cursor.getInt(_columnIndexOfDeviceId)
                        val _tmpName: String?
                        if (_cursor.isNull(_columnIndexOfName)) {
                            _tmpName = null
                        } else {
                            _tmpName = _cursor.getString(_columnIndexOfName)
                        }
                        val _tmpAvatarUrl: String?
                        if (_cursor.isNull(_columnIndexOfAvatarUrl)) {
                            _tmpAvatarUrl = null
                        } else {
                            _tmpAvatarUrl = _cursor.getString(_columnIndexOfAvatarUrl)
                        }
                        val _tmpIsChild: Boolean
                        _tmpIsChild = _cursor.getInt(_columnIndexOfIsChild) != 0
                        val _tmpSystem: String?
                        if (_cursor.isNull(_columnIndexOfSystem)) {
                            _tmpSystem = null
                        } else {
                            _tmpSystem = _cursor.getString(_columnIndexOfSystem)
                        }
                        val _tmpBattery: Int
                        _tmpBattery = _cursor.getInt(_columnIndexOfBattery)
                        // The converter's toList result is stored as a Set of UserPermission. The
                        // NULL text case is passed through, not skipped.
                        val _tmpPermissions: Set<UserPermission>
                        val _tmpPermissionsText: String?
                        if (_cursor.isNull(_columnIndexOfPermissions)) {
                            _tmpPermissionsText = null
                        } else {
                            _tmpPermissionsText = _cursor.getString(_columnIndexOfPermissions)
                        }
                        _tmpPermissions = permissionsConverter.toList(_tmpPermissionsText)
                        val _tmpIsShowLocation: Boolean
                        _tmpIsShowLocation = _cursor.getInt(_columnIndexOfIsShowLocation) != 0
                        val _tmpLastLocation: Location?
                        val _tmpLastLocationText: String?
                        if (_cursor.isNull(_columnIndexOfLastLocation)) {
                            _tmpLastLocationText = null
                        } else {
                            _tmpLastLocationText = _cursor.getString(_columnIndexOfLastLocation)
                        }
                        _tmpLastLocation = LocationConverter.fromString(_tmpLastLocationText)
                        val _tmpPrivateKey: String?
                        if (_cursor.isNull(_columnIndexOfPrivateKey)) {
                            _tmpPrivateKey = null
                        } else {
                            _tmpPrivateKey = _cursor.getString(_columnIndexOfPrivateKey)
                        }
                        val _tmpLastUpdated: Date?
                        _tmpLastUpdated = DateConverter.toDate(_cursor.getLong(_columnIndexOfLastUpdated))
                        val _tmpIsOnline: Boolean
                        _tmpIsOnline = _cursor.getInt(_columnIndexOfIsOnline) != 0
                        val _tmpSkdmText: String?
                        if (_cursor.isNull(_columnIndexOfSkdm)) {
                            _tmpSkdmText = null
                        } else {
                            _tmpSkdmText = _cursor.getString(_columnIndexOfSkdm)
                        }
                        val _tmpSkdm = SenderKeyConverter.fromString(_tmpSkdmText)
                        val _tmpVersion: Int
                        _tmpVersion = _cursor.getInt(_columnIndexOfVersion)
                        val _tmpVersionCompatibility: Int
                        _tmpVersionCompatibility = _cursor.getInt(_columnIndexOfVersionCompatibility)
                        _result = UserDBO(_tmpPid,_tmpLogin,_tmpDeviceId,_tmpName,_tmpAvatarUrl,_tmpIsChild,_tmpSystem,_tmpBattery,_tmpPermissions,_tmpIsShowLocation,_tmpLastLocation,_tmpPrivateKey,_tmpLastUpdated,_tmpIsOnline,_tmpSkdm,_tmpVersion,_tmpVersionCompatibility)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    _cursor.close()
                    // The query is released only after the cursor is closed, so the pooled object
                    // is not reused while its results are still being read.
                    _statement.release()
                }
            }
        })
    }

    /**
     * Returns the avatarUrl of every row whose deviceId is 1, in cursor order. NULL values are
     * kept as null entries. The method only reads and binds no arguments, hence the zero passed to
     * acquire.
     */
    public override suspend fun clearUsers(): List<String?> {
        val _sql: String = "SELECT avatarUrl FROM user WHERE deviceId = 1"
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
        val _cancellationSignal: CancellationSignal = CancellationSignal()
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<String?>> {
            public override fun call(): List<String?> {
                val _cursor: Cursor = query(__db, _statement, false)
                try {
                    val _result: MutableList<String?> = ArrayList<String?>(_cursor.getCount())
                    while (_cursor.moveToNext()) {
                        val _item: String?
                        if (_cursor.isNull(0)) {
                            _item = null
                        } else {
                            _item = _cursor.getString(0)
                        }
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _cursor.close()
                    _statement.release()
                }
            }
        })
    }
}
