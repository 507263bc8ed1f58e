/*
 * Reads at most one row into a MasterDBO. A Callable runs a prepared query against the database
 * held by dao and resolves every expected column by name. It then converts the first row field by
 * field, using the dao's permission converter, the converter types for location, section, message
 * types, purchase info, map settings and unit, and an inline string match for the group sort type.
 * An empty result yields null. The cursor is closed and the query released in a finally block, so
 * each instance serves one call.
 */
package net.ixvilix.android.users.data.api

import ai.myfamily.android.core.db.converters.EnumMapProvider
import ai.myfamily.android.core.db.converters.EnumMapType
import ai.myfamily.android.core.db.converters.EnumSection
import ai.myfamily.android.core.db.converters.EnumUnit
import ai.myfamily.android.core.db.converters.LocationConverter
import ai.myfamily.android.core.db.converters.MessageTypesConverter
import ai.myfamily.android.core.db.converters.PurchaseInfoConverter

import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil

import java.util.concurrent.Callable

import net.ixvilix.android.core.db.GroupSortType
import net.ixvilix.android.core.db.Location
import net.ixvilix.android.core.db.MapProvider
import net.ixvilix.android.core.db.MapType
import net.ixvilix.android.core.db.MessageType
import net.ixvilix.android.core.db.PurchaseInfo
import net.ixvilix.android.core.db.Section
import net.ixvilix.android.core.db.Unit
import net.ixvilix.android.users.data.dbo.MasterDBO
import net.ixvilix.android.users.data.dto.UserPermission

/**
 * Holds the dao, whose database and permission converter the query uses, and a RoomSQLiteQuery
 * that must already carry its SQL and bound arguments, since nothing is bound here.
 */
class MasterDAO_Impl77(val dao: MasterDAO_Impl, val _statement: RoomSQLiteQuery) :
    Callable<MasterDBO?> {
    /**
     * Returns null when the query matches no rows; when it matches several, only the first is
     * mapped and the rest are ignored. Throws if a required column is missing or the stored group
     * sort text is not recognized.
     */
    override fun call(): MasterDBO? {
        // The cursor is opened outside the try, so the finally block below covers only the work
        // done once a cursor exists.
        val _cursor = DBUtil.query(dao.__db, _statement, false)
        try {
            // All column indices are resolved by name before any row is checked, so the SELECT may
            // list its columns in any order. A result lacking any one of these names throws
            // IllegalArgumentException even when it has no rows.
            val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id")
            val _cursorIndexOfPid = CursorUtil.getColumnIndexOrThrow(_cursor, "pid")
            val _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login")
            val _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name")
            val _cursorIndexOfAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "avatarUrl")
            val _cursorIndexOfIsChild = CursorUtil.getColumnIndexOrThrow(_cursor, "isChild")
            val _cursorIndexOfSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "system")
            val _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery")
            // These names must match the stored column names exactly; a column renamed on one side
            // only shows up as an exception at this point, on every call.
            val _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions")
            val _cursorIndexOfIsShowLocation =
                CursorUtil.getColumnIndexOrThrow(_cursor, "isShowLocation")
            val _cursorIndexOfLastLocation =
                CursorUtil.getColumnIndexOrThrow(_cursor, "lastLocation")
            val _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey")
            val _cursorIndexOfIsHasPin = CursorUtil.getColumnIndexOrThrow(_cursor, "isHasPin")
            val _cursorIndexOfLastGroupId =
                CursorUtil.getColumnIndexOrThrow(_cursor, "lastGroupId")
            val _cursorIndexOfLastSection = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSection")
            val _cursorIndexOfNotShowMessageTypes =
                CursorUtil.getColumnIndexOrThrow(_cursor, "notShowMessageTypes")
            val _cursorIndexOfPurchaseInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseInfo")
            val _cursorIndexOfPremiumType = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumType")
            val _cursorIndexOfCurrentZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "currentZoom")
            val _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language")
            val _cursorIndexOfMapProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "mapProvider")
            val _cursorIndexOfMapType = CursorUtil.getColumnIndexOrThrow(_cursor, "mapType")
            val _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit")
            val _cursorIndexOfIsDriveMode =
                CursorUtil.getColumnIndexOrThrow(_cursor, "isDriveMode")
            val _cursorIndexOfIsRecordLocations =
                CursorUtil.getColumnIndexOrThrow(_cursor, "isRecordLocations")
            val _cursorIndexOfIsHardRecordLocations =
                CursorUtil.getColumnIndexOrThrow(_cursor, "isHardRecordLocations")
            val _cursorIndexOfIsAdvancedLocationSettingsMode =
                CursorUtil.getColumnIndexOrThrow(_cursor, "isAdvancedLocationSettingsMode")
            val _cursorIndexOfLocationSettingsLevel =
                CursorUtil.getColumnIndexOrThrow(_cursor, "locationSettingsLevel")
            val _cursorIndexOfDriveModeSensitivity =
                CursorUtil.getColumnIndexOrThrow(_cursor, "driveModeSensitivity")
            val _cursorIndexOfDriveModeHighSpeed =
                CursorUtil.getColumnIndexOrThrow(_cursor, "driveModeHighSpeed")
            val _cursorIndexOfDriveModeVeryHighSpeed =
                CursorUtil.getColumnIndexOrThrow(_cursor, "driveModeVeryHighSpeed")
            val _cursorIndexOfDriveServiceFrequencySec =
                CursorUtil.getColumnIndexOrThrow(_cursor, "driveServiceFrequencySec")
            val _cursorIndexOfLocationServiceFrequencySec =
                CursorUtil.getColumnIndexOrThrow(_cursor, "locationServiceFrequencySec")
            val _cursorIndexOfSaveHistoryDays =
                CursorUtil.getColumnIndexOrThrow(_cursor, "saveHistoryDays")
            val _cursorIndexOfIsShowPanic = CursorUtil.getColumnIndexOrThrow(_cursor, "isShowPanic")
            val _cursorIndexOfCurrencyCode =
                CursorUtil.getColumnIndexOrThrow(_cursor, "currencyCode")
            val _cursorIndexOfGroupSortType =
                CursorUtil.getColumnIndexOrThrow(_cursor, "groupSortType")
            val _cursorIndexOfErrorPinCount =
                CursorUtil.getColumnIndexOrThrow(_cursor, "errorPinCount")
            val _cursorIndexOfLastPinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastPinTime")
            val _cursorIndexOfPushCircle = CursorUtil.getColumnIndexOrThrow(_cursor, "pushCircle")
            val _cursorIndexOfPersonalSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "personalSeq")
            val _cursorIndexOfLastAppVersion =
                CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppVersion")
            val _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version")
            val _cursorIndexOfVersionCompatibility =
                CursorUtil.getColumnIndexOrThrow(_cursor, "versionCompatibility")
            val _cursorIndexOfLicenseKey = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseKey")
            val _cursorIndexOfStartLicenseKey =
                CursorUtil.getColumnIndexOrThrow(_cursor, "startLicenseKey")
            val _cursorIndexOfExpireLicenseKey =
                CursorUtil.getColumnIndexOrThrow(_cursor, "expireLicenseKey")
            val _cursorIndexOfServerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "serverUrl")
            val _cursorIndexOfSignedPreKeyIndex =
                CursorUtil.getColumnIndexOrThrow(_cursor, "signedPreKeyIndex")
            // Assigned once in each branch: moveToFirst returns false for an empty cursor, giving
            // null; otherwise every field below is read from the first row only.
            val _result: MasterDBO?
            if (_cursor.moveToFirst()) {
                // id is read with getLong and no null check, as are the other non-nullable columns
                // such as battery, currentZoom and the drive-mode numbers; only nullable fields go
                // through isNull first.
                val _tmpId: Long
                _tmpId = _cursor.getLong(_cursorIndexOfId)
                // Nullable columns follow one pattern: isNull chooses between null and the typed
                // getter, so a SQL NULL becomes Kotlin null and the getter runs only on values
                // that are present.
                val _tmpPid: Long?
                if (_cursor.isNull(_cursorIndexOfPid)) {
                    _tmpPid = null
                } else {
                    _tmpPid = _cursor.getLong(_cursorIndexOfPid)
                }
                val _tmpLogin: String?
                if (_cursor.isNull(_cursorIndexOfLogin)) {
                    _tmpLogin = null
                } else {
                    _tmpLogin = _cursor.getString(_cursorIndexOfLogin)
                }
                val _tmpName: String?
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName)
                }
                val _tmpAvatarUrl: String?
                if (_cursor.isNull(_cursorIndexOfAvatarUrl)) {
                    _tmpAvatarUrl = null
                } else {
                    _tmpAvatarUrl = _cursor.getString(_cursorIndexOfAvatarUrl)
                }
                // Booleans are stored as integers, and any nonzero value reads as true: 1 and 2
                // both give true, and only 0 gives false. The same rule applies to isShowLocation,
                // isHasPin, the location-recording flags, isDriveMode and isShowPanic.
                val _tmpIsChild: Boolean
                val _tmp: Int
                _tmp = _cursor.getInt(_cursorIndexOfIsChild)
                _tmpIsChild = _tmp != 0
                val _tmpSystem: String?
                if (_cursor.isNull(_cursorIndexOfSystem)) {
                    _tmpSystem = null
                } else {
                    _tmpSystem = _cursor.getString(_cursorIndexOfSystem)
                }
                val _tmpBattery: Int
                _tmpBattery = _cursor.getInt(_cursorIndexOfBattery)
                // Permissions are kept in one string column, and its nullable text is passed
                // unchanged to the converter; the result must be a non-null Set, because that is
                // the declared type of the field.
                val _tmpPermissions: Set<UserPermission>
                val _tmp_1: String?
                if (_cursor.isNull(_cursorIndexOfPermissions)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfPermissions)
                }
                // This converter is an instance field on dao, while the other encoded columns are
                // decoded by calls made directly on converter types.
                _tmpPermissions = dao.__userPermissionsConverter.toList(_tmp_1)
                val _tmpIsShowLocation: Boolean
                val _tmp_2: Int
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsShowLocation)
                _tmpIsShowLocation = _tmp_2 != 0
                val _tmpLastLocation: Location
                val _tmp_3: String?
                if (_cursor.isNull(_cursorIndexOfLastLocation)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _cursor.getString(_cursorIndexOfLastLocation)
                }
                // LocationConverter.fromString receives the raw text, possibly null, and must
                // return a non-null Location, because _tmpLastLocation is not nullable.
                _tmpLastLocation = LocationConverter.fromString(_tmp_3)
                val _tmpPrivateKey: String?
                if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
                    _tmpPrivateKey = null
                } else {
                    // privateKey is returned as the stored string, or null when the column is
                    // NULL; it is not decoded or transformed here.
                    _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey)
                }
                val _tmpIsHasPin: Boolean
                val _tmp_4: Int
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsHasPin)
                _tmpIsHasPin = _tmp_4 != 0
                val _tmpLastGroupId: String?
                if (_cursor.isNull(_cursorIndexOfLastGroupId)) {
                    _tmpLastGroupId = null
                } else {
                    _tmpLastGroupId = _cursor.getString(_cursorIndexOfLastGroupId)
                }
                val _tmpLastSection: Section
                val _tmp_5: String?
                if (_cursor.isNull(_cursorIndexOfLastSection)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _cursor.getString(_cursorIndexOfLastSection)
                }
                // EnumSection.toType, like the other enum helpers in this method, is handed null
                // when the column is NULL and must still produce a non-null value.
                _tmpLastSection = EnumSection.toType(_tmp_5)
                val _tmpNotShowMessageTypes: List<MessageType>
                val _tmp_6: String?
                if (_cursor.isNull(_cursorIndexOfNotShowMessageTypes)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _cursor.getString(_cursorIndexOfNotShowMessageTypes)
                }
                // The message types to hide are decoded by MessageTypesConverter from a single
                // string column into a List.
                _tmpNotShowMessageTypes = MessageTypesConverter.fromString(_tmp_6)
                val _tmpPurchaseInfo: PurchaseInfo
                val _tmp_7: String?
                if (_cursor.isNull(_cursorIndexOfPurchaseInfo)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _cursor.getString(_cursorIndexOfPurchaseInfo)
                }
                // Purchase info is rebuilt the same way from one text column; a NULL column passes
                // null to PurchaseInfoConverter.
                _tmpPurchaseInfo = PurchaseInfoConverter.fromString(_tmp_7)
                val _tmpPremiumType: String?
                if (_cursor.isNull(_cursorIndexOfPremiumType)) {
                    _tmpPremiumType = null
                } else {
                    _tmpPremiumType = _cursor.getString(_cursorIndexOfPremiumType)
                }
                val _tmpCurrentZoom: Int
                _tmpCurrentZoom = _cursor.getInt(_cursorIndexOfCurrentZoom)
                val _tmpLanguage: String?
                if (_cursor.isNull(_cursorIndexOfLanguage)) {
                    _tmpLanguage = null
                } else {
                    _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage)
                }
                // Map provider, map type and unit each use a separate enum helper with the same
                // shape: nullable text in, non-null value out.
                val _tmpMapProvider: MapProvider
                val _tmp_8: String?
                if (_cursor.isNull(_cursorIndexOfMapProvider)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _cursor.getString(_cursorIndexOfMapProvider)
                }
                _tmpMapProvider = EnumMapProvider.toType(_tmp_8)
                val _tmpMapType: MapType
                val _tmp_9: String?
                if (_cursor.isNull(_cursorIndexOfMapType)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _cursor.getString(_cursorIndexOfMapType)
                }
                _tmpMapType = EnumMapType.toType(_tmp_9)
                // Unit here is the imported net.ixvilix.android.core.db.Unit, not Kotlin's Unit;
                // the explicit import takes precedence over the built-in name throughout this
                // file.
                val _tmpUnit: Unit
                val _tmp_10: String?
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _cursor.getString(_cursorIndexOfUnit)
                }
                _tmpUnit = EnumUnit.toType(_tmp_10)
                val _tmpIsDriveMode: Boolean
                val _tmp_11: Int
                _tmp_11 = _cursor.getInt(_cursorIndexOfIsDriveMode)
                _tmpIsDriveMode = _tmp_11 != 0
                val _tmpIsRecordLocations: Boolean
                val _tmp_12: Int
                _tmp_12 = _cursor.getInt(_cursorIndexOfIsRecordLocations)
                _tmpIsRecordLocations = _tmp_12 != 0
                val _tmpIsHardRecordLocations: Boolean
                val _tmp_13: Int
                _tmp_13 = _cursor.getInt(_cursorIndexOfIsHardRecordLocations)
                _tmpIsHardRecordLocations = _tmp_13 != 0
                val _tmpIsAdvancedLocationSettingsMode: Boolean
                val _tmp_14: Int
                _tmp_14 = _cursor.getInt(_cursorIndexOfIsAdvancedLocationSettingsMode)
                _tmpIsAdvancedLocationSettingsMode = _tmp_14 != 0
                // The location and drive-mode tuning values are read as raw Ints with no range
                // checks, and whatever the row holds goes straight to MasterDBO.
                val _tmpLocationSettingsLevel: Int
                _tmpLocationSettingsLevel = _cursor.getInt(_cursorIndexOfLocationSettingsLevel)
                val _tmpDriveModeSensitivity: Int
                _tmpDriveModeSensitivity = _cursor.getInt(_cursorIndexOfDriveModeSensitivity)
                val _tmpDriveModeHighSpeed: Int
                // driveModeHighSpeed and driveModeVeryHighSpeed are independent Ints; nothing here
                // checks that one exceeds the other.
                _tmpDriveModeHighSpeed = _cursor.getInt(_cursorIndexOfDriveModeHighSpeed)
                val _tmpDriveModeVeryHighSpeed: Int
                _tmpDriveModeVeryHighSpeed = _cursor.getInt(_cursorIndexOfDriveModeVeryHighSpeed)
                val _tmpDriveServiceFrequencySec: Int
                // The service frequencies are passed on without conversion, so a stored 30 reaches
                // MasterDBO as 30.
                _tmpDriveServiceFrequencySec =
                    _cursor.getInt(_cursorIndexOfDriveServiceFrequencySec)
                val _tmpLocationServiceFrequencySec: Int
                _tmpLocationServiceFrequencySec =
                    _cursor.getInt(_cursorIndexOfLocationServiceFrequencySec)
                // saveHistoryDays is read with getLong, unlike the Int settings around it, so the
                // value given to MasterDBO is a Long.
                val _tmpSaveHistoryDays: Long
                _tmpSaveHistoryDays = _cursor.getLong(_cursorIndexOfSaveHistoryDays)
                val _tmpIsShowPanic: Boolean
                val _tmp_15: Int
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsShowPanic)
                _tmpIsShowPanic = _tmp_15 != 0
                val _tmpCurrencyCode: String?
                if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                    _tmpCurrencyCode = null
                } else {
                    _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode)
                }
                // Group sort type is the one enum mapped inline rather than through a converter:
                // its text is compared case-sensitively against exact constant names.
                val _tmpGroupSortType: GroupSortType?
                val _tmp_16: String?
                _tmp_16 = _cursor.getString(_cursorIndexOfGroupSortType)
                // Unlike the other nullable columns, this one is read with getString without an
                // isNull check, and a null string maps to a null sort type.
                if (_tmp_16 == null) {
                    _tmpGroupSortType = null
                } else {
                    // Only TYPE_AZ, TYPE_ZA and TYPE_LATEST_MESSAGE are accepted. Any other text,
                    // such as "type_az" or "TYPE_NEWEST", throws IllegalArgumentException, which
                    // leaves call() in place of a result after the finally block has closed the
                    // cursor.
                    when (_tmp_16) {
                        "TYPE_AZ" -> {
                            _tmpGroupSortType = GroupSortType.TYPE_AZ
                        }
                        "TYPE_ZA" -> {
                            _tmpGroupSortType = GroupSortType.TYPE_ZA
                        }
                        "TYPE_LATEST_MESSAGE" -> {
                            _tmpGroupSortType = GroupSortType.TYPE_LATEST_MESSAGE
                        }
                        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: $_tmp_16")
                    }
                }
                val _tmpErrorPinCount: Int
                _tmpErrorPinCount = _cursor.getInt(_cursorIndexOfErrorPinCount)
                val _tmpLastPinTime: Long
                _tmpLastPinTime = _cursor.getLong(_cursorIndexOfLastPinTime)
                val _tmpPushCircle: String?
                if (_cursor.isNull(_cursorIndexOfPushCircle)) {
                    _tmpPushCircle = null
                } else {
                    _tmpPushCircle = _cursor.getString(_cursorIndexOfPushCircle)
                }
                // personalSeq, like the license start and expiry values further down, is read as a
                // Long, while the version fields next to it are Ints.
                val _tmpPersonalSeq: Long
                _tmpPersonalSeq = _cursor.getLong(_cursorIndexOfPersonalSeq)
                val _tmpLastAppVersion: Int
                // lastAppVersion, version and versionCompatibility are three separate Int columns,
                // each copied as stored with no comparison between them.
                _tmpLastAppVersion = _cursor.getInt(_cursorIndexOfLastAppVersion)
                val _tmpVersion: Int
                _tmpVersion = _cursor.getInt(_cursorIndexOfVersion)
                val _tmpVersionCompatibility: Int
                _tmpVersionCompatibility = _cursor.getInt(_cursorIndexOfVersionCompatibility)
                val _tmpLicenseKey: String?
                if (_cursor.isNull(_cursorIndexOfLicenseKey)) {
                    _tmpLicenseKey = null
                } else {
                    _tmpLicenseKey = _cursor.getString(_cursorIndexOfLicenseKey)
                }
                // The license start and expiry values are read as Long numbers; no ordering
                // between them is checked here.
                val _tmpStartLicenseKey: Long
                _tmpStartLicenseKey = _cursor.getLong(_cursorIndexOfStartLicenseKey)
                val _tmpExpireLicenseKey: Long
                _tmpExpireLicenseKey = _cursor.getLong(_cursorIndexOfExpireLicenseKey)
                val _tmpServerUrl: String?
                if (_cursor.isNull(_cursorIndexOfServerUrl)) {
                    _tmpServerUrl = null
                } else {
                    _tmpServerUrl = _cursor.getString(_cursorIndexOfServerUrl)
                }
                // signedPreKeyIndex is the last column read, and its index was resolved with all
                // the others above.
                val _tmpSignedPreKeyIndex: Int
                _tmpSignedPreKeyIndex = _cursor.getInt(_cursorIndexOfSignedPreKeyIndex)
                // The object is built with named arguments, so each value lands on its field by
                // name. A new column needs an index lookup above, a read in this branch and an
                // argument here.
                _result = MasterDBO(
                    id = _tmpId,
                    pid = _tmpPid,
                    login = _tmpLogin,
                    name = _tmpName,
                    avatarUrl = _tmpAvatarUrl,
                    isChild = _tmpIsChild,
                    system = _tmpSystem,
                    battery = _tmpBattery,
                    permissions = _tmpPermissions,
                    isShowLocation = _tmpIsShowLocation,
                    lastLocation = _tmpLastLocation,
                    privateKey = _tmpPrivateKey,
                    isHasPin = _tmpIsHasPin,
                    lastGroupId = _tmpLastGroupId,
                    lastSection = _tmpLastSection,
                    notShowMessageTypes = _tmpNotShowMessageTypes,
                    purchaseInfo = _tmpPurchaseInfo,
                    premiumType = _tmpPremiumType,
                    currentZoom = _tmpCurrentZoom,
                    language = _tmpLanguage,
                    mapProvider = _tmpMapProvider,
                    mapType = _tmpMapType,
                    unit = _tmpUnit,
                    isDriveMode = _tmpIsDriveMode,
                    isRecordLocations = _tmpIsRecordLocations,
                    isHardRecordLocations = _tmpIsHardRecordLocations,
                    isAdvancedLocationSettingsMode = _tmpIsAdvancedLocationSettingsMode,
                    locationSettingsLevel = _tmpLocationSettingsLevel,
                    driveModeSensitivity = _tmpDriveModeSensitivity,
                    driveModeHighSpeed = _tmpDriveModeHighSpeed,
                    driveModeVeryHighSpeed = _tmpDriveModeVeryHighSpeed,
                    driveServiceFrequencySec = _tmpDriveServiceFrequencySec,
                    locationServiceFrequencySec = _tmpLocationServiceFrequencySec,
                    saveHistoryDays = _tmpSaveHistoryDays,
                    isShowPanic = _tmpIsShowPanic,
                    currencyCode = _tmpCurrencyCode,
                    groupSortType = _tmpGroupSortType,
                    errorPinCount = _tmpErrorPinCount,
                    lastPinTime = _tmpLastPinTime,
                    pushCircle = _tmpPushCircle,
                    personalSeq = _tmpPersonalSeq,
                    lastAppVersion = _tmpLastAppVersion,
                    version = _tmpVersion,
                    versionCompatibility = _tmpVersionCompatibility,
                    licenseKey = _tmpLicenseKey,
                    startLicenseKey = _tmpStartLicenseKey,
                    expireLicenseKey = _tmpExpireLicenseKey,
                    serverUrl = _tmpServerUrl,
                    signedPreKeyIndex = _tmpSignedPreKeyIndex
                )
            } else {
                // When no row matched, callers receive null rather than an exception, which is why
                // the return type is nullable.
                _result = null
            }
            // Returning from inside try still runs finally, so the cursor is closed and the
            // statement released before the caller sees the result.
            return _result
        } finally {
            // Closing in finally covers both branches and any exception thrown after the cursor
            // opened, including a missing column or an unknown sort type.
            _cursor.close()
            // Releases the RoomSQLiteQuery passed in, so call() is meant to run only once for each
            // instance.
            _statement.release()
        }
    }
}
