/*
 * Converts the stored master record to and from the domain Master, and also presents the master as
 * a User so it can be handled like any other user. toMaster and toDbo copy fields by name in
 * opposite directions, but they do not carry the same set of fields, so a round trip can change
 * some values. toUser fills the user-only fields with fixed values instead of reading them from
 * the record.
 */
package net.ixvilix.android.users.data.dbo

import net.ixvilix.android.core.utils.text.StringResolver
import net.ixvilix.android.users.domain.data.Master
import net.ixvilix.android.users.domain.data.User
import java.util.Date

/**
 * Copies each field by name; name is passed through as stored, unlike toUser, which resolves it
 * through the StringResolver. premiumType, licenseKey, startLicenseKey, expireLicenseKey and
 * serverUrl are read here even though toDbo never writes them.
 */
fun MasterDBO.toMaster(stringResolver: StringResolver) =
    Master(
        pid = this.pid,
        name = this.name,
        avatarUrl = this.avatarUrl,
        isChild = this.isChild,
        system = this.system,
        battery = this.battery,
        permissions = this.permissions,
        isShowLocation = this.isShowLocation,
        lastLocation = this.lastLocation,
        privateKey = this.privateKey,
        isHasPin = this.isHasPin,
        lastGroupId = this.lastGroupId,
        lastSection = this.lastSection,
        notShowMessageTypes = this.notShowMessageTypes,
        purchaseInfo = this.purchaseInfo,
        premiumType = this.premiumType,
        currentZoom = this.currentZoom,
        language = this.language,
        mapProvider = this.mapProvider,
        mapType = this.mapType,
        unit = this.unit,
        isDriveMode = this.isDriveMode,
        isRecordLocations = this.isRecordLocations,
        isHardRecordLocations = this.isHardRecordLocations,
        isAdvancedLocationSettingsMode = this.isAdvancedLocationSettingsMode,
        locationSettingsLevel = this.locationSettingsLevel,
        driveModeSensitivity = this.driveModeSensitivity,
        driveModeHighSpeed = this.driveModeHighSpeed,
        driveModeVeryHighSpeed = this.driveModeVeryHighSpeed,
        driveServiceFrequencySec = this.driveServiceFrequencySec,
        locationServiceFrequencySec = this.locationServiceFrequencySec,
        saveHistoryDays = this.saveHistoryDays,
        isShowPanic = this.isShowPanic,
        currencyCode = this.currencyCode,
        groupSortType = this.groupSortType,
        errorPinCount = this.errorPinCount,
        lastPinTime = this.lastPinTime,
        pushCircle = this.pushCircle,
        personalSeq = this.personalSeq,
        lastAppVersion = this.lastAppVersion,
        version = this.version,
        versionCompatibility = this.versionCompatibility,
        licenseKey = this.licenseKey,
        startLicenseKey = this.startLicenseKey,
        expireLicenseKey = this.expireLicenseKey,
        serverUrl = this.serverUrl,
        signedPreKeyIndex = this.signedPreKeyIndex
    )

/**
 * Gives the master the fixed login "master" and deviceId 1, matching the login that toDbo writes.
 * lastUpdated is the epoch (Date(0)), isOnline is always true, skdm is empty, and version and
 * versionCompatibility are set to -1 and 0 instead of being taken from the record.
 */
fun MasterDBO.toUser(stringResolver: StringResolver) = User(
    login = "master",
    deviceId = 1,
    name = stringResolver.resolve(this.name),
    avatarUrl = this.avatarUrl,
    isChild = this.isChild,
    system = this.system,
    battery = this.battery,
    permissions = this.permissions,
    isShowLocation = this.isShowLocation,
    lastLocation = this.lastLocation,
    privateKey = this.privateKey,
    lastUpdated = Date(0),
    isOnline = true,
    skdm = mapOf(),
    version = -1,
    versionCompatibility = 0
)

/**
 * Writes login as the constant "master" whatever the domain object holds. premiumType, the three
 * license fields and serverUrl are left out, so they take MasterDBO's constructor defaults; a
 * Master converted to a DBO and back can therefore lose those values.
 */
fun Master.toDbo() =
    MasterDBO(
        pid = this.pid,
        login = "master",
        name = this.name,
        avatarUrl = this.avatarUrl,
        isChild = this.isChild,
        system = this.system,
        battery = this.battery,
        permissions = this.permissions,
        isShowLocation = this.isShowLocation,
        lastLocation = this.lastLocation,
        privateKey = this.privateKey,
        isHasPin = this.isHasPin,
        lastGroupId = this.lastGroupId,
        lastSection = this.lastSection,
        notShowMessageTypes = this.notShowMessageTypes,
        purchaseInfo = this.purchaseInfo,
        currentZoom = this.currentZoom,
        language = this.language,
        mapProvider = this.mapProvider,
        mapType = this.mapType,
        unit = this.unit,
        isDriveMode = this.isDriveMode,
        isRecordLocations = this.isRecordLocations,
        isHardRecordLocations = this.isHardRecordLocations,
        isAdvancedLocationSettingsMode = this.isAdvancedLocationSettingsMode,
        locationSettingsLevel = this.locationSettingsLevel,
        driveModeSensitivity = this.driveModeSensitivity,
        driveModeHighSpeed = this.driveModeHighSpeed,
        driveModeVeryHighSpeed = this.driveModeVeryHighSpeed,
        driveServiceFrequencySec = this.driveServiceFrequencySec,
        locationServiceFrequencySec = this.locationServiceFrequencySec,
        saveHistoryDays = this.saveHistoryDays,
        isShowPanic = this.isShowPanic,
        currencyCode = this.currencyCode,
        groupSortType = this.groupSortType,
        errorPinCount = this.errorPinCount,
        lastPinTime = this.lastPinTime,
        pushCircle = this.pushCircle,
        personalSeq = this.personalSeq,
        lastAppVersion = this.lastAppVersion,
        version = this.version,
        versionCompatibility = this.versionCompatibility,
        signedPreKeyIndex = this.signedPreKeyIndex
    )
