/*
 * Reads the master record from a Room query into a MasterDBO. Each call opens a cursor on the
 * DAO's database and resolves a position for each of the forty-nine named columns. If a first row
 * exists, it reads every column and passes the values positionally to the MasterDBO constructor.
 * Most text columns become null when their cell is NULL, integer flags become booleans, and
 * several text columns go through converters: most are static, but the one for permissions is held
 * by the DAO. The cursor is closed after every call, but the query object is kept until finalize,
 * so the same instance can be called again.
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
import net.ixvilix.android.users.data.dbo.MasterDBO

/**
 * Wraps one prepared query. The dao supplies both the database the cursor is opened on and the
 * permissions converter used while mapping.
 */
internal class MasterDboQuery(
    private val dao: MasterDAO_Impl,
    private val query: RoomSQLiteQuery,
) : Callable<MasterDBO?> {

    /**
     * Returns null for an empty result; otherwise it builds a MasterDBO from the first row only
     * and ignores any further rows.
     */
    override fun call(): MasterDBO? {
        // The cursor opened here is closed by the finally block, including when a converter or the
        // enum mapping throws partway through.
        val cursor = DBUtil.query(dao.database, query, false)
        try {
            // Every column position is resolved by name before the row is read. Each result is
            // then used as the column argument of the cursor getter for the same name, so a lookup
            // and its read must stay paired.
            val idIdx = CursorUtil.b(cursor, "id")
            val pidIdx = CursorUtil.b(cursor, "pid")
            val loginIdx = CursorUtil.b(cursor, "login")
            val nameIdx = CursorUtil.b(cursor, "name")
            val avatarIdx = CursorUtil.b(cursor, "avatarUrl")
            val isChildIdx = CursorUtil.b(cursor, "isChild")
            val systemIdx = CursorUtil.b(cursor, "system")
            val batteryIdx = CursorUtil.b(cursor, "battery")
            val permissionsIdx = CursorUtil.b(cursor, "permissions")
            val isShowLocationIdx =
                CursorUtil.b(cursor, "isShowLocation")
            val locationIdx = CursorUtil.b(cursor, "lastLocation")
            val privateKeyIdx = CursorUtil.b(cursor, "privateKey")
            val isHasPinIdx = CursorUtil.b(cursor, "isHasPin")
            val lastGroupIdIdx = CursorUtil.b(cursor, "lastGroupId")
            val lastSectionIdx = CursorUtil.b(cursor, "lastSection")
            val notShowMessageTypesIdx =
                CursorUtil.b(cursor, "notShowMessageTypes")
            val purchaseInfoIdx = CursorUtil.b(cursor, "purchaseInfo")
            val premiumTypeIdx = CursorUtil.b(cursor, "premiumType")
            val currentZoomIdx = CursorUtil.b(cursor, "currentZoom")
            val languageIdx = CursorUtil.b(cursor, "language")
            val mapProviderIdx = CursorUtil.b(cursor, "mapProvider")
            val mapTypeIdx = CursorUtil.b(cursor, "mapType")
            val unitIdx = CursorUtil.b(cursor, "unit")
            val isDriveModeIdx = CursorUtil.b(cursor, "isDriveMode")
            val isRecordLocationsIdx =
                CursorUtil.b(cursor, "isRecordLocations")
            val isHardRecordLocationsIdx =
                CursorUtil.b(cursor, "isHardRecordLocations")
            val isAdvancedLocationSettingsModeIdx =
                CursorUtil.b(cursor, "isAdvancedLocationSettingsMode")
            val locationSettingsLevelIdx =
                CursorUtil.b(cursor, "locationSettingsLevel")
            val driveModeSensitivityIdx =
                CursorUtil.b(cursor, "driveModeSensitivity")
            val driveModeHighSpeedIdx =
                CursorUtil.b(cursor, "driveModeHighSpeed")
            val driveModeVeryHighSpeedIdx =
                CursorUtil.b(cursor, "driveModeVeryHighSpeed")
            val driveServiceFrequencySecIdx =
                CursorUtil.b(cursor, "driveServiceFrequencySec")
            val locationServiceFrequencySecIdx =
                CursorUtil.b(cursor, "locationServiceFrequencySec")
            val saveHistoryDaysIdx =
                CursorUtil.b(cursor, "saveHistoryDays")
            val isShowPanicIdx = CursorUtil.b(cursor, "isShowPanic")
            val currencyCodeIdx = CursorUtil.b(cursor, "currencyCode")
            val groupSortTypeIdx =
                CursorUtil.b(cursor, "groupSortType")
            val errorPinCountIdx =
                CursorUtil.b(cursor, "errorPinCount")
            val lastPinTimeIdx = CursorUtil.b(cursor, "lastPinTime")
            val pushCircleIdx = CursorUtil.b(cursor, "pushCircle")
            val personalSeqIdx = CursorUtil.b(cursor, "personalSeq")
            val lastAppVersionIdx =
                CursorUtil.b(cursor, "lastAppVersion")
            val versionIdx = CursorUtil.b(cursor, "version")
            val versionCompatibilityIdx =
                CursorUtil.b(cursor, "versionCompatibility")
            val licenseKeyIdx = CursorUtil.b(cursor, "licenseKey")
            val startLicenseKeyIdx =
                CursorUtil.b(cursor, "startLicenseKey")
            val expireLicenseKeyIdx =
                CursorUtil.b(cursor, "expireLicenseKey")
            val serverUrlIdx = CursorUtil.b(cursor, "serverUrl")
            val signedPreKeyIndexIdx =
                CursorUtil.b(cursor, "signedPreKeyIndex")

            // moveToFirst returns false on an empty result, which sends control straight to the
            // null branch without reading any column.
            return if (cursor.moveToFirst()) {
                // The id and the other numeric columns are read without an isNull check, unlike
                // the nullable text columns.
                val id = cursor.getLong(idIdx)
                val pid = if (cursor.isNull(pidIdx)) null else cursor.getLong(pidIdx)
                val login = if (cursor.isNull(loginIdx)) null else cursor.getString(loginIdx)
                val name = if (cursor.isNull(nameIdx)) null else cursor.getString(nameIdx)
                val avatarUrl = if (cursor.isNull(avatarIdx)) null else cursor.getString(avatarIdx)
                // Flags are stored as integers, and any nonzero value counts as true: 1 or 2 gives
                // true, and only 0 gives false. The same pattern repeats for each is- column
                // below.
                val tmp = cursor.getInt(isChildIdx)
                val isChild = tmp != 0
                val system = if (cursor.isNull(systemIdx)) null else cursor.getString(systemIdx)
                val battery = cursor.getInt(batteryIdx)
                // The permissions text, or null, goes through the converter instance owned by the
                // DAO rather than a static converter, so mapping depends on that dao field being
                // ready.
                val tmp_1 = if (cursor.isNull(permissionsIdx)) null else cursor.getString(permissionsIdx)
                val permissions = dao.permissionsConverter.toList(tmp_1)
                val tmp_2 = cursor.getInt(isShowLocationIdx)
                val isShowLocation = tmp_2 != 0
                // Location, section, message types, purchase info and the map enums below each
                // receive the raw text or null. Their converters decide what a NULL cell turns
                // into.
                val lastLocation = LocationConverter.fromString(if (cursor.isNull(locationIdx)) null else cursor.getString(locationIdx))
                val privateKey = if (cursor.isNull(privateKeyIdx)) null else cursor.getString(privateKeyIdx)
                val tmp_3 = cursor.getInt(isHasPinIdx)
                val isHasPin = tmp_3 != 0
                val lastGroupId = if (cursor.isNull(lastGroupIdIdx)) null else cursor.getString(lastGroupIdIdx)
                val lastSection = EnumSection.toType(if (cursor.isNull(lastSectionIdx)) null else cursor.getString(lastSectionIdx))
                val notShowMessageTypes = MessageTypesConverter.fromString(if (cursor.isNull(notShowMessageTypesIdx)) null else cursor.getString(notShowMessageTypesIdx))
                val purchaseInfo = PurchaseInfoConverter.fromString(if (cursor.isNull(purchaseInfoIdx)) null else cursor.getString(purchaseInfoIdx))
                val premiumType = if (cursor.isNull(premiumTypeIdx)) null else cursor.getString(premiumTypeIdx)
                val currentZoom = cursor.getInt(currentZoomIdx)
                val language = if (cursor.isNull(languageIdx)) null else cursor.getString(languageIdx)
                val mapProvider = EnumMapProvider.toType(if (cursor.isNull(mapProviderIdx)) null else cursor.getString(mapProviderIdx))
                val mapType = EnumMapType.toType(if (cursor.isNull(mapTypeIdx)) null else cursor.getString(mapTypeIdx))
                val unit = EnumUnit.toType(if (cursor.isNull(unitIdx)) null else cursor.getString(unitIdx))
                val tmp_4 = cursor.getInt(isDriveModeIdx)
                val isDriveMode = tmp_4 != 0
                val tmp_5 = cursor.getInt(isRecordLocationsIdx)
                val isRecordLocations = tmp_5 != 0
                val tmp_6 = cursor.getInt(isHardRecordLocationsIdx)
                val isHardRecordLocations = tmp_6 != 0
                val tmp_7 = cursor.getInt(isAdvancedLocationSettingsModeIdx)
                val isAdvancedLocationSettingsMode = tmp_7 != 0
                val locationSettingsLevel = cursor.getInt(locationSettingsLevelIdx)
                val driveModeSensitivity = cursor.getInt(driveModeSensitivityIdx)
                val driveModeHighSpeed = cursor.getInt(driveModeHighSpeedIdx)
                val driveModeVeryHighSpeed = cursor.getInt(driveModeVeryHighSpeedIdx)
                val driveServiceFrequencySec = cursor.getInt(driveServiceFrequencySecIdx)
                val locationServiceFrequencySec = cursor.getInt(locationServiceFrequencySecIdx)
                // saveHistoryDays is read as a Long, unlike the Int settings around it, so the
                // constructor parameter in this position must accept a Long.
                val saveHistoryDays = cursor.getLong(saveHistoryDaysIdx)
                val tmp_8 = cursor.getInt(isShowPanicIdx)
                val isShowPanic = tmp_8 != 0
                val currencyCode = if (cursor.isNull(currencyCodeIdx)) null else cursor.getString(currencyCodeIdx)
                val groupSortType: GroupSortType?
                val tmp_9 = cursor.getString(groupSortTypeIdx)
                groupSortType = if (tmp_9 == null) {
                    null
                } else {
                    // The stored text must match an enum name exactly: "TYPE_AZ" maps to
                    // GroupSortType.TYPE_AZ. Anything else, including "type_az" in another case,
                    // throws IllegalArgumentException. That exception leaves call before any
                    // MasterDBO is built, and finally still closes the cursor.
                    when (tmp_9) {
                        "TYPE_AZ" -> GroupSortType.TYPE_AZ
                        "TYPE_ZA" -> GroupSortType.TYPE_ZA
                        "TYPE_LATEST_MESSAGE" -> GroupSortType.TYPE_LATEST_MESSAGE
                        else -> throw IllegalArgumentException(
                            "Can't convert value to enum, unknown value: $tmp_9"
                        )
                    }
                }
                val errorPinCount = cursor.getInt(errorPinCountIdx)
                // lastPinTime, personalSeq and the license start and expiry values are read as
                // Long; the remaining counts here are read as Int.
                val lastPinTime = cursor.getLong(lastPinTimeIdx)
                val pushCircle = if (cursor.isNull(pushCircleIdx)) null else cursor.getString(pushCircleIdx)
                val personalSeq = cursor.getLong(personalSeqIdx)
                val lastAppVersion = cursor.getInt(lastAppVersionIdx)
                val version = cursor.getInt(versionIdx)
                val versionCompatibility = cursor.getInt(versionCompatibilityIdx)
                val licenseKey = if (cursor.isNull(licenseKeyIdx)) null else cursor.getString(licenseKeyIdx)
                val startLicenseKey = cursor.getLong(startLicenseKeyIdx)
                val expireLicenseKey = cursor.getLong(expireLicenseKeyIdx)
                val serverUrl = if (cursor.isNull(serverUrlIdx)) null else cursor.getString(serverUrlIdx)
                val signedPreKeyIndex = cursor.getInt(signedPreKeyIndexIdx)
                // Arguments are positional, so their order must match the MasterDBO constructor
                // exactly. Adding a column means adding an index lookup, a read and an argument in
                // the same relative place.
                MasterDBO(id,pid,login,name,avatarUrl,isChild,system,battery,permissions,isShowLocation,lastLocation,privateKey,isHasPin,lastGroupId,lastSection,notShowMessageTypes,purchaseInfo,premiumType,currentZoom,language,mapProvider,mapType,unit,isDriveMode,isRecordLocations,isHardRecordLocations,isAdvancedLocationSettingsMode,locationSettingsLevel,driveModeSensitivity,driveModeHighSpeed,driveModeVeryHighSpeed,driveServiceFrequencySec,locationServiceFrequencySec,saveHistoryDays,isShowPanic,currencyCode,groupSortType,errorPinCount,lastPinTime,pushCircle,personalSeq,lastAppVersion,version,versionCompatibility,licenseKey,startLicenseKey,expireLicenseKey,serverUrl,signedPreKeyIndex
                )
            } else {
                null
            }
        } finally {
            // Only the cursor is closed here. Because the query stays unreleased, call can run
            // again on the same instance, each time with a new cursor.
            cursor.close()
        }
    }

    // The query is released only once this callable is garbage-collected.
    fun finalize() {
        query.release()
    }
}
