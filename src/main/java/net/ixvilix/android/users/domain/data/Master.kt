/*
 * Holds one account's profile, keys, licence fields and app settings as a single immutable value,
 * with no behaviour beyond what a Kotlin data class generates. Its field types come from the
 * core.db package. Because Unit is imported explicitly from there, it shadows kotlin.Unit
 * everywhere in this file.
 */
package net.ixvilix.android.users.domain.data

import net.ixvilix.android.core.db.GroupSortType
import net.ixvilix.android.core.db.Location
import net.ixvilix.android.core.db.MapProvider
import net.ixvilix.android.core.db.MapType
import net.ixvilix.android.core.db.PurchaseInfo
import net.ixvilix.android.core.db.Section
import net.ixvilix.android.core.db.Unit

/**
 * Only login has a default, and it is the second parameter, so a caller can leave it out only by
 * naming every later argument. Generated equals, hashCode and copy cover every field, so values
 * that differ only in battery or lastPinTime are unequal. Change one setting with copy(field =
 * value). The nullable fields, such as pid, lastLocation and licenseKey, may be absent, and all
 * other fields must be supplied.
 */
data class Master(val pid: Long?,
                  val login: String = "master",
                  val name: String?,
                  val avatarUrl: String?,
                  val isChild: Boolean,
                  val system: String,
                  val battery: Int,
                  val permissions: Set<String>,
                  val isShowLocation: Boolean,
                  val lastLocation: Location?,
                  val privateKey: String?,
                  val isHasPin: Boolean,
                  val lastGroupId: String,
                  val lastSection: Section,
                  val notShowMessageTypes: List<String>,
                  val purchaseInfo: PurchaseInfo?,
                  val premiumType: String,
                  val currentZoom: Int,
                  val language: String,
                  val mapProvider: MapProvider,
                  val mapType: MapType,
                  val unit: Unit,
                  val isDriveMode: Boolean,
                  val isRecordLocations: Boolean,
                  val isHardRecordLocations: Boolean,
                  val isAdvancedLocationSettingsMode: Boolean,
                  val locationSettingsLevel: Int,
                  val driveModeSensitivity: Int,
                  val driveModeHighSpeed: Int,
                  val driveModeVeryHighSpeed: Int,
                  val driveServiceFrequencySec: Int,
                  val locationServiceFrequencySec: Int,
                  val saveHistoryDays: Long,
                  val isShowPanic: Boolean,
                  val currencyCode: String,
                  val groupSortType: GroupSortType,
                  val errorPinCount: Int,
                  val lastPinTime: Long,
                  val pushCircle: String?,
                  val personalSeq: Long,
                  val lastAppVersion: Int,
                  val version: Int,
                  val versionCompatibility: Int,
                  val licenseKey: String?,
                  val startLicenseKey: Long,
                  val expireLicenseKey: Long,
                  val serverUrl: String?,
                  val signedPreKeyIndex: Int)
