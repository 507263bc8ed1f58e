package net.ixvilix.android.voip.data.api

import kotlinx.coroutines.flow.Flow
import net.ixvilix.android.voip.data.dto.UserDto

/**
 * An interface of current voip user info data source.
 */
interface VoIpDatabaseDataSource {

    /**
     * Deletes voip user info from local storage.
     *
     * @param userId User id
     */
    suspend fun deleteUser(userId: String)

    /**
     * Save current voip user info.
     *
     * @param userId User id
     * @param name Name
     * @param time   Time
     */
    suspend fun saveUser(userId: String, name: String, time: Long)

    /**
     * Gets current voip user info from local storage.
     *
     * @return Current voip user info, or null if no voip user info saved
     */
    suspend fun getCurrentUser(): UserDto?

    /**
     * Gets current voip user Name from local storage.
     *
     * @return Current voip user name, or null
     */
    suspend fun getUserName(userId:String): String?

    /**
     * Clear current voip user info from local storage.
     */
    suspend fun clearUsers()

    /**
     * Observe current voip user info from local storage.
     *
     * @param userId User id
     * @return Current voip user Flow, or null if no voip user info saved
     */
    fun observeUser(userId: String): Flow<UserDto?>
}
