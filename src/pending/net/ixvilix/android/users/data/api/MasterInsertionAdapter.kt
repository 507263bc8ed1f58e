/*
 * Turns a MasterDBO into one INSERT OR REPLACE on the master table, so a single save writes every
 * column of the row at once. Room's EntityInsertionAdapter compiles the SQL from createQuery and
 * calls bind for each entity before it runs the insert. bind fills the 49 placeholders in the same
 * order as the column list. Nullable text goes in as SQL NULL, Boolean flags as 0 or 1, and Int
 * fields are widened to Long. Fields of richer types are first turned into strings by converter
 * objects or by helpers on owner.
 */
package net.ixvilix.android.users.data.api

import ai.myfamily.android.core.db.AppDatabase_Impl
import ai.myfamily.android.core.db.converters.EnumMapProvider
import ai.myfamily.android.core.db.converters.EnumMapType
import ai.myfamily.android.core.db.converters.EnumSection
import ai.myfamily.android.core.db.converters.EnumUnit
import ai.myfamily.android.core.db.converters.LocationConverter
import ai.myfamily.android.core.db.converters.MessageTypesConverter
import ai.myfamily.android.core.db.converters.PurchaseInfoConverter

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement

import net.ixvilix.android.users.data.dbo.MasterDBO

/**
 * owner is used here only to reach its listConverter and groupSortTypeToString, which bind needs
 * for the permissions and groupSortType columns.
 */
class MasterInsertionAdapter(
    val owner: MasterDAO_Impl,
    database: AppDatabase_Impl,
) : EntityInsertionAdapter<MasterDBO>(database, 0) {

    /**
     * Placeholder index n must match the n-th column named in createQuery. Adding or removing a
     * column without shifting every later index would put values into the wrong columns; for
     * example, signedPreKeyIndex is the 49th column and binds at 49.
     */
    override fun bind(statement: SupportSQLiteStatement, dbo: MasterDBO) {
        statement.bindLong(1, dbo.id)
        // Each nullable field is checked first because bindString and bindLong need an actual
        // value. A null pid becomes NULL; otherwise, say, pid 7 binds as 7L.
        if (dbo.pid == null) {
            statement.bindNull(2)
        } else {
            statement.bindLong(2, dbo.pid.toLong())
        }
        if (dbo.login == null) {
            statement.bindNull(3)
        } else {
            statement.bindString(3, dbo.login)
        }
        if (dbo.name == null) {
            statement.bindNull(4)
        } else {
            statement.bindString(4, dbo.name)
        }
        if (dbo.avatarUrl == null) {
            statement.bindNull(5)
        } else {
            statement.bindString(5, dbo.avatarUrl)
        }
        // Comparing with true maps anything other than true to 0, so this flag column never
        // receives NULL; isShowLocation, isHasPin and isDriveMode are handled the same way.
        statement.bindLong(6, if (dbo.isChild == true) 1L else 0L)
        if (dbo.system == null) {
            statement.bindNull(7)
        } else {
            statement.bindString(7, dbo.system)
        }
        // battery has no null check, so its Int value is bound directly; for example, 80 becomes
        // 80L.
        statement.bindLong(8, dbo.battery.toLong())
        // The converter's String result is handled like plain text: a null result becomes NULL in
        // column 9, and any other result is stored as that string.
        val permissionsString: String? = owner.listConverter.fromList(dbo.permissions)
        if (permissionsString == null) {
            statement.bindNull(9)
        } else {
            statement.bindString(9, permissionsString)
        }
        statement.bindLong(10, if (dbo.isShowLocation == true) 1L else 0L)
        // Location, section, message types, purchase info, map provider, map type and unit all
        // pass through converter objects first. The null check is made on each converter's result,
        // not on the original field.
        val lastLocationString: String? = LocationConverter.toString(dbo.lastLocation)
        if (lastLocationString == null) {
            statement.bindNull(11)
        } else {
            statement.bindString(11, lastLocationString)
        }
        if (dbo.privateKey == null) {
            statement.bindNull(12)
        } else {
            statement.bindString(12, dbo.privateKey)
        }
        statement.bindLong(13, if (dbo.isHasPin == true) 1L else 0L)
        if (dbo.lastGroupId == null) {
            statement.bindNull(14)
        } else {
            statement.bindString(14, dbo.lastGroupId)
        }
        val lastSectionString: String? = EnumSection.toString(dbo.lastSection)
        if (lastSectionString == null) {
            statement.bindNull(15)
        } else {
            statement.bindString(15, lastSectionString)
        }
        val notShowMessageTypesString: String? = MessageTypesConverter.toString(dbo.notShowMessageTypes)
        if (notShowMessageTypesString == null) {
            statement.bindNull(16)
        } else {
            statement.bindString(16, notShowMessageTypesString)
        }
        val purchaseInfoString: String? = PurchaseInfoConverter.toString(dbo.purchaseInfo)
        if (purchaseInfoString == null) {
            statement.bindNull(17)
        } else {
            statement.bindString(17, purchaseInfoString)
        }
        if (dbo.premiumType == null) {
            statement.bindNull(18)
        } else {
            statement.bindString(18, dbo.premiumType)
        }
        // currentZoom, and the Int settings from 28 to 34, are bound without null checks and are
        // widened to Long with toLong.
        statement.bindLong(19, dbo.currentZoom.toLong())
        if (dbo.language == null) {
            statement.bindNull(20)
        } else {
            statement.bindString(20, dbo.language)
        }
        val mapProviderString: String? = EnumMapProvider.toString(dbo.mapProvider)
        if (mapProviderString == null) {
            statement.bindNull(21)
        } else {
            statement.bindString(21, mapProviderString)
        }
        val mapTypeString: String? = EnumMapType.toString(dbo.mapType)
        if (mapTypeString == null) {
            statement.bindNull(22)
        } else {
            statement.bindString(22, mapTypeString)
        }
        val unitString: String? = EnumUnit.toString(dbo.unit)
        if (unitString == null) {
            statement.bindNull(23)
        } else {
            statement.bindString(23, unitString)
        }
        statement.bindLong(24, if (dbo.isDriveMode == true) 1L else 0L)
        // These flags are used directly as if-conditions, which Kotlin allows only for non-null
        // Boolean values. So, unlike the "== true" flags above, they need no null handling.
        statement.bindLong(25, if (dbo.isRecordLocations) 1L else 0L)
        statement.bindLong(26, if (dbo.isHardRecordLocations) 1L else 0L)
        statement.bindLong(27, if (dbo.isAdvancedLocationSettingsMode) 1L else 0L)
        statement.bindLong(28, dbo.locationSettingsLevel.toLong())
        statement.bindLong(29, dbo.driveModeSensitivity.toLong())
        statement.bindLong(30, dbo.driveModeHighSpeed.toLong())
        statement.bindLong(31, dbo.driveModeVeryHighSpeed.toLong())
        statement.bindLong(32, dbo.driveServiceFrequencySec.toLong())
        statement.bindLong(33, dbo.locationServiceFrequencySec.toLong())
        statement.bindLong(34, dbo.saveHistoryDays.toLong())
        statement.bindLong(35, if (dbo.isShowPanic) 1L else 0L)
        if (dbo.currencyCode == null) {
            statement.bindNull(36)
        } else {
            statement.bindString(36, dbo.currencyCode)
        }
        // The null check comes before owner.groupSortTypeToString, so that helper is only ever
        // called with a present value.
        if (dbo.groupSortType == null) {
            statement.bindNull(37)
        } else {
            statement.bindString(37, owner.groupSortTypeToString(dbo.groupSortType))
        }
        statement.bindLong(38, dbo.errorPinCount.toLong())
        // lastPinTime is already a Long and is bound as it is. The same holds for personalSeq,
        // startLicenseKey and expireLicenseKey.
        statement.bindLong(39, dbo.lastPinTime)
        if (dbo.pushCircle == null) {
            statement.bindNull(40)
        } else {
            statement.bindString(40, dbo.pushCircle)
        }
        statement.bindLong(41, dbo.personalSeq)
        statement.bindLong(42, dbo.lastAppVersion.toLong())
        statement.bindLong(43, dbo.version.toLong())
        statement.bindLong(44, dbo.versionCompatibility.toLong())
        if (dbo.licenseKey == null) {
            statement.bindNull(45)
        } else {
            statement.bindString(45, dbo.licenseKey)
        }
        statement.bindLong(46, dbo.startLicenseKey)
        statement.bindLong(47, dbo.expireLicenseKey)
        if (dbo.serverUrl == null) {
            statement.bindNull(48)
        } else {
            statement.bindString(48, dbo.serverUrl)
        }
        statement.bindLong(49, dbo.signedPreKeyIndex.toLong())
    }

    /**
     * OR REPLACE means that an insert whose values clash with an existing row on a unique key
     * removes that row and writes this one. Saving a master whose key is already stored therefore
     * overwrites all 49 columns instead of failing.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `master` (`id`,`pid`,`login`,`name`,`avatarUrl`,`isChild`,`system`,`battery`,`permissions`,`isShowLocation`,`lastLocation`,`privateKey`,`isHasPin`,`lastGroupId`,`lastSection`,`notShowMessageTypes`,`purchaseInfo`,`premiumType`,`currentZoom`,`language`,`mapProvider`,`mapType`,`unit`,`isDriveMode`,`isRecordLocations`,`isHardRecordLocations`,`isAdvancedLocationSettingsMode`,`locationSettingsLevel`,`driveModeSensitivity`,`driveModeHighSpeed`,`driveModeVeryHighSpeed`,`driveServiceFrequencySec`,`locationServiceFrequencySec`,`saveHistoryDays`,`isShowPanic`,`currencyCode`,`groupSortType`,`errorPinCount`,`lastPinTime`,`pushCircle`,`personalSeq`,`lastAppVersion`,`version`,`versionCompatibility`,`licenseKey`,`startLicenseKey`,`expireLicenseKey`,`serverUrl`,`signedPreKeyIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
}
