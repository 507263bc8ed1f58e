/*
 * Room access to the user table: insertion, deleting every row, caller-built raw reads that run
 * once or are observed, and column updates matched by login.
 */
package net.ixvilix.android.users.data.api

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.Date
import kotlinx.coroutines.flow.Flow
import net.ixvilix.android.users.data.dbo.UserDBO

@Dao
interface UserDAO {

    @Insert
    suspend fun insertUser(user: UserDBO)

    @Query("delete from user")
    suspend fun clearUsers()

    /**
     * Because observation is tied to UserDBO, the Flow emits again whenever that table changes.
     * The caller supplies all of the SQL.
     */
    @RawQuery(observedEntities = [UserDBO::class])
    fun observeUsers(query: SimpleSQLiteQuery): Flow<List<UserDBO>>

    @RawQuery
    suspend fun findUserRaw(query: SimpleSQLiteQuery): List<UserDBO>

    /**
     * Every row with this login is updated. An unmatched login changes nothing.
     */
    @Query("update user set lastActive=:lastActive where login = :login")
    suspend fun updateLastActive(login: String, lastActive: Date?)

    @Query("update user set deviceId=:deviceId where login = :login")
    suspend fun updateDeviceId(login: String, deviceId: Int)

}
