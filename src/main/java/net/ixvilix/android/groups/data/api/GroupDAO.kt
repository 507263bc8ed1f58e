/*
 * Room data access for the GroupDBO table. The suspend methods read or write once, while the Flow
 * methods run their query again and emit a new result whenever the table changes.
 */
package net.ixvilix.android.groups.data.api

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.ixvilix.android.groups.data.dbo.GroupDBO

@Dao
interface GroupDAO {
    /**
     * REPLACE deletes any row with the same groupId before inserting, so this call also works as
     * an update of an existing group.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertGroup(group: GroupDBO)

    @Query("SELECT * FROM GroupDBO")
    suspend fun getAllGroups(): List<GroupDBO>

    /**
     * Returns null when no row has this groupId.
     */
    @Query("SELECT * FROM GroupDBO WHERE groupId = :groupId LIMIT 1")
    suspend fun findGroupById(groupId: String): GroupDBO?

    @Query("SELECT * FROM GroupDBO WHERE groupId = :groupId")
    fun observeGroupById(groupId: String): Flow<GroupDBO?>

    @Query("DELETE FROM GroupDBO")
    suspend fun deleteAllGroups()

    /**
     * Runs the same statement as deleteGroup, and deleting an id that is not stored changes
     * nothing.
     */
    @Query("DELETE FROM GroupDBO WHERE groupId = :groupId")
    suspend fun deleteGroupById(groupId: String)

    @Query("SELECT groupId FROM GroupDBO")
    suspend fun getGroupIds(): List<String>

    @Query("SELECT * FROM GroupDBO")
    fun observeAllGroups(): Flow<List<GroupDBO>>

    @Query("DELETE FROM GroupDBO WHERE groupId = :groupId")
    suspend fun deleteGroup(groupId: String)

    @Query("SELECT COUNT(*) FROM GroupDBO")
    suspend fun countGroups(): Int

    @Query("UPDATE GroupDBO SET groupVersion = :version WHERE groupId = :groupId")
    suspend fun updateGroupVersion(groupId: String, version: Long)
}
