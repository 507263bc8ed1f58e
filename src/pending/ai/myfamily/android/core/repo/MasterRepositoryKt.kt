/*
 * Builds the app's core Master model from the domain Master record by copying its fields into a
 * fresh instance. The mapping is one-way and reads nothing but the receiver. Most fields carry
 * over under the same name. A few are adjusted: the id gets a default, the login is fixed, and
 * three flat display fields are grouped into a new Settings object.
 */
package ai.myfamily.android.core.repo

import ai.myfamily.android.core.model.Master
import ai.myfamily.android.core.model.Settings

fun net.ixvilix.android.users.domain.data.Master.toMasterModel(): Master {
    // Naming the lambda parameter keeps bare names pointing at the domain receiver, so each line
    // reads from the source and writes to the target.
    return Master().also { master ->
        master.pid = pid ?: 0L
        // The login is the constant "master"; it is never taken from the source.
        master.login = "master"
        master.name = name
        master.avatarUrl = avatarUrl
        master.isChild = isChild
        master.system = system
        master.battery = battery
        master.permissions = permissions
        master.isShowLocation = isShowLocation
        master.lastLocation = lastLocation
        master.privateKey = privateKey
        master.isHasPin = isHasPin
        master.lastGroupId = lastGroupId
        master.lastSection = lastSection
        master.notShowMessageTypes = notShowMessageTypes
        master.purchaseInfo = purchaseInfo
        master.premiumType = premiumType
        master.currentZoom = currentZoom
        // Settings must be assigned before the next three lines write into it.
        master.settings = Settings()
        master.settings.language = language
        master.settings.mapProvider = mapProvider
        master.settings.mapType = mapType
        master.unit = unit
        master.isDriveMode = isDriveMode
        master.isRecordLocations = isRecordLocations
        master.isHardRecordLocations = isHardRecordLocations
        master.isAdvancedLocationSettingsMode = isAdvancedLocationSettingsMode
        master.locationSettingsLevel = locationSettingsLevel
        master.driveModeSensitivity = driveModeSensitivity
        master.driveModeHighSpeed = driveModeHighSpeed
        master.driveModeVeryHighSpeed = driveModeVeryHighSpeed
        master.driveServiceFrequencySec = driveServiceFrequencySec
        master.locationServiceFrequencySec = locationServiceFrequencySec
        master.saveHistoryDays = saveHistoryDays
        master.isShowPanic = isShowPanic
        master.currencyCode = currencyCode
        master.groupSortType = groupSortType
        master.errorPinCount = errorPinCount
        master.lastPinTime = lastPinTime
        master.pushCircle = pushCircle
        master.personalSeq = personalSeq
        master.lastAppVersion = lastAppVersion
        master.signedPreKeyIndex = signedPreKeyIndex
    }
}
