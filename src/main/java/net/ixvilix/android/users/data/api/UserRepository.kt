/*
 * Declares the data contract for users and for the local master device. Suspend functions load,
 * save, remove and sync users, keys, licences, locations and settings, while plain functions set
 * single settings synchronously. Many loaders return Any?, so callers have to cast the result
 * themselves. Setter argument types match the MasterDBO properties of the same name, except that
 * the two collection setters ask for the concrete ArrayList and HashSet. Nothing in the interface
 * fixes an order of calls.
 */
package net.ixvilix.android.users.data.api

import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import kotlinx.coroutines.flow.Flow
import net.ixvilix.android.core.db.GroupSortType
import net.ixvilix.android.core.db.Location
import net.ixvilix.android.core.db.MapProvider
import net.ixvilix.android.core.db.MapType
import net.ixvilix.android.core.db.MessageType
import net.ixvilix.android.core.db.PurchaseInfo
import net.ixvilix.android.core.db.Section
import net.ixvilix.android.core.db.Unit
import net.ixvilix.android.users.data.dto.ReqKeys
import net.ixvilix.android.users.data.dto.UserPermission
import net.ixvilix.android.users.data.dto.WsUserDTO

interface UserRepository {

    /**
     * Not suspend, and the Flow is star-projected, so collectors receive each element typed only
     * as Any? and must cast it.
     */
    fun loadMasterFlow(): Flow<*>

    suspend fun saveDeviceInfo(login: String, currentAppVersion: Int, deviceID: String)

    suspend fun loadCurrentUser(): Any?

    suspend fun removeUserByLogin(login: String)

    suspend fun updateLastAppVersion(login: String, version: Int)

    suspend fun fetchUserByLogin(login: String): Any?

    suspend fun loadAllUsers(): Any?

    suspend fun deleteUsers(users: List<String>)

    suspend fun saveUsers(users: List<WsUserDTO>)

    suspend fun removeUsers(logins: List<String>)

    /**
     * Returns Serializable rather than a typed list, so a caller must cast the result or pass it
     * on as an opaque serializable value.
     */
    suspend fun exportUsers(logins: List<String>): Serializable

    suspend fun loadUsersByGroupId(groupId: String): Any?

    suspend fun loadPrivateKey(): String?

    suspend fun loadSignedPreKeys(): Any?

    suspend fun loadUser(login: String): Any?

    suspend fun loadPurchaseInfo(): PurchaseInfo?

    suspend fun loadPremiumStatus(): Any?

    suspend fun updateUserVersion(login: String, version: Int)

    /**
     * All four arguments are non-null; the signed pre-key store arrives as raw bytes while the
     * private key is a String.
     */
    suspend fun saveUserFromServer(
        user: WsUserDTO,
        date: Date,
        privateKey: String,
        signedPreKeyStore: ByteArray
    )

    suspend fun clearLastLocation()

    suspend fun deleteUserById(userId: Long)

    suspend fun updateLicenseExpiry(login: String, newExpiry: Date)

    suspend fun logout()

    /**
     * The nullable String result lets an implementation report no value; the interface does not
     * define what null means.
     */
    suspend fun registerUser(masterLogin: String, login: String, pin: String): String?

    suspend fun requestKeys(
        keys: ReqKeys,
    ): String

    /**
     * Like the other loaders typed Any?, the snapshot's concrete type is fixed only by the
     * implementation.
     */
    suspend fun loadMasterSnapshot(): Any?

    suspend fun updatePin(pin: String)

    suspend fun syncUserChanges()

    suspend fun saveGroupSortType(groupSortType: GroupSortType)

    suspend fun loadLastLocation(): Location?

    suspend fun loadUserSettings(login: String): Any?

    suspend fun loadSettings(): Any?

    suspend fun loadUserLicense(login: String): Any?

    suspend fun updateLastGroupId(login: String, lastGroupId: String)

    suspend fun updateLocation(id: String, login: String, latitude: Double, longitude: Double)

    suspend fun removeDevice(id: String)

    suspend fun toggleLocationRecording(id: String)

    /**
     * Not suspend and returns a non-null String, so callers can use it outside a coroutine without
     * a null check, even though MasterDBO.serverUrl is nullable.
     */
    fun loadUserServerUrl(login: String): String

    suspend fun updateServerEntered(isServerEntered: Boolean)

    suspend fun updateBattery(login: String, battery: Int)

    /**
     * Unlike logout, this is not suspend, so it can be called from non-coroutine code.
     */
    fun clearSession()

    fun setLanguage(language: String)

    fun setServerUrl(serverUrl: String)

    fun setPrivateKey(privateKey: String)

    fun setCurrencyCode(currencyCode: String)

    fun setPushCircle(pushCircle: String)

    /**
     * Unit here is the imported net.ixvilix.android.core.db.Unit, which shadows kotlin.Unit
     * throughout this file; writing Unit as a return type would name that type.
     */
    fun setUnit(unit: Unit)

    fun setMapType(mapType: MapType)

    fun setMapProvider(mapProvider: MapProvider)

    fun setLastSection(lastSection: Section)

    /**
     * Requires ArrayList, which is narrower than the List type of MasterDBO.notShowMessageTypes; a
     * caller holding a plain List must copy it first.
     */
    fun setNotShowMessageTypes(notShowMessageTypes: ArrayList<MessageType>)

    /**
     * Requires HashSet, which is narrower than the Set type of MasterDBO.permissions.
     */
    fun setPermissions(permissions: HashSet<UserPermission>)

    /**
     * Accepts only a non-null Location; the interface offers no setter that stores null here.
     */
    fun setMasterLastLocation(location: Location)

    fun setPurchaseInfo(purchaseInfo: PurchaseInfo)

    fun setCurrentZoom(currentZoom: Int)

    fun setDriveModeSensitivity(driveModeSensitivity: Int)

    fun setDriveModeHighSpeed(driveModeHighSpeed: Int)

    fun setDriveModeVeryHighSpeed(driveModeVeryHighSpeed: Int)

    fun setDriveServiceFrequencySec(driveServiceFrequencySec: Int)

    fun setLocationServiceFrequencySec(locationServiceFrequencySec: Int)

    fun setLocationSettingsLevel(locationSettingsLevel: Int)

    fun setErrorPinCount(errorPinCount: Int)

    fun setLastAppVersion(lastAppVersion: Int)

    /**
     * Takes a Long, the same type as MasterDBO.saveHistoryDays, whose default is a millisecond
     * count (1,209,600,000).
     */
    fun setSaveHistoryDays(saveHistoryDays: Long)

    /**
     * Long, matching MasterDBO.lastPinTime, which defaults to 0.
     */
    fun setLastPinTime(lastPinTime: Long)

    fun setShowLocation(isShowLocation: Boolean)

    fun setDriveMode(isDriveMode: Boolean)

    fun setRecordLocations(isRecordLocations: Boolean)

    fun setHardRecordLocations(isHardRecordLocations: Boolean)

    fun setAdvancedLocationSettingsMode(isAdvancedLocationSettingsMode: Boolean)

    fun setShowPanic(isShowPanic: Boolean)

}
