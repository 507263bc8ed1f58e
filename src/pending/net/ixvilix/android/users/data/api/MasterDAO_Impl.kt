/*
 * Implements MasterDAO over two SQLite tables, master and masterSensitive, and every read and
 * update here targets the row whose id is 1. The init block builds the two insert adapters and the
 * UPDATE statements once against __db. Each setter then acquires its shared statement, binds one
 * value, runs it inside a transaction and releases the statement in a finally block. Whole rows
 * are written by the two upsert methods through INSERT OR REPLACE, and getMaster, observeItems and
 * getSensitive read them back into MasterDBO or MasterSensitiveDBO, with the converter types
 * encoding non-numeric values to text and decoding them again. Every masterSensitive setter and
 * reader is a suspend function that hands a Callable to CoroutinesRoom, while most master setters
 * run directly on the calling thread.
 */
package net.ixvilix.android.users.data.api

import ai.myfamily.android.core.db.AppDatabase_Impl
import ai.myfamily.android.core.db.converters.EnumMapProvider
import ai.myfamily.android.core.db.converters.EnumMapType
import ai.myfamily.android.core.db.converters.EnumSection
import ai.myfamily.android.core.db.converters.EnumUnit
import ai.myfamily.android.core.db.converters.LocationConverter
import ai.myfamily.android.core.db.converters.MessageTypesConverter
import ai.myfamily.android.core.db.converters.PermissionsConverter
import ai.myfamily.android.core.db.converters.PurchaseInfoConverter

import android.database.Cursor
import android.os.CancellationSignal

import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.Callable

import kotlinx.coroutines.flow.Flow

import net.ixvilix.android.core.db.GroupSortType
import net.ixvilix.android.core.db.Location
import net.ixvilix.android.core.db.MapProvider
import net.ixvilix.android.core.db.MapType
import net.ixvilix.android.core.db.PurchaseInfo
import net.ixvilix.android.core.db.Section
import net.ixvilix.android.core.db.Unit
import net.ixvilix.android.users.data.dbo.MasterDBO
import net.ixvilix.android.users.data.dbo.MasterSensitiveDBO

/**
 * All adapters, statements and queries in this class are built on the one __db given here, so they
 * all read and write the same database instance.
 */
class MasterDAO_Impl(
  val __db: AppDatabase_Impl,
) : MasterDAO {
  /**
   * This is the only converter held as an instance rather than called through its type name. One
   * object is created with the DAO and shared by the master insert adapter, both master readers
   * and setRestrictions. fromList turns restrictions into text and toList turns the text back.
   */
  val __permissionsConverter: PermissionsConverter = PermissionsConverter()
  /**
   * Built once in init and reused by every upsertMaster call to write a whole MasterDBO row.
   */
  val __insertAdapterOfMasterDBO: EntityInsertionAdapter<MasterDBO>
  /**
   * Built once in init and reused by every upsertSensitive call to write a whole
   * MasterSensitiveDBO row.
   */
  val __insertAdapterOfMasterSensitiveDBO: EntityInsertionAdapter<MasterSensitiveDBO>
  /**
   * Each __preparedStmtOf field holds one statement whose SQL text is fixed in init. The method
   * with the matching name acquires it, binds its single ? as parameter 1 and releases it when
   * done. The table named in that SQL, master or masterSensitive, decides which row changes.
   */
  val __preparedStmtOfSetPremiumUntil: SharedSQLiteStatement
  val __preparedStmtOfSetRegistrationTime: SharedSQLiteStatement
  val __preparedStmtOfSetPassword: SharedSQLiteStatement
  val __preparedStmtOfSetGroupSortType: SharedSQLiteStatement
  val __preparedStmtOfSetJwtToken: SharedSQLiteStatement
  val __preparedStmtOfSetPushToken: SharedSQLiteStatement
  val __preparedStmtOfSetVersion: SharedSQLiteStatement
  val __preparedStmtOfSetLocation: SharedSQLiteStatement
  val __preparedStmtOfSetRestrictions: SharedSQLiteStatement
  val __preparedStmtOfSetCount: SharedSQLiteStatement
  val __preparedStmtOfSetLastSync: SharedSQLiteStatement
  val __preparedStmtOfSetDesktop: SharedSQLiteStatement
  val __preparedStmtOfSetOnboardingShown: SharedSQLiteStatement
  val __preparedStmtOfSetPurchaseInfo: SharedSQLiteStatement
  val __preparedStmtOfSetName: SharedSQLiteStatement
  val __preparedStmtOfSetFcmToken: SharedSQLiteStatement
  val __preparedStmtOfSetNotificationsEnabled: SharedSQLiteStatement
  val __preparedStmtOfSetSoundEnabled: SharedSQLiteStatement
  val __preparedStmtOfSetVibrationEnabled: SharedSQLiteStatement
  val __preparedStmtOfSetLocationHidden: SharedSQLiteStatement
  val __preparedStmtOfSetFirebasePurchaseToken: SharedSQLiteStatement
  /**
   * Runs the same SQL text as __preparedStmtOfSetFlag but is a separate object, so resetFlag and
   * setFlag each acquire and release their own statement.
   */
  val __preparedStmtOfResetFlag: SharedSQLiteStatement
  val __preparedStmtOfSetMasterSection: SharedSQLiteStatement
  val __preparedStmtOfSetMessageTypes: SharedSQLiteStatement
  val __preparedStmtOfSetSortOrder: SharedSQLiteStatement
  val __preparedStmtOfSetTag: SharedSQLiteStatement
  val __preparedStmtOfSetAvatar: SharedSQLiteStatement
  val __preparedStmtOfSetMapType: SharedSQLiteStatement
  val __preparedStmtOfSetMapProvider: SharedSQLiteStatement
  val __preparedStmtOfSetTimezone: SharedSQLiteStatement
  val __preparedStmtOfSetMapZoom: SharedSQLiteStatement
  val __preparedStmtOfSetLocationInterval: SharedSQLiteStatement
  val __preparedStmtOfSetFlag: SharedSQLiteStatement
  val __preparedStmtOfSetBatteryLevel: SharedSQLiteStatement
  val __preparedStmtOfSetTheme: SharedSQLiteStatement
  val __preparedStmtOfSetFcmTokenTime: SharedSQLiteStatement
  val __preparedStmtOfSetDistanceUnit: SharedSQLiteStatement
  val __preparedStmtOfSetLanguage: SharedSQLiteStatement
  val __preparedStmtOfSetPasswordChild: SharedSQLiteStatement
  val __preparedStmtOfSetEmailRestorePin: SharedSQLiteStatement
  val __preparedStmtOfSetEmailRestorePassword: SharedSQLiteStatement
  val __preparedStmtOfSetEmailRestoreChild: SharedSQLiteStatement
  val __preparedStmtOfSetEmergencyPin: SharedSQLiteStatement
  val __preparedStmtOfSetPin: SharedSQLiteStatement
  val __preparedStmtOfSetRestoreKey: SharedSQLiteStatement
  val __preparedStmtOfSetToken: SharedSQLiteStatement
  val __preparedStmtOfSetLogin: SharedSQLiteStatement
  val __preparedStmtOfClearJwtToken: SharedSQLiteStatement

  /**
   * Creates every adapter and statement once, at construction. A SharedSQLiteStatement compiles
   * its SQL when it is first acquired, so a mistake in one of these strings shows up on the first
   * call of the matching method, not when the DAO is built.
   */
  init {
    __insertAdapterOfMasterDBO = object : EntityInsertionAdapter<MasterDBO>(__db) {
      // The column list and the 35 placeholders must stay in the same order as the bind calls
      // below, because bind index n fills the n-th listed column. Adding a column means inserting
      // it here and shifting every later index. Under SQLite's REPLACE rule, a conflicting row is
      // deleted and the new one inserted, so one call can either create the row or overwrite it.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `master` (`id`,`name`,`tag`,`avatar`,`language`,`fcmToken`,`firebasePurchaseToken`,`version`,`count`,`sortOrder`,`flag`,`timezone`,`mapZoom`,`locationInterval`,`batteryLevel`,`theme`,`lastSync`,`fcmTokenTime`,`premiumUntil`,`registrationTime`,`mapProvider`,`mapType`,`distanceUnit`,`masterSection`,`groupSortType`,`messageTypes`,`restrictions`,`location`,`purchaseInfo`,`desktop`,`onboardingShown`,`notificationsEnabled`,`soundEnabled`,`vibrationEnabled`,`locationHidden`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Called by the adapter for each entity it writes. It fills all 35 parameters, and nullable
      // values take a bindNull path when they are absent.
      protected override fun bind(statement: SupportSQLiteStatement, entity: MasterDBO) {
        // The id is bound as given. The readers and every UPDATE in this class look only at id 1,
        // so a row written with any other id is stored but never read or changed by this class.
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.name)
        statement.bindString(3, entity.tag)
        // Nullable text is copied to a local so that the same value is both tested and bound.
        // avatar, fcmToken and firebasePurchaseToken can end up NULL in the table, while name, tag
        // and language are always bound as text.
        val _tmpAvatar: String? = entity.avatar
        if (_tmpAvatar == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, _tmpAvatar)
        }
        statement.bindString(5, entity.language)
        val _tmpFcmToken: String? = entity.fcmToken
        if (_tmpFcmToken == null) {
          statement.bindNull(6)
        } else {
          statement.bindString(6, _tmpFcmToken)
        }
        val _tmpFirebasePurchaseToken: String? = entity.firebasePurchaseToken
        if (_tmpFirebasePurchaseToken == null) {
          statement.bindNull(7)
        } else {
          statement.bindString(7, _tmpFirebasePurchaseToken)
        }
        // Int fields widen to Long for bindLong without loss, and the readers narrow them back
        // with getInt. For example, a mapZoom of 15 is stored as 15 and read back as 15.
        statement.bindLong(8, entity.version.toLong())
        statement.bindLong(9, entity.count.toLong())
        statement.bindLong(10, entity.sortOrder.toLong())
        statement.bindLong(11, entity.flag.toLong())
        statement.bindLong(12, entity.timezone.toLong())
        statement.bindLong(13, entity.mapZoom.toLong())
        statement.bindLong(14, entity.locationInterval.toLong())
        statement.bindLong(15, entity.batteryLevel.toLong())
        statement.bindLong(16, entity.theme.toLong())
        // These four Long fields are bound with no conversion and read back with getLong, so their
        // full 64-bit range survives the round trip.
        statement.bindLong(17, entity.lastSync)
        statement.bindLong(18, entity.fcmTokenTime)
        statement.bindLong(19, entity.premiumUntil)
        statement.bindLong(20, entity.registrationTime)
        // Each converter result is checked for null before it is bound. Whatever text
        // EnumMapProvider.toString returns is stored, and a null result stores NULL. The readers
        // hand that text, or null for NULL, back to EnumMapProvider.toEnum, and columns 22 to 24
        // follow the same pattern with their own converter types.
        val _tmp_1: String? = EnumMapProvider.toString(entity.mapProvider)
        if (_tmp_1 == null) {
          statement.bindNull(21)
        } else {
          statement.bindString(21, _tmp_1)
        }
        val _tmp_2: String? = EnumMapType.toString(entity.mapType)
        if (_tmp_2 == null) {
          statement.bindNull(22)
        } else {
          statement.bindString(22, _tmp_2)
        }
        val _tmp_3: String? = EnumUnit.toString(entity.distanceUnit)
        if (_tmp_3 == null) {
          statement.bindNull(23)
        } else {
          statement.bindString(23, _tmp_3)
        }
        val _tmp_4: String? = EnumSection.toString(entity.masterSection)
        if (_tmp_4 == null) {
          statement.bindNull(24)
        } else {
          statement.bindString(24, _tmp_4)
        }
        // Uses this class's own sortTypeToString, so the stored value is the constant's name, such
        // as TYPE_AZ, and a null groupSortType stores NULL.
        val _tmp_5: String? = sortTypeToString(entity.groupSortType)
        if (_tmp_5 == null) {
          statement.bindNull(25)
        } else {
          statement.bindString(25, _tmp_5)
        }
        // The list is stored as one text column. The readers pass that text, or null, to
        // MessageTypesConverter.toList to rebuild it.
        val _tmp_6: String? = MessageTypesConverter.toString(entity.messageTypes)
        if (_tmp_6 == null) {
          statement.bindNull(26)
        } else {
          statement.bindString(26, _tmp_6)
        }
        // This conversion goes through the __permissionsConverter instance rather than a converter
        // type; setRestrictions uses the same fromList call.
        val _tmp_7: String? = __permissionsConverter.fromList(entity.restrictions)
        if (_tmp_7 == null) {
          statement.bindNull(27)
        } else {
          statement.bindString(27, _tmp_7)
        }
        // LocationConverter.toString and PurchaseInfoConverter.toString each flatten a structured
        // value into one text column. The readers decode the two columns with toLocation and
        // toPurchaseInfo.
        val _tmp_8: String? = LocationConverter.toString(entity.location)
        if (_tmp_8 == null) {
          statement.bindNull(28)
        } else {
          statement.bindString(28, _tmp_8)
        }
        val _tmp_9: String? = PurchaseInfoConverter.toString(entity.purchaseInfo)
        if (_tmp_9 == null) {
          statement.bindNull(29)
        } else {
          statement.bindString(29, _tmp_9)
        }
        // Booleans are stored as 1 for true and 0 for false. The readers treat any non-zero
        // integer as true, so a stored 2 would also read back as true.
        statement.bindLong(30, (if (entity.desktop) 1 else 0).toLong())
        statement.bindLong(31, (if (entity.onboardingShown) 1 else 0).toLong())
        statement.bindLong(32, (if (entity.notificationsEnabled) 1 else 0).toLong())
        statement.bindLong(33, (if (entity.soundEnabled) 1 else 0).toLong())
        statement.bindLong(34, (if (entity.vibrationEnabled) 1 else 0).toLong())
        statement.bindLong(35, (if (entity.locationHidden) 1 else 0).toLong())
      }
    }
    // Writes MasterSensitiveDBO rows for upsertSensitive under the same replace-on-conflict rule
    // as the master adapter.
    __insertAdapterOfMasterSensitiveDBO = object : EntityInsertionAdapter<MasterSensitiveDBO>(__db) {
      // 13 columns and 13 placeholders, in the same order as the bind indices below; id is first
      // and login is last.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `masterSensitive` (`id`,`password`,`passwordChild`,`emailRestorePin`,`emailRestorePassword`,`emailRestoreChild`,`emergencyPin`,`pin`,`restoreKey`,`token`,`pushToken`,`jwtToken`,`login`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds the id and all twelve text fields with bindString. Unlike the master adapter, no
      // field here takes a bindNull path.
      protected override fun bind(statement: SupportSQLiteStatement, entity: MasterSensitiveDBO) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindString(2, entity.password)
        statement.bindString(3, entity.passwordChild)
        statement.bindString(4, entity.emailRestorePin)
        statement.bindString(5, entity.emailRestorePassword)
        statement.bindString(6, entity.emailRestoreChild)
        statement.bindString(7, entity.emergencyPin)
        statement.bindString(8, entity.pin)
        statement.bindString(9, entity.restoreKey)
        statement.bindString(10, entity.token)
        statement.bindString(11, entity.pushToken)
        statement.bindString(12, entity.jwtToken)
        statement.bindString(13, entity.login)
      }
    }
    // Each UPDATE below names one column and ends in WHERE id = 1. If no row with id 1 exists,
    // running it changes zero rows and raises no error.
    __preparedStmtOfSetPremiumUntil = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET premiumUntil = ? WHERE id = 1"
    }
    __preparedStmtOfSetRegistrationTime = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET registrationTime = ? WHERE id = 1"
    }
    // Statements on masterSensitive are mixed in with those on master. The table name in each SQL
    // string decides which row is changed, not the field's position in this block.
    __preparedStmtOfSetPassword = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET password = ? WHERE id = 1"
    }
    __preparedStmtOfSetGroupSortType = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET groupSortType = ? WHERE id = 1"
    }
    __preparedStmtOfSetJwtToken = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET jwtToken = ? WHERE id = 1"
    }
    __preparedStmtOfSetPushToken = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET pushToken = ? WHERE id = 1"
    }
    __preparedStmtOfSetVersion = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET version = ? WHERE id = 1"
    }
    __preparedStmtOfSetLocation = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET location = ? WHERE id = 1"
    }
    __preparedStmtOfSetRestrictions = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET restrictions = ? WHERE id = 1"
    }
    __preparedStmtOfSetCount = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET count = ? WHERE id = 1"
    }
    __preparedStmtOfSetLastSync = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET lastSync = ? WHERE id = 1"
    }
    __preparedStmtOfSetDesktop = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET desktop = ? WHERE id = 1"
    }
    __preparedStmtOfSetOnboardingShown = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET onboardingShown = ? WHERE id = 1"
    }
    __preparedStmtOfSetPurchaseInfo = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET purchaseInfo = ? WHERE id = 1"
    }
    __preparedStmtOfSetName = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET name = ? WHERE id = 1"
    }
    __preparedStmtOfSetFcmToken = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET fcmToken = ? WHERE id = 1"
    }
    __preparedStmtOfSetNotificationsEnabled = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET notificationsEnabled = ? WHERE id = 1"
    }
    __preparedStmtOfSetSoundEnabled = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET soundEnabled = ? WHERE id = 1"
    }
    __preparedStmtOfSetVibrationEnabled = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET vibrationEnabled = ? WHERE id = 1"
    }
    __preparedStmtOfSetLocationHidden = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET locationHidden = ? WHERE id = 1"
    }
    __preparedStmtOfSetFirebasePurchaseToken = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET firebasePurchaseToken = ? WHERE id = 1"
    }
    // Same text as the statement in __preparedStmtOfSetFlag. The bound value comes from resetFlag,
    // which always binds the same fixed number.
    __preparedStmtOfResetFlag = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET flag = ? WHERE id = 1"
    }
    // Constructed without being kept in a field.
    object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "DELETE FROM master"
    }
    object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "DELETE FROM masterSensitive"
    }
    // masterSection, messageTypes, mapType, mapProvider and distanceUnit are text columns. Their
    // setters bind the converter output, or NULL when the converter gives null.
    __preparedStmtOfSetMasterSection = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET masterSection = ? WHERE id = 1"
    }
    __preparedStmtOfSetMessageTypes = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET messageTypes = ? WHERE id = 1"
    }
    __preparedStmtOfSetSortOrder = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET sortOrder = ? WHERE id = 1"
    }
    __preparedStmtOfSetTag = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET tag = ? WHERE id = 1"
    }
    __preparedStmtOfSetAvatar = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET avatar = ? WHERE id = 1"
    }
    __preparedStmtOfSetMapType = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET mapType = ? WHERE id = 1"
    }
    __preparedStmtOfSetMapProvider = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET mapProvider = ? WHERE id = 1"
    }
    __preparedStmtOfSetTimezone = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET timezone = ? WHERE id = 1"
    }
    __preparedStmtOfSetMapZoom = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET mapZoom = ? WHERE id = 1"
    }
    __preparedStmtOfSetLocationInterval = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET locationInterval = ? WHERE id = 1"
    }
    __preparedStmtOfSetFlag = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET flag = ? WHERE id = 1"
    }
    __preparedStmtOfSetBatteryLevel = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET batteryLevel = ? WHERE id = 1"
    }
    __preparedStmtOfSetTheme = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET theme = ? WHERE id = 1"
    }
    __preparedStmtOfSetFcmTokenTime = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET fcmTokenTime = ? WHERE id = 1"
    }
    __preparedStmtOfSetDistanceUnit = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET distanceUnit = ? WHERE id = 1"
    }
    __preparedStmtOfSetLanguage = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET language = ? WHERE id = 1"
    }
    // Constructed without being kept in a field.
    object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET fcmToken = NULL WHERE id = 1"
    }
    object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET avatar = NULL WHERE id = 1"
    }
    object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE master SET location = NULL WHERE id = 1"
    }
    // From here on, each statement updates one masterSensitive column. All of these are used by
    // suspend setters that bind a non-null String.
    __preparedStmtOfSetPasswordChild = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET passwordChild = ? WHERE id = 1"
    }
    __preparedStmtOfSetEmailRestorePin = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET emailRestorePin = ? WHERE id = 1"
    }
    __preparedStmtOfSetEmailRestorePassword = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET emailRestorePassword = ? WHERE id = 1"
    }
    __preparedStmtOfSetEmailRestoreChild = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET emailRestoreChild = ? WHERE id = 1"
    }
    __preparedStmtOfSetEmergencyPin = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET emergencyPin = ? WHERE id = 1"
    }
    __preparedStmtOfSetPin = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET pin = ? WHERE id = 1"
    }
    __preparedStmtOfSetRestoreKey = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET restoreKey = ? WHERE id = 1"
    }
    __preparedStmtOfSetToken = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET token = ? WHERE id = 1"
    }
    __preparedStmtOfSetLogin = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET login = ? WHERE id = 1"
    }
    __preparedStmtOfClearJwtToken = object : SharedSQLiteStatement(__db) {
      protected override fun createQuery(): String = "UPDATE masterSensitive SET jwtToken = NULL WHERE id = 1"
    }
  }

  /**
   * Returns a Flow built by CoroutinesRoom.a from the table list and a Callable that reads row 1
   * of master. Each run of call() opens a cursor, maps the row to a MasterDBO or yields null when
   * the row is absent, and closes the cursor. The column mapping is the same as in getMaster, so a
   * column added to master must be mapped in both methods and bound in the insert adapter.
   */
  public override fun observeItems(): Flow<MasterDBO?> {
    // The SQL has no ? placeholders, so nothing is bound before it runs. LIMIT 1 with id = 1 keeps
    // the result to at most one row.
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT * FROM master WHERE id = 1 LIMIT 1")
    // Only master is listed here; masterSensitive is not named in this array.
    val tables: Array<String> = arrayOf("master")
    val callable = object : Callable<MasterDBO?> {
      public override fun call(): MasterDBO? {
        // Passes null as the cancellation signal, so this cursor query itself carries none.
        val _cursor: Cursor = __db.query(query, null)
        try {
          // Column positions are looked up by name on every run, so the order in which SELECT *
          // returns the columns does not matter. getColumnIndexOrThrow throws
          // IllegalArgumentException if a named column is missing.
          val _columnIndexOfId: Int = _cursor.getColumnIndexOrThrow("id")
          val _columnIndexOfName: Int = _cursor.getColumnIndexOrThrow("name")
          val _columnIndexOfTag: Int = _cursor.getColumnIndexOrThrow("tag")
          val _columnIndexOfAvatar: Int = _cursor.getColumnIndexOrThrow("avatar")
          val _columnIndexOfLanguage: Int = _cursor.getColumnIndexOrThrow("language")
          val _columnIndexOfFcmToken: Int = _cursor.getColumnIndexOrThrow("fcmToken")
          val _columnIndexOfFirebasePurchaseToken: Int = _cursor.getColumnIndexOrThrow("firebasePurchaseToken")
          val _columnIndexOfVersion: Int = _cursor.getColumnIndexOrThrow("version")
          val _columnIndexOfCount: Int = _cursor.getColumnIndexOrThrow("count")
          val _columnIndexOfSortOrder: Int = _cursor.getColumnIndexOrThrow("sortOrder")
          val _columnIndexOfFlag: Int = _cursor.getColumnIndexOrThrow("flag")
          val _columnIndexOfTimezone: Int = _cursor.getColumnIndexOrThrow("timezone")
          val _columnIndexOfMapZoom: Int = _cursor.getColumnIndexOrThrow("mapZoom")
          val _columnIndexOfLocationInterval: Int = _cursor.getColumnIndexOrThrow("locationInterval")
          val _columnIndexOfBatteryLevel: Int = _cursor.getColumnIndexOrThrow("batteryLevel")
          val _columnIndexOfTheme: Int = _cursor.getColumnIndexOrThrow("theme")
          val _columnIndexOfLastSync: Int = _cursor.getColumnIndexOrThrow("lastSync")
          val _columnIndexOfFcmTokenTime: Int = _cursor.getColumnIndexOrThrow("fcmTokenTime")
          val _columnIndexOfPremiumUntil: Int = _cursor.getColumnIndexOrThrow("premiumUntil")
          val _columnIndexOfRegistrationTime: Int = _cursor.getColumnIndexOrThrow("registrationTime")
          val _columnIndexOfMapProvider: Int = _cursor.getColumnIndexOrThrow("mapProvider")
          val _columnIndexOfMapType: Int = _cursor.getColumnIndexOrThrow("mapType")
          val _columnIndexOfDistanceUnit: Int = _cursor.getColumnIndexOrThrow("distanceUnit")
          val _columnIndexOfMasterSection: Int = _cursor.getColumnIndexOrThrow("masterSection")
          val _columnIndexOfGroupSortType: Int = _cursor.getColumnIndexOrThrow("groupSortType")
          val _columnIndexOfMessageTypes: Int = _cursor.getColumnIndexOrThrow("messageTypes")
          val _columnIndexOfRestrictions: Int = _cursor.getColumnIndexOrThrow("restrictions")
          val _columnIndexOfLocation: Int = _cursor.getColumnIndexOrThrow("location")
          val _columnIndexOfPurchaseInfo: Int = _cursor.getColumnIndexOrThrow("purchaseInfo")
          val _columnIndexOfDesktop: Int = _cursor.getColumnIndexOrThrow("desktop")
          val _columnIndexOfOnboardingShown: Int = _cursor.getColumnIndexOrThrow("onboardingShown")
          val _columnIndexOfNotificationsEnabled: Int = _cursor.getColumnIndexOrThrow("notificationsEnabled")
          val _columnIndexOfSoundEnabled: Int = _cursor.getColumnIndexOrThrow("soundEnabled")
          val _columnIndexOfVibrationEnabled: Int = _cursor.getColumnIndexOrThrow("vibrationEnabled")
          val _columnIndexOfLocationHidden: Int = _cursor.getColumnIndexOrThrow("locationHidden")
          val _result: MasterDBO?
          if (_cursor.moveToFirst()) {
            // groupSortType is read into a local first so that GroupSortType.valueOf is called
            // only with non-null text. valueOf throws IllegalArgumentException if the stored text
            // names no GroupSortType constant, and that exception leaves call() after the cursor
            // is closed.
            val _tmpGroupSortType: String? =
                if (_cursor.isNull(_columnIndexOfGroupSortType)) null else _cursor.getString(_columnIndexOfGroupSortType)
            // Each nullable column is checked with isNull before getString, so NULL becomes a
            // Kotlin null and the converters receive null instead of text. name, tag and language
            // are read without that check. The Int fields use getInt, the four times use getLong,
            // and the last six booleans compare an integer with zero.
            _result = MasterDBO(
                id = _cursor.getInt(_columnIndexOfId),
                name = _cursor.getString(_columnIndexOfName),
                tag = _cursor.getString(_columnIndexOfTag),
                avatar = if (_cursor.isNull(_columnIndexOfAvatar)) null else _cursor.getString(_columnIndexOfAvatar),
                language = _cursor.getString(_columnIndexOfLanguage),
                fcmToken = if (_cursor.isNull(_columnIndexOfFcmToken)) null else _cursor.getString(_columnIndexOfFcmToken),
                firebasePurchaseToken = if (_cursor.isNull(_columnIndexOfFirebasePurchaseToken)) null else _cursor.getString(_columnIndexOfFirebasePurchaseToken),
                version = _cursor.getInt(_columnIndexOfVersion),
                count = _cursor.getInt(_columnIndexOfCount),
                sortOrder = _cursor.getInt(_columnIndexOfSortOrder),
                flag = _cursor.getInt(_columnIndexOfFlag),
                timezone = _cursor.getInt(_columnIndexOfTimezone),
                mapZoom = _cursor.getInt(_columnIndexOfMapZoom),
                locationInterval = _cursor.getInt(_columnIndexOfLocationInterval),
                batteryLevel = _cursor.getInt(_columnIndexOfBatteryLevel),
                theme = _cursor.getInt(_columnIndexOfTheme),
                lastSync = _cursor.getLong(_columnIndexOfLastSync),
                fcmTokenTime = _cursor.getLong(_columnIndexOfFcmTokenTime),
                premiumUntil = _cursor.getLong(_columnIndexOfPremiumUntil),
                registrationTime = _cursor.getLong(_columnIndexOfRegistrationTime),
                mapProvider = EnumMapProvider.toEnum(if (_cursor.isNull(_columnIndexOfMapProvider)) null else _cursor.getString(_columnIndexOfMapProvider)),
                mapType = EnumMapType.toEnum(if (_cursor.isNull(_columnIndexOfMapType)) null else _cursor.getString(_columnIndexOfMapType)),
                distanceUnit = EnumUnit.toEnum(if (_cursor.isNull(_columnIndexOfDistanceUnit)) null else _cursor.getString(_columnIndexOfDistanceUnit)),
                masterSection = EnumSection.toEnum(if (_cursor.isNull(_columnIndexOfMasterSection)) null else _cursor.getString(_columnIndexOfMasterSection)),
                groupSortType = if (_tmpGroupSortType == null) null else GroupSortType.valueOf(_tmpGroupSortType),
                messageTypes = MessageTypesConverter.toList(if (_cursor.isNull(_columnIndexOfMessageTypes)) null else _cursor.getString(_columnIndexOfMessageTypes)),
                restrictions = __permissionsConverter.toList(if (_cursor.isNull(_columnIndexOfRestrictions)) null else _cursor.getString(_columnIndexOfRestrictions)),
                location = LocationConverter.toLocation(if (_cursor.isNull(_columnIndexOfLocation)) null else _cursor.getString(_columnIndexOfLocation)),
                purchaseInfo = PurchaseInfoConverter.toPurchaseInfo(if (_cursor.isNull(_columnIndexOfPurchaseInfo)) null else _cursor.getString(_columnIndexOfPurchaseInfo)),
                desktop = _cursor.getInt(_columnIndexOfDesktop) != 0,
                onboardingShown = _cursor.getInt(_columnIndexOfOnboardingShown) != 0,
                notificationsEnabled = _cursor.getInt(_columnIndexOfNotificationsEnabled) != 0,
                soundEnabled = _cursor.getInt(_columnIndexOfSoundEnabled) != 0,
                vibrationEnabled = _cursor.getInt(_columnIndexOfVibrationEnabled) != 0,
                locationHidden = _cursor.getInt(_columnIndexOfLocationHidden) != 0)
          } else {
            // An empty table, or one without an id 1 row, gives null rather than an exception.
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed on every path, including when a column lookup or a converter
          // throws.
          _cursor.close()
        }
      }

      // The query is released here and not in call(), unlike in getMaster, so the same query
      // object stays usable however many times call() runs. It is freed only when the callable
      // itself is finalized.
      protected fun finalize() {
        query.release()
      }
    }
    // The Flow returned is whatever CoroutinesRoom.a builds from the database, the single table
    // name and the callable.
    return CoroutinesRoom.a(__db, tables, callable)
  }

  /**
   * Suspending writer for login in masterSensitive row 1. Unlike the non-suspending setters, it
   * acquires and binds the statement inside call() and has no assertNotSuspendingTransaction
   * check. The Callable is handed to CoroutinesRoom.c, and the method has no result.
   */
  public override suspend fun setLogin(login: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        // The statement is acquired fresh on each run of call() and must be matched by the release
        // in the finally block below, or the shared statement stays marked as in use.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetLogin.acquire()
        _stmt.bindString(1, login)
        // The update runs in its own transaction. If executeUpdateDelete throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the change back.
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          // Written as kotlin.Unit because a bare Unit in this file names the imported
          // net.ixvilix.android.core.db.Unit, the distance unit type.
          return kotlin.Unit
        } finally {
          // endTransaction runs before release, so the statement is handed back only after the
          // transaction is closed, on both the success and the failure path.
          __db.endTransaction()
          __preparedStmtOfSetLogin.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Non-suspending writer that runs the UPDATE on the calling thread and returns when it is done.
   * Every non-suspending setter below follows the same order: context check, acquire, bind, open
   * the transaction, execute, mark it successful, then close and release in finally.
   */
  public override fun setLocationInterval(locationInterval: Int) {
    val db: RoomDatabase = __db
    // Room's check that the current context is not inside a suspending transaction; it throws
    // IllegalStateException if it is, before any statement is touched.
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetLocationInterval
    // The statement is acquired and bound before the transaction opens, so the transaction covers
    // only the execute step.
    val _stmt: SupportSQLiteStatement = statement.acquire()
    // Parameter 1 is the only placeholder. An interval of 30 becomes UPDATE master SET
    // locationInterval = 30 WHERE id = 1.
    _stmt.bindLong(1, locationInterval.toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      // The row count returned by executeUpdateDelete is ignored, so the caller cannot tell
      // whether row 1 existed and was changed.
      db.setTransactionSuccessful()
    } finally {
      // Closing the transaction first and releasing the statement second matches the suspending
      // setters. Both steps run even when the update throws.
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Stores the timezone as a plain integer. Its meaning is left to callers, and getMaster returns
   * the same number through getInt.
   */
  public override fun setTimezone(timezone: Int) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetTimezone
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, timezone.toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Writes the language text as given. The readers treat language as non-null and read it with
   * getString without an isNull check.
   */
  public override fun setLanguage(language: String) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetLanguage
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindString(1, language)
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Updates only the name column, so every other column of row 1 keeps its value. upsertMaster, by
   * contrast, rewrites the whole row.
   */
  public override fun setName(name: String) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetName
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindString(1, name)
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Takes the app's Unit type, not kotlin.Unit. The value passes through EnumUnit.toString, the
   * same encoder the insert adapter uses at index 23, so a value set here decodes through
   * EnumUnit.toEnum just like one written by upsertMaster.
   */
  public override fun setDistanceUnit(unit: Unit) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetDistanceUnit
    val _stmt: SupportSQLiteStatement = statement.acquire()
    // If EnumUnit.toString returns null, the column is set to NULL and the update still runs.
    val _tmp: String? = EnumUnit.toString(unit)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Accepts null, which sets avatar to SQL NULL. getMaster then returns a MasterDBO whose avatar
   * is null.
   */
  public override fun setAvatar(avatar: String?) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetAvatar
    val _stmt: SupportSQLiteStatement = statement.acquire()
    if (avatar == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, avatar)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Suspending read of one column of masterSensitive row 1. The cursor has a single column, so it
   * is read at index 0 with no name lookup.
   */
  public override suspend fun getEmailRestoreChild(): String? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0,
        "SELECT emailRestoreChild FROM masterSensitive WHERE id = 1 LIMIT 1")
    // A new CancellationSignal is made for each call and passed, with the callable, to
    // CoroutinesRoom.b.
    val signal = CancellationSignal()
    val callable = object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0)
          } else {
            _result = null
          }
          return _result
        } finally {
          // Unlike in observeItems, this query is released right after its single use, together
          // with the cursor.
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * Stores the theme as an integer; zero, negative and large values are all written as given, with
   * no range check here.
   */
  public override fun setTheme(theme: Int) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetTheme
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, theme.toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Runs the same UPDATE as setFlag but binds a fixed value instead of a parameter, so resetFlag()
   * leaves the flag column exactly as setFlag(606) would.
   */
  public override fun resetFlag() {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfResetFlag
    val _stmt: SupportSQLiteStatement = statement.acquire()
    // An integer literal passed where a Long is expected is typed as Long, so no toLong call is
    // needed here.
    _stmt.bindLong(1, 606)
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Suspending writer for pin in masterSensitive row 1. Inside a Callable passed to
   * CoroutinesRoom.c, it follows the same acquire, bind, transaction and release order as
   * setLogin.
   */
  public override suspend fun setPin(pin: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetPin.acquire()
        _stmt.bindString(1, pin)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetPin.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * setMapZoom(12), for example, binds 12L, and getMaster later reads 12 back with getInt.
   */
  public override fun setMapZoom(mapZoom: Int) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetMapZoom
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, mapZoom.toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Converts the Section with EnumSection.toString. The readers decode the column with
   * EnumSection.toEnum, so the text written here must be text that toEnum accepts.
   */
  public override fun setMasterSection(section: Section) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetMasterSection
    val _stmt: SupportSQLiteStatement = statement.acquire()
    val _tmp: String? = EnumSection.toString(section)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Writes pushToken in masterSensitive row 1 with bindString. The parameter is non-null, so this
   * method never stores NULL.
   */
  public override suspend fun setPushToken(pushToken: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetPushToken.acquire()
        _stmt.bindString(1, pushToken)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetPushToken.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Flattens the list into one text column with MessageTypesConverter.toString. A null result from
   * the converter stores NULL, and the readers rebuild the list with MessageTypesConverter.toList.
   */
  public override fun setMessageTypes(messageTypes: ArrayList<String>) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetMessageTypes
    val _stmt: SupportSQLiteStatement = statement.acquire()
    val _tmp: String? = MessageTypesConverter.toString(messageTypes)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Reads only passwordChild from row 1. A NULL value and a missing row both return null.
   */
  public override suspend fun getPasswordChild(): String? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT passwordChild FROM masterSensitive WHERE id = 1 LIMIT 1")
    val signal = CancellationSignal()
    val callable = object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * Suspending write of restoreKey. The new value replaces the old one in row 1, and nothing here
   * keeps the previous value.
   */
  public override suspend fun setRestoreKey(restoreKey: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetRestoreKey.acquire()
        _stmt.bindString(1, restoreKey)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetRestoreKey.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Writes through EnumMapProvider.toString, the same encoder the insert adapter uses at index 21,
   * and binds NULL when it returns null.
   */
  public override fun setMapProvider(provider: MapProvider) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetMapProvider
    val _stmt: SupportSQLiteStatement = statement.acquire()
    val _tmp: String? = EnumMapProvider.toString(provider)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Updates soundEnabled alone; notificationsEnabled and vibrationEnabled stay as they are.
   */
  public override fun setSoundEnabled(enabled: Boolean) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetSoundEnabled
    val _stmt: SupportSQLiteStatement = statement.acquire()
    // true becomes 1 and false becomes 0. The readers map 0 back to false and any other number to
    // true.
    _stmt.bindLong(1, (if (enabled) 1 else 0).toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Reads the whole masterSensitive row 1 into a MasterSensitiveDBO, or returns null when the row
   * is absent. All twelve text columns are read with getString into String locals before the
   * constructor is called, in the same order as the adapter's bind indices.
   */
  public override suspend fun getSensitive(): MasterSensitiveDBO? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT * FROM masterSensitive WHERE id = 1 LIMIT 1")
    val signal = CancellationSignal()
    val callable = object : Callable<MasterSensitiveDBO?> {
      public override fun call(): MasterSensitiveDBO? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          // Columns are looked up by name, so the order in which SELECT * returns them does not
          // matter. A missing column throws IllegalArgumentException before any row is read.
          val _columnIndexOfId: Int = _cursor.getColumnIndexOrThrow("id")
          val _columnIndexOfPassword: Int = _cursor.getColumnIndexOrThrow("password")
          val _columnIndexOfPasswordChild: Int = _cursor.getColumnIndexOrThrow("passwordChild")
          val _columnIndexOfEmailRestorePin: Int = _cursor.getColumnIndexOrThrow("emailRestorePin")
          val _columnIndexOfEmailRestorePassword: Int = _cursor.getColumnIndexOrThrow("emailRestorePassword")
          val _columnIndexOfEmailRestoreChild: Int = _cursor.getColumnIndexOrThrow("emailRestoreChild")
          val _columnIndexOfEmergencyPin: Int = _cursor.getColumnIndexOrThrow("emergencyPin")
          val _columnIndexOfPin: Int = _cursor.getColumnIndexOrThrow("pin")
          val _columnIndexOfRestoreKey: Int = _cursor.getColumnIndexOrThrow("restoreKey")
          val _columnIndexOfToken: Int = _cursor.getColumnIndexOrThrow("token")
          val _columnIndexOfPushToken: Int = _cursor.getColumnIndexOrThrow("pushToken")
          val _columnIndexOfJwtToken: Int = _cursor.getColumnIndexOrThrow("jwtToken")
          val _columnIndexOfLogin: Int = _cursor.getColumnIndexOrThrow("login")
          val _result: MasterSensitiveDBO?
          if (_cursor.moveToFirst()) {
            val _tmpId: Int = _cursor.getInt(_columnIndexOfId)
            val _tmpPassword: String = _cursor.getString(_columnIndexOfPassword)
            val _tmpPasswordChild: String = _cursor.getString(_columnIndexOfPasswordChild)
            val _tmpEmailRestorePin: String = _cursor.getString(_columnIndexOfEmailRestorePin)
            val _tmpEmailRestorePassword: String = _cursor.getString(_columnIndexOfEmailRestorePassword)
            val _tmpEmailRestoreChild: String = _cursor.getString(_columnIndexOfEmailRestoreChild)
            val _tmpEmergencyPin: String = _cursor.getString(_columnIndexOfEmergencyPin)
            val _tmpPin: String = _cursor.getString(_columnIndexOfPin)
            val _tmpRestoreKey: String = _cursor.getString(_columnIndexOfRestoreKey)
            val _tmpToken: String = _cursor.getString(_columnIndexOfToken)
            val _tmpPushToken: String = _cursor.getString(_columnIndexOfPushToken)
            val _tmpJwtToken: String = _cursor.getString(_columnIndexOfJwtToken)
            val _tmpLogin: String = _cursor.getString(_columnIndexOfLogin)
            _result = MasterSensitiveDBO(id = _tmpId, password = _tmpPassword, passwordChild =
                _tmpPasswordChild, emailRestorePin = _tmpEmailRestorePin, emailRestorePassword =
                _tmpEmailRestorePassword, emailRestoreChild = _tmpEmailRestoreChild, emergencyPin =
                _tmpEmergencyPin, pin = _tmpPin, restoreKey = _tmpRestoreKey, token = _tmpToken,
                pushToken = _tmpPushToken, jwtToken = _tmpJwtToken, login = _tmpLogin)
          } else {
            // A missing row gives null. Callers such as login flows must handle this before
            // reading any field.
            _result = null
          }
          return _result
        } finally {
          // Both the cursor and the query are freed in finally, so an exception during mapping
          // still releases them.
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * Writes tag, a text column that the readers read without a null check.
   */
  public override fun setTag(tag: String) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetTag
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindString(1, tag)
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Reads emergencyPin alone from masterSensitive row 1 and returns null when the row is missing
   * or the value is NULL.
   */
  public override suspend fun getEmergencyPin(): String? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT emergencyPin FROM masterSensitive WHERE id = 1 LIMIT 1")
    val signal = CancellationSignal()
    val callable = object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * Writes a whole MasterDBO through the insert adapter inside one transaction and returns the row
   * ID that insertAndReturnId reports. Because the SQL is INSERT OR REPLACE, writing an entity
   * whose id matches an existing row replaces that row. Every column, including ones changed
   * earlier by single-field setters, then takes the entity's value.
   */
  public override suspend fun upsertMaster(entity: MasterDBO): Long {
    val callable = object : Callable<Long> {
      public override fun call(): Long {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        // The table is then left as it was before the call.
        __db.beginTransaction()
        try {
          val _result: Long = __insertAdapterOfMasterDBO.insertAndReturnId(entity)
          __db.setTransactionSuccessful()
          return _result
        } finally {
          // There is no statement to release here; the adapter handles its own statement inside
          // insertAndReturnId.
          __db.endTransaction()
        }
      }
    }
    return CoroutinesRoom.c(__db, callable)
  }

  /**
   * Stores sortOrder as an integer on master row 1. It is a separate column from groupSortType,
   * which setGroupSortType writes as text.
   */
  public override fun setSortOrder(sortOrder: Int) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetSortOrder
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, sortOrder.toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Reads only password from masterSensitive row 1 and returns null for a missing row or a NULL
   * value.
   */
  public override suspend fun getPassword(): String? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT password FROM masterSensitive WHERE id = 1 LIMIT 1")
    val signal = CancellationSignal()
    val callable = object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * Suspending, unlike most master setters. The type is stored as the text sortTypeToString gives,
   * and the readers turn it back with GroupSortType.valueOf. For TYPE_LATEST_MESSAGE, for example,
   * the column holds the text TYPE_LATEST_MESSAGE.
   */
  public override suspend fun setGroupSortType(type: GroupSortType) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetGroupSortType.acquire()
        // type is non-null here, so sortTypeToString never takes its null branch for this call,
        // and the bindNull path below is not reached.
        val _tmp: String? = sortTypeToString(type)
        if (_tmp == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindString(1, _tmp)
        }
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetGroupSortType.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Writes a whole MasterSensitiveDBO with INSERT OR REPLACE inside one transaction and returns
   * the row ID from insertAndReturnId. Within this class it is the only method that can create a
   * masterSensitive row; the single-column setters change row 1 only when it already exists.
   */
  public override suspend fun upsertSensitive(entity: MasterSensitiveDBO): Long {
    val callable = object : Callable<Long> {
      public override fun call(): Long {
        __db.beginTransaction()
        try {
          // All thirteen columns come from the entity, so a value set earlier by setPin, setToken
          // or any other sensitive setter is replaced by the entity's field.
          val _result: Long = __insertAdapterOfMasterSensitiveDBO.insertAndReturnId(entity)
          __db.setTransactionSuccessful()
          return _result
        } finally {
          __db.endTransaction()
        }
      }
    }
    return CoroutinesRoom.c(__db, callable)
  }

  /**
   * Takes a HashSet and encodes it with __permissionsConverter.fromList, the same instance the
   * insert adapter and the readers use. The readers decode the column with toList.
   */
  public override fun setRestrictions(restrictions: HashSet<String>) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetRestrictions
    val _stmt: SupportSQLiteStatement = statement.acquire()
    // A null result from fromList stores NULL, and the readers then pass null to toList.
    val _tmp: String? = __permissionsConverter.fromList(restrictions)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Suspending write of emailRestorePassword in masterSensitive row 1. A new Callable is built on
   * each call and captures the argument it binds.
   */
  public override suspend fun setEmailRestorePassword(emailRestorePassword: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetEmailRestorePassword.acquire()
        _stmt.bindString(1, emailRestorePassword)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetEmailRestorePassword.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Stores the time as a Long without conversion. setFcmToken does not touch this column, so the
   * token and its time must be written by separate calls.
   */
  public override fun setFcmTokenTime(time: Long) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetFcmTokenTime
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, time)
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Suspending write of emailRestorePin; getEmailRestorePin reads the same column back.
   */
  public override suspend fun setEmailRestorePin(emailRestorePin: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetEmailRestorePin.acquire()
        _stmt.bindString(1, emailRestorePin)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetEmailRestorePin.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Writes lastSync as given. A later upsertMaster overwrites it with the entity's own lastSync
   * value.
   */
  public override fun setLastSync(lastSync: Long) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetLastSync
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, lastSync)
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Reads jwtToken from masterSensitive row 1. Null means either that there is no row or that the
   * column is NULL.
   */
  public override suspend fun getJwtToken(): String? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT jwtToken FROM masterSensitive WHERE id = 1 LIMIT 1")
    val signal = CancellationSignal()
    val callable = object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * Stores 1 when hidden is true and 0 otherwise, the same encoding the insert adapter uses for
   * locationHidden at index 35.
   */
  public override fun setLocationHidden(hidden: Boolean) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetLocationHidden
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, (if (hidden) 1 else 0).toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Suspending write of registrationTime on master. It is one of three master setters, with
   * setPremiumUntil and setGroupSortType, that go through CoroutinesRoom.c instead of running
   * directly.
   */
  public override suspend fun setRegistrationTime(time: Long) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetRegistrationTime.acquire()
        _stmt.bindLong(1, time)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetRegistrationTime.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Flattens the Location into text with LocationConverter.toString. The readers rebuild it with
   * LocationConverter.toLocation.
   */
  public override fun setLocation(location: Location) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetLocation
    val _stmt: SupportSQLiteStatement = statement.acquire()
    // A null result from the converter stores NULL, even though the parameter itself is non-null.
    val _tmp: String? = LocationConverter.toString(location)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Writes a non-null jwtToken with bindString; getJwtToken and getSensitive read the same column.
   */
  public override suspend fun setJwtToken(jwtToken: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetJwtToken.acquire()
        _stmt.bindString(1, jwtToken)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetJwtToken.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Stores the level as an integer with no range check; setBatteryLevel(85), for example, writes
   * 85.
   */
  public override fun setBatteryLevel(batteryLevel: Int) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetBatteryLevel
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, batteryLevel.toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Suspending write of premiumUntil, a Long column that getMaster and observeItems read back with
   * getLong.
   */
  public override suspend fun setPremiumUntil(time: Long) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetPremiumUntil.acquire()
        _stmt.bindLong(1, time)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetPremiumUntil.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Reads pin alone from masterSensitive row 1 and returns null for a missing row or a NULL value.
   */
  public override suspend fun getPin(): String? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT pin FROM masterSensitive WHERE id = 1 LIMIT 1")
    val signal = CancellationSignal()
    val callable = object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * One-shot counterpart of observeItems. It runs the same SELECT and the same column-to-field
   * mapping once, releases the query in finally and returns the MasterDBO, or null if row 1 is
   * absent. Any change to the master columns must be made here, in observeItems and in the insert
   * adapter together.
   */
  public override suspend fun getMaster(): MasterDBO? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT * FROM master WHERE id = 1 LIMIT 1")
    val signal = CancellationSignal()
    val callable = object : Callable<MasterDBO?> {
      public override fun call(): MasterDBO? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          val _columnIndexOfId: Int = _cursor.getColumnIndexOrThrow("id")
          val _columnIndexOfName: Int = _cursor.getColumnIndexOrThrow("name")
          val _columnIndexOfTag: Int = _cursor.getColumnIndexOrThrow("tag")
          val _columnIndexOfAvatar: Int = _cursor.getColumnIndexOrThrow("avatar")
          val _columnIndexOfLanguage: Int = _cursor.getColumnIndexOrThrow("language")
          val _columnIndexOfFcmToken: Int = _cursor.getColumnIndexOrThrow("fcmToken")
          val _columnIndexOfFirebasePurchaseToken: Int = _cursor.getColumnIndexOrThrow("firebasePurchaseToken")
          val _columnIndexOfVersion: Int = _cursor.getColumnIndexOrThrow("version")
          val _columnIndexOfCount: Int = _cursor.getColumnIndexOrThrow("count")
          val _columnIndexOfSortOrder: Int = _cursor.getColumnIndexOrThrow("sortOrder")
          val _columnIndexOfFlag: Int = _cursor.getColumnIndexOrThrow("flag")
          val _columnIndexOfTimezone: Int = _cursor.getColumnIndexOrThrow("timezone")
          val _columnIndexOfMapZoom: Int = _cursor.getColumnIndexOrThrow("mapZoom")
          val _columnIndexOfLocationInterval: Int = _cursor.getColumnIndexOrThrow("locationInterval")
          val _columnIndexOfBatteryLevel: Int = _cursor.getColumnIndexOrThrow("batteryLevel")
          val _columnIndexOfTheme: Int = _cursor.getColumnIndexOrThrow("theme")
          val _columnIndexOfLastSync: Int = _cursor.getColumnIndexOrThrow("lastSync")
          val _columnIndexOfFcmTokenTime: Int = _cursor.getColumnIndexOrThrow("fcmTokenTime")
          val _columnIndexOfPremiumUntil: Int = _cursor.getColumnIndexOrThrow("premiumUntil")
          val _columnIndexOfRegistrationTime: Int = _cursor.getColumnIndexOrThrow("registrationTime")
          val _columnIndexOfMapProvider: Int = _cursor.getColumnIndexOrThrow("mapProvider")
          val _columnIndexOfMapType: Int = _cursor.getColumnIndexOrThrow("mapType")
          val _columnIndexOfDistanceUnit: Int = _cursor.getColumnIndexOrThrow("distanceUnit")
          val _columnIndexOfMasterSection: Int = _cursor.getColumnIndexOrThrow("masterSection")
          val _columnIndexOfGroupSortType: Int = _cursor.getColumnIndexOrThrow("groupSortType")
          val _columnIndexOfMessageTypes: Int = _cursor.getColumnIndexOrThrow("messageTypes")
          val _columnIndexOfRestrictions: Int = _cursor.getColumnIndexOrThrow("restrictions")
          val _columnIndexOfLocation: Int = _cursor.getColumnIndexOrThrow("location")
          val _columnIndexOfPurchaseInfo: Int = _cursor.getColumnIndexOrThrow("purchaseInfo")
          val _columnIndexOfDesktop: Int = _cursor.getColumnIndexOrThrow("desktop")
          val _columnIndexOfOnboardingShown: Int = _cursor.getColumnIndexOrThrow("onboardingShown")
          val _columnIndexOfNotificationsEnabled: Int = _cursor.getColumnIndexOrThrow("notificationsEnabled")
          val _columnIndexOfSoundEnabled: Int = _cursor.getColumnIndexOrThrow("soundEnabled")
          val _columnIndexOfVibrationEnabled: Int = _cursor.getColumnIndexOrThrow("vibrationEnabled")
          val _columnIndexOfLocationHidden: Int = _cursor.getColumnIndexOrThrow("locationHidden")
          val _result: MasterDBO?
          if (_cursor.moveToFirst()) {
            // A NULL groupSortType column yields a null field, and text such as TYPE_AZ yields
            // GroupSortType.TYPE_AZ. Text that names no constant makes valueOf throw
            // IllegalArgumentException.
            val _tmpGroupSortType: String? =
                if (_cursor.isNull(_columnIndexOfGroupSortType)) null else _cursor.getString(_columnIndexOfGroupSortType)
            // The converter calls receive null for NULL columns, so each converter decides the
            // field's value when data is missing. Integer columns are read with getInt, and the
            // four time columns with getLong.
            _result = MasterDBO(
                id = _cursor.getInt(_columnIndexOfId),
                name = _cursor.getString(_columnIndexOfName),
                tag = _cursor.getString(_columnIndexOfTag),
                avatar = if (_cursor.isNull(_columnIndexOfAvatar)) null else _cursor.getString(_columnIndexOfAvatar),
                language = _cursor.getString(_columnIndexOfLanguage),
                fcmToken = if (_cursor.isNull(_columnIndexOfFcmToken)) null else _cursor.getString(_columnIndexOfFcmToken),
                firebasePurchaseToken = if (_cursor.isNull(_columnIndexOfFirebasePurchaseToken)) null else _cursor.getString(_columnIndexOfFirebasePurchaseToken),
                version = _cursor.getInt(_columnIndexOfVersion),
                count = _cursor.getInt(_columnIndexOfCount),
                sortOrder = _cursor.getInt(_columnIndexOfSortOrder),
                flag = _cursor.getInt(_columnIndexOfFlag),
                timezone = _cursor.getInt(_columnIndexOfTimezone),
                mapZoom = _cursor.getInt(_columnIndexOfMapZoom),
                locationInterval = _cursor.getInt(_columnIndexOfLocationInterval),
                batteryLevel = _cursor.getInt(_columnIndexOfBatteryLevel),
                theme = _cursor.getInt(_columnIndexOfTheme),
                lastSync = _cursor.getLong(_columnIndexOfLastSync),
                fcmTokenTime = _cursor.getLong(_columnIndexOfFcmTokenTime),
                premiumUntil = _cursor.getLong(_columnIndexOfPremiumUntil),
                registrationTime = _cursor.getLong(_columnIndexOfRegistrationTime),
                mapProvider = EnumMapProvider.toEnum(if (_cursor.isNull(_columnIndexOfMapProvider)) null else _cursor.getString(_columnIndexOfMapProvider)),
                mapType = EnumMapType.toEnum(if (_cursor.isNull(_columnIndexOfMapType)) null else _cursor.getString(_columnIndexOfMapType)),
                distanceUnit = EnumUnit.toEnum(if (_cursor.isNull(_columnIndexOfDistanceUnit)) null else _cursor.getString(_columnIndexOfDistanceUnit)),
                masterSection = EnumSection.toEnum(if (_cursor.isNull(_columnIndexOfMasterSection)) null else _cursor.getString(_columnIndexOfMasterSection)),
                groupSortType = if (_tmpGroupSortType == null) null else GroupSortType.valueOf(_tmpGroupSortType),
                messageTypes = MessageTypesConverter.toList(if (_cursor.isNull(_columnIndexOfMessageTypes)) null else _cursor.getString(_columnIndexOfMessageTypes)),
                restrictions = __permissionsConverter.toList(if (_cursor.isNull(_columnIndexOfRestrictions)) null else _cursor.getString(_columnIndexOfRestrictions)),
                location = LocationConverter.toLocation(if (_cursor.isNull(_columnIndexOfLocation)) null else _cursor.getString(_columnIndexOfLocation)),
                purchaseInfo = PurchaseInfoConverter.toPurchaseInfo(if (_cursor.isNull(_columnIndexOfPurchaseInfo)) null else _cursor.getString(_columnIndexOfPurchaseInfo)),
                desktop = _cursor.getInt(_columnIndexOfDesktop) != 0,
                onboardingShown = _cursor.getInt(_columnIndexOfOnboardingShown) != 0,
                notificationsEnabled = _cursor.getInt(_columnIndexOfNotificationsEnabled) != 0,
                soundEnabled = _cursor.getInt(_columnIndexOfSoundEnabled) != 0,
                vibrationEnabled = _cursor.getInt(_columnIndexOfVibrationEnabled) != 0,
                locationHidden = _cursor.getInt(_columnIndexOfLocationHidden) != 0)
          } else {
            // No row with id 1 gives null rather than an exception.
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed and the query released on every path, including when the mapping
          // throws.
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * Reads pushToken from masterSensitive row 1; null covers both a missing row and a NULL value.
   */
  public override suspend fun getPushToken(): String? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT pushToken FROM masterSensitive WHERE id = 1 LIMIT 1")
    val signal = CancellationSignal()
    val callable = object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * Suspending write of passwordChild; getPasswordChild reads it back.
   */
  public override suspend fun setPasswordChild(passwordChild: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetPasswordChild.acquire()
        _stmt.bindString(1, passwordChild)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetPasswordChild.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Writes 1 or 0 to notificationsEnabled only; soundEnabled and vibrationEnabled are separate
   * columns and stay as they are.
   */
  public override fun setNotificationsEnabled(enabled: Boolean) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetNotificationsEnabled
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, (if (enabled) 1 else 0).toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Suspending write of the password column alone; the other twelve masterSensitive columns keep
   * their values.
   */
  public override suspend fun setPassword(password: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetPassword.acquire()
        _stmt.bindString(1, password)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetPassword.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Accepts null and stores NULL for it, so firebasePurchaseToken then reads back as null in
   * getMaster.
   */
  public override fun setFirebasePurchaseToken(token: String?) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetFirebasePurchaseToken
    val _stmt: SupportSQLiteStatement = statement.acquire()
    if (token == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, token)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Encodes the type with EnumMapType.toString, the same encoder used at index 22 of the insert
   * adapter, and binds NULL when it returns null.
   */
  public override fun setMapType(type: MapType) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetMapType
    val _stmt: SupportSQLiteStatement = statement.acquire()
    val _tmp: String? = EnumMapType.toString(type)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Suspending write of emailRestoreChild; getEmailRestoreChild reads the same column back.
   */
  public override suspend fun setEmailRestoreChild(emailRestoreChild: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetEmailRestoreChild.acquire()
        _stmt.bindString(1, emailRestoreChild)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetEmailRestoreChild.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Encodes the PurchaseInfo as text with PurchaseInfoConverter.toString; getMaster decodes it
   * with toPurchaseInfo.
   */
  public override fun setPurchaseInfo(info: PurchaseInfo) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetPurchaseInfo
    val _stmt: SupportSQLiteStatement = statement.acquire()
    val _tmp: String? = PurchaseInfoConverter.toString(info)
    if (_tmp == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, _tmp)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Overwrites count with the given value. Nothing here adds to the old value, so increasing the
   * count needs a read through getMaster first.
   */
  public override fun setCount(count: Int) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetCount
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, count.toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * true stores 1 and false stores 0 in desktop; the readers turn any non-zero value back into
   * true.
   */
  public override fun setDesktop(desktop: Boolean) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetDesktop
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, (if (desktop) 1 else 0).toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Reads emailRestorePin from masterSensitive row 1 and returns null for a missing row or a NULL
   * value.
   */
  public override suspend fun getEmailRestorePin(): String? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT emailRestorePin FROM masterSensitive WHERE id = 1 LIMIT 1")
    val signal = CancellationSignal()
    val callable = object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * Reads login from masterSensitive row 1; setLogin writes the same column.
   */
  public override suspend fun getLogin(): String? {
    val query: RoomSQLiteQuery = RoomSQLiteQuery.g(0, "SELECT login FROM masterSensitive WHERE id = 1 LIMIT 1")
    val signal = CancellationSignal()
    val callable = object : Callable<String?> {
      public override fun call(): String? {
        val _cursor: Cursor = __db.query(query, null)
        try {
          val _result: String?
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0)
          } else {
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          query.release()
        }
      }
    }
    return CoroutinesRoom.b(__db, signal, callable)
  }

  /**
   * Null stores NULL in fcmToken. fcmTokenTime is not touched and has to be set with
   * setFcmTokenTime.
   */
  public override fun setFcmToken(token: String?) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetFcmToken
    val _stmt: SupportSQLiteStatement = statement.acquire()
    if (token == null) {
      _stmt.bindNull(1)
    } else {
      _stmt.bindString(1, token)
    }
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Writes 1 or 0 to onboardingShown; getMaster maps it back to a Boolean by comparing with zero.
   */
  public override fun setOnboardingShown(shown: Boolean) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetOnboardingShown
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, (if (shown) 1 else 0).toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Suspending write of emergencyPin; getEmergencyPin reads the same column back.
   */
  public override suspend fun setEmergencyPin(emergencyPin: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetEmergencyPin.acquire()
        _stmt.bindString(1, emergencyPin)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetEmergencyPin.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Writes 1 or 0 to vibrationEnabled only; the other notification flags keep their values.
   */
  public override fun setVibrationEnabled(enabled: Boolean) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetVibrationEnabled
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, (if (enabled) 1 else 0).toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Uses its own statement object, separate from the one resetFlag uses, although both run the
   * same UPDATE text. setFlag(606) and resetFlag() leave the same value.
   */
  public override fun setFlag(flag: Int) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetFlag
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, flag.toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Suspending write of token in masterSensitive row 1; getSensitive returns it in the token
   * field.
   */
  public override suspend fun setToken(token: String) {
    val callable = object : Callable<kotlin.Unit> {
      public override fun call(): kotlin.Unit {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfSetToken.acquire()
        _stmt.bindString(1, token)
        __db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          __db.setTransactionSuccessful()
          return kotlin.Unit
        } finally {
          __db.endTransaction()
          __preparedStmtOfSetToken.release(_stmt)
        }
      }
    }
    CoroutinesRoom.c(__db, callable)
  }

  /**
   * Writes version as an integer. A later upsertMaster replaces it with the entity's version.
   */
  public override fun setVersion(version: Int) {
    val db: RoomDatabase = __db
    db.assertNotSuspendingTransaction()
    val statement: SharedSQLiteStatement = __preparedStmtOfSetVersion
    val _stmt: SupportSQLiteStatement = statement.acquire()
    _stmt.bindLong(1, version.toLong())
    db.beginTransaction()
    try {
      _stmt.executeUpdateDelete()
      db.setTransactionSuccessful()
    } finally {
      db.endTransaction()
      statement.release(_stmt)
    }
  }

  /**
   * Maps a GroupSortType to the text stored in the groupSortType column. Null maps to null, and
   * each of the three listed constants maps to its own name, for example TYPE_ZA to TYPE_ZA, while
   * any other value throws IllegalArgumentException. The readers reverse this with
   * GroupSortType.valueOf, so these strings must equal the constant names for the round trip to
   * work.
   */
  fun sortTypeToString(_tmpValue: GroupSortType?): String? {
    val _result: String? = if (_tmpValue == null) {
      null
    } else {
      // The when lists TYPE_AZ, TYPE_ZA and TYPE_LATEST_MESSAGE. A constant added to GroupSortType
      // without a branch here reaches else and throws, both in upsertMaster and in
      // setGroupSortType.
      when (_tmpValue) {
        GroupSortType.TYPE_AZ -> "TYPE_AZ"
        GroupSortType.TYPE_ZA -> "TYPE_ZA"
        GroupSortType.TYPE_LATEST_MESSAGE -> "TYPE_LATEST_MESSAGE"
        else -> throw IllegalArgumentException("Can't convert enum to string, unknown enum value: $_tmpValue")
      }
    }
    return _result
  }
}
