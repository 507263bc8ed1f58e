/*
 * Defines a Room data access interface over the master and master_sensitive_info tables, where
 * each row is tied to a user through user_id. The annotated reads find the user through a subquery
 * on user.current = 1, so they follow whichever user is flagged current rather than an id passed
 * in. Both inserts replace on conflict, which makes them whole-row upserts. The other members
 * declare per-field updates, lookups and deletes, some as suspend functions and some as plain
 * ones.
 */
package net.ixvilix.android.users.data.api

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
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

@Dao
interface MasterDAO {
    /**
     * Returns null when no user is flagged current or that user has no master row, and LIMIT 1
     * caps the result at one row.
     */
    @Query("SELECT * FROM master WHERE user_id = (SELECT id FROM user WHERE current = 1) LIMIT 1")
    suspend fun getCurrentSuspend(): net.ixvilix.android.users.data.dbo.MasterDBO?

    @Query("SELECT * FROM master WHERE user_id = (SELECT id FROM user WHERE current = 1) LIMIT 1")
    fun observeCurrent(): Flow<net.ixvilix.android.users.data.dbo.MasterDBO?>

    /**
     * REPLACE deletes any row with a clashing key and then inserts this object, so no field of the
     * old row survives unless the object carries it.
     */
    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    suspend fun upsertMaster(masterDBO: net.ixvilix.android.users.data.dbo.MasterDBO)

    /**
     * Uses the same current-user lookup, but on the sensitive table, which has its own read and
     * upsert pair.
     */
    @Query("SELECT * FROM master_sensitive_info WHERE user_id = (SELECT id FROM user WHERE current = 1) LIMIT 1")
    suspend fun getUserSensitiveSuspend(): net.ixvilix.android.users.data.dbo.MasterSensitiveDBO?

    @Insert(
        onConflict = OnConflictStrategy.REPLACE
    )
    suspend fun upsertUserSensitive(userDBO: net.ixvilix.android.users.data.dbo.MasterSensitiveDBO)

    /**
     * Each of these methods takes only the new value and no user id, so no argument chooses which
     * row is changed.
     */
    suspend fun updateName(value: String)

    fun updateMapZoom(value: Int)

    fun updateBatteryLevel(value: Int)

    fun updateBackgroundImage(value: String)

    fun updateLanguage(value: String)

    /**
     * This Unit is net.ixvilix.android.core.db.Unit, imported over kotlin.Unit. The same applies to
     * getUnit().
     */
    fun updateUnit(unit: Unit)

    fun updateTimeZone(value: String)

    suspend fun getCurrentLogin(): String?

    fun updateLocationInterval(value: Int)

    fun resetMapSettings()

    suspend fun updateLogin(value: String)

    fun updateThemeMode(value: Int)

    fun updateSection(section: Section)

    suspend fun updateAvatar(value: String)

    /**
     * Hidden group ids come as a list that may repeat entries, while the muted user ids further
     * down come as a set.
     */
    fun updateHiddenGroupIds(ids: ArrayList<String>)

    suspend fun getGroupSortType(): GroupSortType?

    suspend fun updatePhone(value: String)

    fun updateMapProvider(mapProvider: MapProvider)

    fun updateSosEnabled(enabled: Boolean)

    suspend fun getCurrentLocation(): Location?

    fun updateStatus(value: String)

    suspend fun getPurchaseInfo(): PurchaseInfo?

    fun updateAvatarColor(value: Int)

    suspend fun getMapType(): MapType?

    suspend fun updateGroupSortType(sortType: GroupSortType)

    fun updateMutedUserIds(ids: HashSet<String>)

    suspend fun updateCurrentGroupId(value: String)

    fun updateLastLocationTime(time: Long)

    suspend fun updateEmail(value: String)

    fun updateLastActiveTime(time: Long)

    /**
     * This delete takes no argument, whereas deleteByLogin below picks its target by login.
     */
    suspend fun deleteCurrent()

    fun updateNotificationsEnabled(enabled: Boolean)

    suspend fun updateLastSyncTime(time: Long)

    fun updateLocation(location: Location)

    suspend fun deleteByLogin(login: String)

    fun updateLaunchCount(value: Int)

    suspend fun updatePremiumUntil(time: Long)

    suspend fun getMapProvider(): MapProvider?

    suspend fun getUnit(): Unit?

    suspend fun deleteCurrentSensitive()

    suspend fun updateFcmToken(value: String)

    fun updateLocationSharingEnabled(enabled: Boolean)

    suspend fun updateDeviceId(value: String)

    fun updateSosMessage(value: String)

    fun updateMapType(mapType: MapType)

    suspend fun updateJwtToken(value: String)

    fun updatePurchaseInfo(purchaseInfo: PurchaseInfo)

    fun updateRateDialogCount(value: Int)

    fun updatePremium(enabled: Boolean)

    fun updateSelectedGroupId(value: String)

    fun updateGhostMode(enabled: Boolean)

    suspend fun updateRefreshToken(value: String)

    fun updateOnboardingShown(shown: Boolean)

    fun updateSosCountdown(value: Int)

    suspend fun updatePassword(value: String)

    fun updateOnboardingStep(value: Int)
}
