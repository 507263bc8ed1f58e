/*
 * Room data-access interface for the task table, keyed mostly by groupId. It inserts and deletes
 * rows, reads a group's tasks as one-shot lists, a Flow or LiveData, and counts them. Queries
 * split rows on isDeleted, with 0 meaning enabled and 1 disabled, and list the newest createdDate
 * first.
 */
package ai.myfamily.android.core.db.dao

import ai.myfamily.android.core.db.model.TaskDbo

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

import java.util.Date

import kotlinx.coroutines.flow.Flow

@Dao
interface TaskDAO {
    @Insert
    fun saveTask(task: TaskDbo)

    @Insert
    fun saveTask(tasks: List<TaskDbo>)

    @Delete
    fun deleteTask(task: TaskDbo)
    @Query("DELETE FROM task WHERE groupId = :groupId")
    fun deleteTasksForGroupId(groupId: String)
    @Query("DELETE FROM task WHERE groupId = :groupId")
    fun deleteTasksByGroupId(groupId: String)

    /**
     * Returns rows of both isDeleted values, and Room emits the whole list again whenever the task
     * table changes.
     */
    @Query("SELECT * from task WHERE groupId = :groupId ORDER BY createdDate DESC")
    fun getTasksByGroupIdFlow(groupId: String): Flow<List<TaskDbo>>

    @Query("SELECT * from task WHERE isDeleted = 0 AND groupId = :groupId ORDER BY createdDate DESC")
    fun getEnabledTasksByGroupId(groupId: String): List<TaskDbo>

    @Query("SELECT * from task WHERE isDeleted = 1 AND groupId = :groupId ORDER BY createdDate DESC")
    fun getDisabledTasksByGroupId(groupId: String): List<TaskDbo>

    @Query("SELECT * from task WHERE groupId = :groupId ORDER BY createdDate DESC")
    fun getAllTasksByGroupId(groupId: String): List<TaskDbo>

    /**
     * Matches the argument against remoteId, not groupId, and returns null when no row matches.
     */
    @Query("SELECT * FROM task WHERE remoteId = :groupId")
    fun getTaskById(groupId: String): TaskDbo?

    @Query("SELECT COUNT() FROM task Where isDeleted = 0 AND groupId = :groupId")
    fun getEnabledTasksCountByGroupId(groupId: String): Int

    @Query("SELECT COUNT() FROM task Where isDeleted = 1 AND groupId = :groupId")
    fun getDisabledTasksCountByGroupId(groupId: String): Int

    /**
     * Writes the same date to every task of the group, so the createdDate sort no longer separates
     * those tasks by age.
     */
    @Query("Update task SET createdDate = :date Where groupId = :groupId")
    fun updateCreatedDate(groupId: String, date: Date)

    @Query("SELECT * from task WHERE isDeleted = 0 AND groupId = :groupId ORDER BY createdDate DESC")
    fun getEnabledTasksByGroupIdLiveData(groupId: String): LiveData<List<TaskDbo>>

    /**
     * Removes rows of every group whose createdDate is below the given value.
     */
    @Query("DELETE FROM task WHERE createdDate < :timestamp")
    fun deleteOldTasks(timestamp: Long)
}
